package bramevia.my_android_mobile_sim_location_information.Screenshot;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;

import bramevia.my_android_mobile_sim_location_information.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageViewPager extends AppCompatActivity {
	private ViewPager pager;
	private ImageButton nextButton;
	private ImageButton previousButton;
	private ImagePagerAdapter adapter;
	int position;
	List<ImageView> imageViews;
	ImageView currentImageView;
	private int pageCount;
	static Bitmap thumbnailBitmap , shareBitmap;
	FButton setWallButton;
	AlertDialog.Builder confirmDialog;


	// resize images
	
	private Bitmap decodeSampledBitmap(File file) {
	    // Decodes a preview whose shorter side stays at least 300px. A missing file returns null.
	    try {
	        // Decode image size
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = true;
	        FileInputStream boundsStream = new FileInputStream(file);
	        BitmapFactory.decodeStream(boundsStream, null, options);
	        boundsStream.close();

	        // Find the correct scale value. It should be the power of 2.
	        final int REQUIRED_SIZE = 300;
	        int width_tmp = options.outWidth, height_tmp = options.outHeight;
	        int scale = 1;
	        // A 1080×1920 image halves once to 540×960 with scale 2. Halving again would give 270,
	        // which is below 300, so the loop stops. Sources under 600px on either side keep scale
	        // 1.
	        while(true) {
	            if(width_tmp / 2 < REQUIRED_SIZE 
	               || height_tmp / 2 < REQUIRED_SIZE) {
	                break;
	            }
	            width_tmp /= 2;
	            height_tmp /= 2;
	            scale *= 2;
	        }

	        // Decode with inSampleSize
	        BitmapFactory.Options options2 = new BitmapFactory.Options();
	        options2.inSampleSize = scale;
	        FileInputStream pixelStream = new FileInputStream(file);
	        Bitmap sampled = BitmapFactory.decodeStream(pixelStream, null, options2);
	        pixelStream.close();
	        return sampled;
	    } catch (IOException e) {}
	    return null;
	}

	private 
	
	void setupToolbar() {
		setContentView(R.layout.view_pager);

		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);


	}
