/*
 * Builds an automatic slideshow from the gallery's current selection. For each index in
 * New_Gallery.selectedIndices, it decodes the matching file in New_Gallery.imageFiles at reduced
 * size and wraps it in a stretched ImageView. Each view is added to a ViewFlipper, which then
 * advances every two seconds.
 */
package bramevia.my_android_mobile_sim_location_information.Screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import bramevia.my_android_mobile_sim_location_information.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Slide_show extends Activity{
	
    ViewFlipper flipper;
    ImageView slideImage;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_show);

        flipper  = (ViewFlipper)this.findViewById(R.id.myflipper);
      
        
        for (int i=0; i<New_Gallery.selectedIndices.size(); i++)
        {
        	
        	 slideImage = new ImageView(this.getApplicationContext());
             slideImage.setScaleType(ImageView.ScaleType.FIT_XY);
        	
        	  Bitmap bitmap = loadScaledBitmap(New_Gallery.imageFiles[New_Gallery.selectedIndices.get(i)]);
        	  slideImage.setImageBitmap(bitmap);
        	
             // Add the ImageView to ViewFlipper
          
             flipper.addView(slideImage);
         
        }
        
        

        flipper.setAutoStart(true);
        
        flipper.setFlipInterval(2000);
        
        flipper.startFlipping();
        
    }
	


	/**
	 * Decodes in two passes. The first reads only the bounds, then the sample size doubles while
	 * one more halving still leaves both sides at least 150 px. For example, with 1200×800, 600
	 * and 400 pass so the scale becomes 2, then 300 and 200 pass so it becomes 4, then 150 and 100
	 * fail. The result is decoded at about 300×200. The fresh Options clears inJustDecodeBounds so
	 * real pixels are read. Any IOException yields null.
	 */
	private Bitmap loadScaledBitmap(File file) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			int scale = 1;
			FileInputStream boundsStream = new FileInputStream(file);
			BitmapFactory.decodeStream(boundsStream, null, options);
			boundsStream.close();

			while (options.outWidth / scale / 2 >= 150
					&& options.outHeight / scale / 2 >= 150) {
				scale *= 2;
			}
			// decode with the sample size
			options = new BitmapFactory.Options();
			options.inSampleSize = scale;

			FileInputStream pixelStream = new FileInputStream(file);
			Bitmap resultBitmap = BitmapFactory.decodeStream(
					pixelStream, null, options);
			pixelStream.close();

			return resultBitmap;
		} catch (IOException e) {

			return null;
		}
	}
}
