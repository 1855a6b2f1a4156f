/*
 * Wraps one SQLite table of named coordinates with an autoincrement id, and offers insert,
 * read-all ordered by id, and delete by id. Each call opens the database through SQLiteOpenHelper,
 * which runs onCreate to build the table on first use. LocationInfoFragment closes its helper
 * after a single insert.
 */
package bramevia.my_android_mobile_sim_location_information.Location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the saved locations, oldest first. Values always go to SQLite as parameters.
 */
public class LocationDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "locations.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "locations";

    public LocationDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here matches the projection whose indexes getAllLocations reads.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " name TEXT, latitude REAL, longitude REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so raising DATABASE_VERSION deletes every saved
        // location.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void addLocation(SavedLocation location) {
        ContentValues values = new ContentValues();
        values.put("name", location.getName());
        values.put("latitude", location.getLatitude());
        values.put("longitude", location.getLongitude());
        // No id is put, so SQLite assigns the next autoincrement value; the passed object's own id
        // stays unchanged.
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** Every saved location, as an ArrayList. */
    public List<SavedLocation> getAllLocations() {
        List<SavedLocation> locations = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE,
                new String[]{"id", "name", "latitude", "longitude"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            locations.add(new SavedLocation(cursor.getLong(0), cursor.getString(1),
                    cursor.getDouble(2), cursor.getDouble(3)));
        }
        cursor.close();
        return locations;
    }

    public void deleteLocation(SavedLocation location) {
        // Matches on id alone; a location built without an id has id 0 and so matches no row,
        // since autoincrement ids start at 1.
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(location.getId())});
    }
}