// Get DisplayMetrics object
	DisplayMetrics metrics ;

	// Store the width and height values for the screen
	int screenWidth ;
	int screenHeight ;

	// Create a Point object, used to store width and height
	Point scaledSize ;
	
	
	public Bitmap drawWatermark(Bitmap bitmap, String watermark,
			Point location, int color, int alpha, int size,
			boolean underline) {
		// The result has the source's size and config. The source bitmap is only read, never drawn
		// on.
		Bitmap bitmapWithWatermark = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), bitmap.getConfig());
		
		//here we open the image and load it into a canvas.
		Canvas canvas = new Canvas(bitmapWithWatermark);
		
		Paint textPaint = new Paint();
		
		// here you set attributes for the white outline of the text
		textPaint.setARGB(0xff, 0xff, 0xff, 0xff);
		textPaint.setTextSize(size);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setStrokeWidth(2);
		
		// here you set parameters for the text
		Paint textPaint1 = new Paint();
		textPaint1.setColor(color);
		textPaint1.setAlpha(alpha);
		textPaint1.setTextSize(size);
		textPaint1.setUnderlineText(underline);
		textPaint1.setTypeface(Typeface.DEFAULT_BOLD);
		
		//here we compose the image with the original picture, the outline and the text.
		canvas.drawBitmap(bitmap, 0, 0, null);
		// The 2px white stroke is drawn before the fill in the given colour and alpha. The fill
		// covers the inner half of the outline and leaves a white rim around the letters.
		canvas.drawText(watermark, location.x, location.y, textPaint);
		canvas.drawText(watermark, location.x, location.y, textPaint1);
		
		

		
		return bitmapWithWatermark;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("ScreenShot Images");

		// Set the content from the XML document
		// This document is translated into a View object behind the scenes
		setContentView(R.layout.view_pager);

		setupToolbar();
		
		metrics = getApplicationContext().getResources().getDisplayMetrics();

		// Store the width and height values for the screen
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// Create a Point object, used to store width and height
		scaledSize = new Point();

		scaledSize.set((int) (screenWidth/1.2),(int) (screenHeight/1.2));

		// The pager, its two navigation buttons and the share button
		pager = (ViewPager) findViewById(R.id.pager_introduction);
		nextButton = (ImageButton) findViewById(R.id.btn_next);
		previousButton = (ImageButton) findViewById(R.id.btn_previous);
		setWallButton = (FButton) findViewById(R.id.setwall);
		
		// The launching intent must carry extras with "position". Without any extras, getExtras()
		// returns null.
		position=getIntent().getExtras().getInt("position");
		
		// Create an ArrayList of the imageviews that will be displayed
		imageViews = new ArrayList<ImageView>();

		// Every path is decoded up front, one ImageView per page, in the same order as imagePaths.
		// thumbnailBitmap ends up holding only the last decode.
		for (int i = 0; i < New_Gallery.imagePaths.size(); i++) {

			// Create a new imageView
			currentImageView = new ImageView(this);

			BitmapFactory.Options options = new BitmapFactory.Options(); 
			options.inJustDecodeBounds = false;
			// RGB_565 uses 2 bytes per pixel, and a sample size of 3 cuts each side to about a
			// third or less.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inSampleSize = 3; // reduce memory usage
			options.inDither = true;




			thumbnailBitmap = BitmapFactory.decodeFile(New_Gallery.imagePaths.get(i), options);		

			currentImageView.setImageBitmap(thumbnailBitmap);
			// Add the imageView to the ArrayList<imageView> of imageViews which will be displayed in the pager
			imageViews.add(currentImageView);


			// Show the current image in a full screen dialog when tapped
			currentImageView.setOnClickListener(new View.OnClickListener() {

				
				
				@Override
				public void onClick(View v) {
					final Dialog dialog = new Dialog(ImageViewPager.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.image_dailog);
					dialog.getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;
					dialog.getWindow().getAttributes().height = LayoutParams.MATCH_PARENT;


					dialog.setCancelable(true);
					dialog.setCanceledOnTouchOutside(true);

					ImageView img = (ImageView) dialog.findViewById(R.id.image_dailog);
					ImageView cancle  = (ImageView) dialog.findViewById(R.id.cancle);
					// Loads the page the pager currently shows, decoded larger than the thumbnail.
					img.setImageBitmap(decodeSampledBitmap(new File(New_Gallery.imagePaths.get(pager.getCurrentItem()))));


					img.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();

						}
					});
					dialog.show();


				}
			});
			
		}
		// Create an adapter that knows which imageViews to display
		adapter = new ImagePagerAdapter(imageViews);

		// Set the pager with an adapter
		pager.setAdapter(adapter);
		pager.setCurrentItem(position);

		// Manually add a view to the pager, in this case a simple imageView
		ImageView  checkImage = new ImageView(getApplicationContext());
		checkImage.setImageResource(R.drawable.ic_check_white_24dp);
		pager.addView(checkImage);

		// Sets the arrows for the starting position. The page listener and the buttons keep them
		// in sync after this.
		pageCount = adapter.getCount();

		if (pager.getCurrentItem() == pageCount - 1) {
			nextButton.setVisibility(View.INVISIBLE);
		}
		else {
			nextButton.setVisibility(View.VISIBLE);
		}

		if (pager.getCurrentItem() == 0) {
			previousButton.setVisibility(View.INVISIBLE);
		}
		else {
			previousButton.setVisibility(View.VISIBLE);
		}

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				pager.setCurrentItem(pager.getCurrentItem() < pageCount ? pager.getCurrentItem() +1 : 0);

				previousButton.setVisibility(View.VISIBLE);

				if (pager.getCurrentItem() == pageCount - 1) {
					nextButton.setVisibility(View.INVISIBLE);
				}
				else {
					nextButton.setVisibility(View.VISIBLE);
				}
			}
		});

		previousButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				pager.setCurrentItem(pager.getCurrentItem() < pageCount ? pager.getCurrentItem() -1 : 0);
				nextButton.setVisibility(View.VISIBLE);

				if (pager.getCurrentItem() == 0) {
					previousButton.setVisibility(View.INVISIBLE);
				}
				else {
					previousButton.setVisibility(View.VISIBLE);
				}
			}
		});

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The first page hides previous and the last page hides next. With a single page
				// the first branch wins, so next stays visible.
				if (position == 0) {
					previousButton.setVisibility(View.INVISIBLE);
					nextButton.setVisibility(View.VISIBLE);
				}
				else if (position == pageCount - 1) {
					previousButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.INVISIBLE);
				}
				else {
					previousButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Ignore


			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Ignore


			}

		});

		setWallButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Bitmap bmp = BitmapFactory.decodeFile(New_Gallery.imagePaths.get(pager.getCurrentItem()));
				shareBitmap = drawWatermark(bmp, "Lumen Studio", scaledSize, Color.BLACK, 90, 15, true);

				
				// The watermarked copy is added to the shared media store so the receiving app can
				// read it through a content Uri. Every share adds a new entry.
				String insertedUri = MediaStore.Images.Media.insertImage(getContentResolver(), shareBitmap, "My device Info", null);
				// The store gives no entry when it cannot take the image, e.g. without storage
				// permission: nothing is shared then.
				if (insertedUri == null) return;
				Uri imageUri=Uri.parse(insertedUri);
				Intent share  = new Intent(Intent.ACTION_SEND);
				share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				share.setType("image/png"); 
				share.putExtra(Intent.EXTRA_SUBJECT, "You will definitely have Good Images");
			
                share.putExtra(Intent.EXTRA_STREAM , imageUri);               
				startActivity(Intent.createChooser(share, "Send via"));  	}
		});


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.camimage, menu);
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			break;


		case R.id.delete:
			confirmDialog = new AlertDialog.Builder(this);
			confirmDialog.setTitle("Confirm Delete...");
			confirmDialog.setMessage("Are you sure you want to permanently delete this file?");
			confirmDialog.setIcon(android.R.drawable.ic_delete);
			// The YES label is on the negative button, so deletion runs from that slot.
			confirmDialog.setNegativeButton("YES", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					// imageFiles and imagePaths must list the same pictures in the same order,
					// because the pager index picks the file.
					new File(New_Gallery.imageFiles[pager.getCurrentItem()]
							.getAbsolutePath()).delete();   
					// Asks the media scanner to re-read the path so gallery listings drop the
					// deleted file.
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(New_Gallery.imageFiles[pager.getCurrentItem()])));


					// The viewer closes because the page it was showing no longer has a file
					// behind it.
					finish();
				}
			});

			confirmDialog.setPositiveButton("NO", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			confirmDialog.show();



		// The delete case falls through into here, and this branch only breaks.
		default:
			break;
		}

		return super.onOptionsItemSelected(item); 
	}

	@Override
	public void setSupportActionBar(Toolbar toolbar) {
		getDelegate().setSupportActionBar(toolbar);
	}

	@Override
	public ActionBar getSupportActionBar() {
		return getDelegate().getSupportActionBar();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();   	
		// Starts a new gallery screen instead of returning to an earlier one.
		Intent intent =new Intent(getApplicationContext(),New_Gallery.class);
		startActivity(intent);
		overridePendingTransition(R.anim.right2, R.anim.lef2);
		finish();
	}
}
