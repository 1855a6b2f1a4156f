/*
 * Runs a draggable floating button over other apps that takes one screenshot per tap through
 * MediaProjection. Each shot is saved twice: as a timestamped PNG under Screenshots_deviceInfo and
 * as a JPEG under My Mobile Info. onCreate adds the button, starts a 200 ms poll that keeps the
 * button's visibility in line with the serviceButton setting, and records the screen size, density
 * and PNG folder. A tap runs startCapture, which makes a fresh ImageReader, builds a
 * MediaProjection when none exists and mirrors the screen into the reader. onImageAvailable
 * converts and saves the frame, then closes the reader and stops the projection, so the next
 * capture rebuilds both. The button is hidden during a capture and reappears a second after the
 * release.
 */
package bramevia.my_android_mobile_sim_location_information.Screenshot;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import bramevia.my_android_mobile_sim_location_information.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class CaptureScreenService extends Service implements ImageReader.OnImageAvailableListener {
    private LinearLayout floatLayout = null;
    private LayoutParams layoutParams = null;
    private WindowManager windowManager = null;
    private LayoutInflater inflater = null;
    /**
     * Static, and assigned in createFloatButton; every method here that touches it needs onCreate
     * to have run first.
     */
    public static ImageButton floatButton;
    private SimpleDateFormat dateFormat = null;
    private String timestamp = null;
    private String saveDirectory = null;
    private String filePath  = null;
    /**
     * Assigned in initVirtualEnvironment and again in initMediaProjection, which is the value
     * getMediaProjection is called on.
     */
    public static MediaProjectionManager projectionManager;
    private WindowManager displayWindowManager = null;
    private int screenWidth = 0, screenHeight  = 0;
    private ImageReader imageReader = null;
    private DisplayMetrics displayMetrics = null;
    private int screenDensity = 0;
    /**
     * Both Handlers are created with the service on the main thread, so the poll and the virtual
     * display callbacks run there.
     */
    private Handler handler = new Handler();
    private Handler pollHandler = new Handler();
    private boolean pollingStarted = false;
    private boolean dragging = false;

    /**
     * Static copies of the permission result, filled from CaptureScreenApplication in
     * initMediaProjection.
     */
    public static Intent resultData;
    public static int resultCode;

    /**
     * settings and prefs both open the same SETTINGS preferences file.
     */
    SharedPreferences settings;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private boolean sensorAvailable;
    private boolean gestureTriggered;
    private float shakeThreshold;

    private   GestureDetector gestureDetector;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private Bitmap lastBitmap;
    public Vibrator vibrator;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private boolean gestureCleared;


    @Override
    public IBinder onBind(Intent arg0) {

        // Started-only service; returning null means clients cannot bind to it.
        return null;
    }

    @Override

    public void onCreate() {
        super.onCreate();

        settings = getSharedPreferences("SETTINGS", MODE_PRIVATE);

        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        prefs = getSharedPreferences("SETTINGS", MODE_PRIVATE);


        gestureDetector = new GestureDetector(this, new TapListener());
        editor = prefs.edit();


        // The button is created before polling starts because pollTask reads floatButton on its
        // first run.
        createFloatButton();

        // Prevents a second poll chain; each chain reposts itself every 200 ms.
        if(!pollingStarted){
            pollingStarted = true;
            startPolling();
        }
        // These static buttons stay null until Screenshot_act has created them, hence the checks.
        if(Screenshot_act.stopButton !=null){
            Screenshot_act.stopButton.setVisibility(View.VISIBLE);
        }
        if(Screenshot_act.startButton !=null){
            Screenshot_act.startButton.setVisibility(View.INVISIBLE);
        }

        // Must run before any capture: it sets the screen size, the density and the date format
        // that captureScreen uses.
        initVirtualEnvironment();


    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Stops the poll so it does not keep reposting itself after the service ends.
        pollHandler.removeCallbacks(pollTask);
        if(floatLayout!=null){
            // Takes the overlay off the screen; windowManager holds it from createFloatButton.
            windowManager.removeView(floatLayout);
            floatButton.setVisibility(View.INVISIBLE);
        }
        //Stop receiving images from the ImageReader and let MediaServer be available
        releaseReader(imageReader);

        Log.e("MainActivity","application destroy");
        floatButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Reports every single tap as handled; gestureDetector is built with it in onCreate.
     */
    private class TapListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onSingleTapUp(MotionEvent event){
            return true;
        }
    }
    /**
     * With the null Handler passed in startCapture, this runs on the Looper of the thread that
     * called startCapture, the main thread for a tap. The reader is closed right after the first
     * frame, so each capture saves exactly one image.
     */
    @Override
    public void onImageAvailable(ImageReader reader){
        //Take screen capture
        floatButton.setVisibility(View.INVISIBLE);
        captureScreen(reader);
        //Stop receiving images from the ImageReader and let MediaServer be available
        releaseReader(reader);

    }
    /**
     * Copies the frame into a bitmap padded to the row stride, then crops it to the real width.
     * Example: width 1080 with pixelStride 4 and rowStride 4352 gives rowPadding 32 bytes, or 8
     * pixels, so the wide bitmap is 1088 pixels wide and is then cut to 1080. A null image returns
     * null.
     */
    @SuppressLint("NewApi")
    private Bitmap imageToBitmap(Image image){

        floatButton.setVisibility(View.INVISIBLE);


        if(image==null){
            Log.e("MainActivity","image is null");
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        final Image.Plane[] planes = image.getPlanes();
        // Only plane 0 is read because an RGBA_8888 image has a single plane.
        final ByteBuffer buffer = planes[0].getBuffer();
        //The pixelstride of red stream is not always 4
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        //Sometimes, the width of image is larger than the given one
        int rowPadding = rowStride - pixelStride * width;
        //Create a large bitmap and then clipping it, which is more convenient for adjusting the screenshot.
        Bitmap largerBitmap = Bitmap.createBitmap(width + rowPadding /
                pixelStride, height, Bitmap.Config.ARGB_8888);
        // The padded width makes each bitmap row exactly rowStride bytes, so the whole buffer fits
        // without overrunning the bitmap.
        largerBitmap.copyPixelsFromBuffer(buffer);


        //The clipping begins from left top
        Bitmap bitmap = Bitmap.createBitmap(largerBitmap, 0, 0, width,
                height);
        // Closing the image after the copy returns its buffer to the reader, which holds at most 2
        // images.
        image.close();
        Log.e("MainActivity","image data captured");
        floatButton.setVisibility(View.INVISIBLE);
        return bitmap;
    }

    /**
     * Writes a JPEG at quality 90 under "My Mobile Info", named with a random number from 0 to
     * 9999, e.g. Image-42.jpg. A number that an earlier image already uses is counted up to the
     * next free one. A null bitmap, when no frame was available, writes nothing.
     */
    private void saveToGallery(Bitmap bmp) {

        floatButton.setVisibility(View.INVISIBLE);
        if (bmp == null) return;
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(root + "/My Mobile Info/");
        //  Create directory if it doesn't exist
        file.mkdirs();

        int n = new Random().nextInt(10000);
        String fname = "Image-" + n + ".jpg";
        File movePhoto = new File(file, fname);
        while (movePhoto.exists()) movePhoto = new File(file, "Image-" + ++n + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(movePhoto);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tell the media scanner about the new file so that it is immediately available to the user.
        MediaScannerConnection.scanFile(this, new String[] { movePhoto.toString() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                    }

                });


        floatButton.setVisibility(View.INVISIBLE);
    }
    /**
     * Writes the bitmap as a PNG at path, then broadcasts a media scan for it; PNG is lossless, so
     * the quality of 100 is ignored. A null bitmap writes nothing. If the stream cannot be opened,
     * the exception is printed and there is no write or scan.
     */
    private void saveBitmapToFile(Bitmap bitmap,String path){
        floatButton.setVisibility(View.INVISIBLE);
        if(bitmap==null){
            floatButton.setVisibility(View.INVISIBLE);
            return;
        }
        floatButton.setVisibility(View.INVISIBLE);
        File file = new File(path);
        if(!file.exists()){
            floatButton.setVisibility(View.INVISIBLE);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("MainActivity","image file created");
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
        }catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if(fileOutputStream!=null){
            floatButton.setVisibility(View.INVISIBLE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

            try {
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fileOutputStream.close();
            } catch (IOException e) {

                e.printStackTrace();
            }

            // This is the action of Intent.ACTION_MEDIA_SCANNER_SCAN_FILE; it asks the media
            // scanner to index the new PNG.
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            floatButton.setVisibility(View.INVISIBLE);
            Log.e("MainActivity","screen image saved");
        }

    }


    /**
     * Names the PNG with the yyyy_MM_dd_HH_mm_ss pattern, so the name has one-second resolution.
     * The frame is converted once and the same bitmap is then saved as PNG and as JPEG.
     */
    private void captureScreen(ImageReader reader){
        floatButton.setVisibility(View.INVISIBLE);
        timestamp = dateFormat.format(new Date());
        filePath = saveDirectory + timestamp + ".png";
        // acquireLatestImage drops older queued frames and returns null when none is ready; a null
        // becomes no bitmap and no file.
        Image image = reader.acquireLatestImage();
        floatButton.setVisibility(View.INVISIBLE);
        lastBitmap=imageToBitmap(image);
        saveBitmapToFile(lastBitmap, filePath);
        saveToGallery(lastBitmap);
        floatButton.setVisibility(View.INVISIBLE);
    }


    /**
     * Closes the given reader and stops the projection, so the next startCapture has to build a
     * projection again from the stored permission Intent. The button is shown again 1000 ms later.
     */
    @SuppressLint("NewApi")
    private void  releaseReader(ImageReader reader){
        floatButton.setVisibility(View.INVISIBLE);
        if(reader!=null){
            reader.close();
            floatButton.setVisibility(View.INVISIBLE);
        }
        if(mediaProjection!=null){
            mediaProjection.stop();
            mediaProjection = null;
            floatButton.setVisibility(View.INVISIBLE);
        }
        Log.e("MainActivity","reader closed");
        Log.e("MainActivity","mMediaProjection is stop");
        floatButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                floatButton.setVisibility(View.VISIBLE);

            }
        }, 1000);

    }

    //Create a screenshot button, which can be dragged freely on the screen
    private void createFloatButton(){
        //LayoutParams used for setting floating layout
        layoutParams = new LayoutParams();

        //Get the system service of WindowManager
        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        // This window type draws above other apps and needs the SYSTEM_ALERT_WINDOW permission.
        layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;

        //set format as PixelFormat.RGBA_8888
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key events and focus stay with the app underneath the button.
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner, which the drag
        // arithmetic below relies on.
        layoutParams.gravity = Gravity.LEFT|Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        inflater = LayoutInflater.from(getApplication());
        floatLayout = (LinearLayout) inflater.inflate(R.layout.float_layout, null);

        windowManager.addView(floatLayout, layoutParams);
        floatButton = (ImageButton) floatLayout.findViewById(R.id.float_id);
        // Measuring with UNSPECIFIED gives the button's natural size, so getMeasuredWidth and
        // getMeasuredHeight hold real values for centring the drag.
        int specw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int spech = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        //Measuring the float button
        floatButton.measure(specw, spech);

        //Setting the listener for floating button's touch, either dragging the button or taking a screen capture
        floatButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Example of a move: raw x 500 with a measured width of 100 gives x 450, centring
                // the button under the finger; raw y 800 with a height of 100 gives y 800-50-115 =
                // 635.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:

                        System.out.println("MainActivity ffff"+" "+" Down ");
                        break;
                    case MotionEvent.ACTION_MOVE:

                        System.out.println("MainActivity ffff"+" "+" move ");

                        dragging = true;
                        //Dragging the float button on the screen
                        layoutParams.x = (int)event.getRawX() - floatButton.getMeasuredWidth()/2;
                        //Subtracting system control bar from the y of the float screen
                        layoutParams.y = (int)event.getRawY() - floatButton.getMeasuredHeight()/2 - 115;
                        windowManager.updateViewLayout(floatLayout, layoutParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        System.out.println("MainActivity ffff"+" "+" drag ");
                        dragging = false;
                        break;
                    default:
                        return false;
                }

                // Every path returns false, so the click and long-click listeners still receive
                // the events. DOWN and UP also hide the button, and the poll schedules it to show
                // again.
                if (event.getAction()==MotionEvent.ACTION_MOVE){
                    return false;
                }else{
                    floatButton.setVisibility(View.INVISIBLE);
                    return false;
                }
            }
        });

        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.out.println("MainActivity ffff"+" "+" click ");
                // Both settings default to true when they were never stored.
                boolean showFloater = settings.getBoolean("serviceButton", true);
                boolean vibrate = settings.getBoolean("vibratemode", true);
                // A capture starts only while the serviceButton setting is on.
                if (showFloater == true){
                    //Hide the floating button before taking the screenshot
                    floatButton.setVisibility(View.INVISIBLE);
                    startCapture();

                    if (vibrate == true){

                        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // Vibrate for 100 milliseconds
                        vibrator.vibrate(100);
                    }
                }
            }
        });

        floatButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {


                // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(getApplicationContext(), Screenshot_act.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                return false;
            }
        });
    }


    /**
     * The first poll runs 200 ms after onCreate.
     */
    private void startPolling(){
        pollHandler.postDelayed(pollTask, 200);
    }

    //Keeps the float button's visibility in line with the "serviceButton" setting
    private Runnable pollTask = new Runnable(){


        @Override
        public void run() {
            boolean showF = settings.getBoolean("serviceButton",true);

            // While the setting is on, every run posts another show one second later, so a hidden
            // button returns within about a second. While it is off, the button is set to GONE at
            // once and takes no space in the overlay.
            if (showF){

                floatButton.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        floatButton.setVisibility(View.VISIBLE);
                    }
                }, 1000);

            }else {
                floatButton.setVisibility(View.GONE);
            }
            updateSensorState();
            // Reposts itself every 200 ms until onDestroy removes it.
            pollHandler.postDelayed(this, 200);
        }

    };


    /**
     * Runs on every poll and sets its flags from whether the device has an accelerometer.
     */
    private void updateSensorState(){
        if(accelerometer!=null){
            sensorAvailable = true;
            gestureTriggered = true;
            gestureCleared = false;
            shakeThreshold = 12.0f;
        }else{
            sensorAvailable = false;
        }
    }

    /**
     * Records the default display's size and density once, at service start; every later capture
     * uses these same dimensions.
     */
    private void initVirtualEnvironment(){

        Log.e("MainActivity","Ready to prepared the virtual environment");
        dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        timestamp = dateFormat.format(new Date());
        // The trailing slash lets captureScreen append the timestamp and .png directly.
        saveDirectory = Environment.getExternalStorageDirectory().getPath() + "/Screenshots_deviceInfo/";
        // saveBitmapToFile creates only the file, so the folder must exist first.
        new File(saveDirectory).mkdirs();
        filePath = saveDirectory + timestamp + ".png";
        projectionManager = (MediaProjectionManager) getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        displayWindowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = displayWindowManager.getDefaultDisplay().getWidth();
        screenHeight = displayWindowManager.getDefaultDisplay().getHeight();
        displayMetrics = new DisplayMetrics();
        displayWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenDensity = displayMetrics.densityDpi;
        Log.e("MainActivity","Finish to prepared the virtual environment");
    }

    /**
     * Needs mediaProjection and imageReader to be set already; startCapture makes sure of both
     * before calling this. AUTO_MIRROR copies the default display into the reader's Surface, and
     * the callbacks run on handler.
     */
    @SuppressLint("NewApi")
    private void startVirtualDisplay(){
        floatButton.setVisibility(View.INVISIBLE);
        virtualDisplay = mediaProjection.createVirtualDisplay("screencap",screenWidth,screenHeight,
                screenDensity,DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(),
                new VirtualDisplay.Callback(){
                    @Override
                    public void onPaused() {

                        floatButton.setVisibility(View.INVISIBLE);
                        super.onPaused();
                        Log.e("MainActivity","VirtualDisplay.Callback->onPaused");
                    }

                    @Override
                    public void onResumed() {

                        floatButton.setVisibility(View.INVISIBLE);
                        super.onResumed();
                        Log.e("MainActivity","VirtualDisplay.Callback->onResumed");
                    }

                    @Override
                    public void onStopped() {

                        super.onStopped();
                        floatButton.setVisibility(View.INVISIBLE);
                        Log.e("MainActivity","VirtualDisplay.Callback->onStopped");

                    }
                },
                handler);
        Log.e("MainActivity","Finish to createVirtualDisplay");
        floatButton.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("NewApi")

    public void startCapture(){
        // Sized like the screen, with up to 2 images held at once. RGBA_8888 keeps each pixel 4
        // bytes, matching the ARGB_8888 bitmap in imageToBitmap.
        imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2);
        imageReader.setOnImageAvailableListener(this, null);
        floatButton.setVisibility(View.INVISIBLE);
        // A projection that is still alive is reused. releaseReader sets it to null after every
        // frame, so it is normally built again here.
        if(mediaProjection!=null){

            floatButton.setVisibility(View.INVISIBLE);
        }else{
            floatButton.setVisibility(View.INVISIBLE);
            Log.e("MainActivity","MediaProjection instance is null");
            initMediaProjection();
        }
        startVirtualDisplay();
        floatButton.setVisibility(View.INVISIBLE);
    }
    /**
     * Routes the permission result through CaptureScreenApplication and back into the static
     * fields, then requests the projection. The casts require the manifest to name
     * CaptureScreenApplication as the Application class. The result code is always set to
     * RESULT_OK. Screenshot_act.projectionIntent has to hold the Intent returned by the user's
     * capture consent.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initMediaProjection(){
        floatButton.setVisibility(View.INVISIBLE);
        ((CaptureScreenApplication) getApplication()).setResultCode(android.app.Activity.RESULT_OK);
        ((CaptureScreenApplication) getApplication()).setResultData(Screenshot_act.projectionIntent);
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        ((CaptureScreenApplication) getApplication()).setProjectionManager(mediaProjectionManager);
        Log.e("MainActivity","Ready to create MediaProjection instance");
        resultData = ((CaptureScreenApplication) getApplication()).getResultData();
        resultCode = ((CaptureScreenApplication) getApplication()).getResultCode();
        projectionManager = ((CaptureScreenApplication) getApplication()).getProjectionManager();
        Log.e("MainActivity","mResultData "+" "+resultCode);
        floatButton.setVisibility(View.INVISIBLE);
        mediaProjection = projectionManager.getMediaProjection(resultCode, resultData);
        Log.e("MainActivity","Finish to create MediaProjection instance is:"+mediaProjection);
        floatButton.setVisibility(View.INVISIBLE);

    }
}
