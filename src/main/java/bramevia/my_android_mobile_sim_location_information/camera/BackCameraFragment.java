/*
 * Fills the back-camera tab with the largest back-camera picture size in rounded megapixels, plus
 * a rough count of photos that still fit, taken as one per free megabyte of the data partition.
 * onCreateView does everything in one pass. It opens each back camera to read its picture sizes,
 * reads storage through loadStorageSizes, turns the free bytes into text with formatSize and
 * parses that figure back into a number. Three icons then get entrance animations, and the end of
 * the third one makes the info layout visible.
 */
package bramevia.my_android_mobile_sim_location_information.camera;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bramevia.my_android_mobile_sim_location_information.R;
import bramevia.my_android_mobile_sim_location_information.memory.StorageStats;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BackCameraFragment extends Fragment {


    TextView pixelText, remainingText;
    ImageView icon1, icon2, icon3, image;
    RelativeLayout backLayout;

/**
 * Picks the largest unit whose value is above 1, at 1024 per step. Example: 1,572,864 bytes is
 * 1536 KB and 1.5 MB, so it returns "1.50 MB". Exactly 1,048,576 bytes is 1.0 MB, which is not
 * above 1, so it returns "1024.00 KB".
 */
public static String formatSize(long bytes)
{
    String display = null;
    double _bytes = bytes;
    double kbytes = _bytes / 1024;
    double mbytes = kbytes / 1024;
    // A fixed '.' mark: onCreateView parses these figures back with Float.parseFloat.
    DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    if (mbytes > 1.0)
        display = format.format(mbytes) + " MB";
    else if (kbytes > 1.0)
        display = format.format(kbytes) + " KB";
    else
        display = format.format(_bytes) + " Bytes";
    return display;
}

/**
 * Like formatSize but never goes past KB: 1,572,864 bytes gives "1536.00 KB", while 1024 bytes or
 * fewer stay in Bytes. The pattern has no grouping separator, so large values parse back as one
 * number.
 */
public static String formatSizeKb(long bytes)
{
    String display = null;
    double _bytes = bytes;
    double kbytes = _bytes / 1024;
    DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    if (kbytes > 1.0)
        display = format.format(kbytes) + " KB";
    else
        display = format.format(_bytes) + " Bytes";
    return display;
}


    private long totalBytes;
    private long freeBytes;
    private long usedBytes;
    /**
     * When the data directory is null, all three sizes stay 0, formatSize gives Bytes and the
     * photo count shows 0.
     */
    private void loadStorageSizes() {
        File file = android.os.Environment.getDataDirectory();
        if (file != null) {
            String mountPoint = file.getPath();
            totalBytes = StorageStats.getTotalBytes(mountPoint);
            freeBytes = StorageStats.getAvailableBytes(mountPoint);
            usedBytes = totalBytes - freeBytes;
        }
    }
    // "0" when free space is 1 MB (or 1 KB) or less, so the parse below does not fail on null.
    String freeMbText="0",freeKbText="0";
    /**
     * Returns -1 when there is no back camera or every open fails.
     * Failures such as a busy camera are swallowed.
     */
    public float getBackCameraMegapixels()
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        float MegaPixels = -1;
        // Carried across all back cameras, so the result is the single largest picture size among
        // them, not the last camera's.
        long prevNumPixel = -1;
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                try {
                    Camera camera = Camera.open(i);
                    Camera.Parameters params = camera.getParameters();
                    for (int j = 0; j < params.getSupportedPictureSizes().size(); j++){
                        // Pixel count of each supported size; 4000 x 3000 is 12,000,000.
                        long NumPixel = params.getSupportedPictureSizes().get(j).width * params.getSupportedPictureSizes().get(j).height;
                        if (NumPixel >prevNumPixel)
                        {
                            prevNumPixel = NumPixel;
                            // Divides by 1,024,000, so 12,000,000 pixels gives about 11.72.
                            MegaPixels = (float) NumPixel/1024000;
                        }
                    }
                    // Releases the camera so it can be opened again, including by the next loop
                    // pass.
                    camera.release();
                }
                catch (Exception e) {
                }
            }
        }
        return MegaPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.back_camera, container, false);
        pixelText=(TextView)view.findViewById(R.id.back_pixel);
        remainingText=(TextView)view.findViewById(R.id.remaining_back);
        icon1=(ImageView)view.findViewById(R.id.image1);
        icon2=(ImageView)view.findViewById(R.id.image2);
        icon3=(ImageView)view.findViewById(R.id.image3);
        image=(ImageView)view.findViewById(R.id.image);
        backLayout=(RelativeLayout)view.findViewById(R.id.rel_back);
        // Rounds to whole megapixels: 11.72 shows as 12, and the -1 for no back camera shows as
        // -1.
        int result=Math.round(getBackCameraMegapixels());

        pixelText.setText(""+result);
        File f = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(f.getPath());
        // Total external storage in MB. The cast makes the block product a long so it cannot
        // overflow int; the value is only printed.
        long megAvailable = (long)statFs.getBlockSize() * statFs.getBlockCount()/1048576L;
        System.out.println("Megs :" + megAvailable);
        loadStorageSizes();
        // Free space above 1 MB becomes a plain number string, e.g. "5.00 MB" becomes "5.00";
        // otherwise freeMbText keeps its default.
        if(formatSize(freeBytes).contains("MB")){
            freeMbText=formatSize(freeBytes).replace(" MB","");
        }
        float sizemb=Float.parseFloat(freeMbText);
        // One photo per free MB: 5.00 shows as "5 Photos Remaining (appr)".
        remainingText.setText(""+Math.round(sizemb)+" Photos Remaining (appr)");
        if(formatSizeKb(freeBytes).contains("KB")){
            freeKbText=formatSizeKb(freeBytes).replace(" KB","");
        }
        float sizeKb=Float.parseFloat(freeKbText);


        icon1.setVisibility(View.VISIBLE);
        icon2.setVisibility(View.VISIBLE);
        icon3.setVisibility(View.VISIBLE);

       // Only anim3 gets a listener, so the info layout appears when the third icon's animation
       // ends.
       AnimationSet anim1= CameraAnimationFactory.createEntranceAnimation(0);
        AnimationSet anim2= CameraAnimationFactory.createEntranceAnimation(200);
        AnimationSet anim3= CameraAnimationFactory.createEntranceAnimation(400);

        anim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                 backLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        icon1.startAnimation(anim1);
        icon2.startAnimation(anim2);
        icon3.startAnimation(anim3);
        return view;
    }

}
