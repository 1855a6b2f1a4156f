/*
 * An immutable name and coordinate pair, plus an id that only the four-argument constructor sets,
 * the one LocationDatabase uses when reading rows.
 */
package bramevia.my_android_mobile_sim_location_information.Location;

/**
 * One saved location: a row of LocationDatabase. A location not yet stored has no id.
 */
public class SavedLocation {

    /**
     * Left at 0 by the three-argument constructor; not final, so the second constructor can set it
     * after delegating.
     */
    private long id;
    private final String name;
    private final double latitude;
    private final double longitude;

    public SavedLocation(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public SavedLocation(long id, String name, double latitude, double longitude) {
        this(name, latitude, longitude);
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
