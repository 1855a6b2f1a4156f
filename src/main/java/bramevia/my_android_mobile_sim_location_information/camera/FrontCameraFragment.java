/*
 * Fills the front-camera tab with the front camera's largest picture size in megapixels, shown
 * unrounded, plus a rough count of photos left, taken as free kilobytes on the data partition
 * divided by 521. It has its own copies of the size formatters and the storage loader, and a
 * back-camera method next to the front one. Both methods open each matching camera and keep the
 * largest picture size. As on the back tab, three icons animate in and the end of the third
 * reveals the info layout.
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

public class FrontCameraFragment extends Fragment {

    TextView frontPixelText, frontRemainingText;
    // "0" when free space is 1 MB (or 1 KB) or less, so the parse below does not fail on null.
    String freeMbText = "0", freeKbText = "0";
    ImageView icon11, icon22, icon33;
    RelativeLayout frontLayout;
/**
 * Largest unit above 1, at 1024 per step: 2,621,440 bytes gives "2.50 MB".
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
 * Stops at KB: 2,621,440 bytes gives "2560.00 KB"; 1024 bytes or fewer give Bytes.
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
     * Reads total and available bytes for the data directory path through StorageStats; a null
     * directory leaves all three at 0.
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

    /**
     * Returns -1 when there is no back camera or every open fails.
     */
    public float getBackCameraMegapixels()
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        float MegaPixels = -1;
        // Carried across all back cameras, so the largest size among them wins.
        long prevNumPixel = -1;
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                try {
                    Camera camera = Camera.open(i);
                    Camera.Parameters params = camera.getParameters();
                    for (int j = 0; j < params.getSupportedPictureSizes().size(); j++){
                        long NumPixel = params.getSupportedPictureSizes().get(j).width * params.getSupportedPictureSizes().get(j).height;
                        if (NumPixel >prevNumPixel)
                        {
                            prevNumPixel = NumPixel;
                            MegaPixels = (float) NumPixel/1024000;
                        }
                    }
                    camera.release();
                }
                catch (Exception e) {
                }
            }
        }

        return MegaPixels;
    }
    /**
     * Returns -1 when there is no front camera or every open fails. Errors are printed, not
     * rethrown.
     */
    public float getFrontCameraMegapixels()
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        float MegaPixels = -1;
        // Carried across all front cameras, so a second front camera only wins with a larger size.
        long prevNumPixel = -1;
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    Camera camera = Camera.open(i);
                    Camera.Parameters params = camera.getParameters();
                    for (int j = 0; j < params.getSupportedPictureSizes().size(); j++){
                        // Pixel count of each supported size; 1920 x 1080 is 2,073,600.
                        long NumPixel = params.getSupportedPictureSizes().get(j).width * params.getSupportedPictureSizes().get(j).height;
                        if (NumPixel >prevNumPixel)
                        {
                            prevNumPixel = NumPixel;
                            // Divides by 1,024,000, so 2,073,600 pixels gives 2.025.
                            MegaPixels = (float) NumPixel/1024000;
                        }
                    }
                    camera.release();
                }
                catch (Exception e) {
                    e .printStackTrace();
                }
            }
        }
        return MegaPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

       View view = inflater.inflate(R.layout.front_cam, container, false);
        frontPixelText=(TextView)view.findViewById(R.id.front_pixel);
        frontRemainingText=(TextView)view.findViewById(R.id.remaining_front);
        icon11=(ImageView)view.findViewById(R.id.image11);
        icon22=(ImageView)view.findViewById(R.id.image22);
        icon33=(ImageView)view.findViewById(R.id.image33);
        frontLayout=(RelativeLayout)view.findViewById(R.id.rel);
        float result1=getBackCameraMegapixels();
        int result=Math.round(result1);

        File f = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(f.getPath());
        // Total external storage in MB; the long cast keeps the block product from overflowing
        // int. The value is only printed.
        long megAvailable = (long)statFs.getBlockSize() * statFs.getBlockCount()/1048576L;
        System.out.println("Megs :" + megAvailable);
        // Shows the float as Java prints it, e.g. "2.025", or "-1.0" when there is no front
        // camera.
        frontPixelText.setText(""+getFrontCameraMegapixels());
        loadStorageSizes();
        if(formatSize(freeBytes).contains("MB")){
            freeMbText=formatSize(freeBytes).replace(" MB","");
        }
        float sizemb=Float.parseFloat(freeMbText);
        if(formatSizeKb(freeBytes).contains("KB")){
            freeKbText=formatSizeKb(freeBytes).replace(" KB","");
        }
        float sizeKb=Float.parseFloat(freeKbText);
        // Estimates one photo per 521 KB: 2560 KB gives 2560 / 521, about 4.91, shown as 5.
        frontRemainingText.setText(""+Math.round(sizeKb/521)+" Photos Remaining (appr)");
        icon11.setVisibility(View.VISIBLE);
        icon22.setVisibility(View.VISIBLE);
        icon33.setVisibility(View.VISIBLE);

        AnimationSet anim1 = CameraAnimationFactory.createEntranceAnimation(0);
        AnimationSet anim2 = CameraAnimationFactory.createEntranceAnimation(200);
        AnimationSet anim3 = CameraAnimationFactory.createEntranceAnimation(400);
        // Only the third animation's end shows the info layout.
        anim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                frontLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        icon11.startAnimation(anim1);
        icon22.startAnimation(anim2);
        icon33.startAnimation(anim3);
        return view;
    }

}
