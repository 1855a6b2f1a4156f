package bramevia.my_android_mobile_sim_location_information.Screenshot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import bramevia.my_android_mobile_sim_location_information.R;

/**
 * Button with a flat rounded face over a shadow band. Touches swap between a pressed and a
 * released background, and the padding changes with them.
 */
public class FButton extends Button implements View.OnTouchListener {

	private int buttonColor;
	private int cornerRadius;
	private int shadowColor;
	private int shadowHeight;
	private int paddingBottom;
	private int paddingLeft;
	private int paddingRight;
	private int paddingTop;
	private Drawable pressedDrawable;
	private Drawable releasedDrawable;
	private boolean shadowEnabled = true;
	boolean customShadowColor = false;

	public FButton(Context context) {
		super(context);
		initDefaults();
		setOnTouchListener(this);
	}

	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaults();
		readAttributes(context, attrs);
		setOnTouchListener(this);
	}

	public FButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDefaults();
		readAttributes(context, attrs);
		setOnTouchListener(this);
	}

	
  // builds the rounded background with its shadow layer
	private LayerDrawable createLayerDrawable(int cornerRadius,
			int topColor, int bottomColor) {
		
		
		// Eight radii, an x and y pair for each corner, all the same, so every corner is equally
		// round.
		float[] outerR = new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius };
		
		//Generate a RoundRectShape from the description
		RoundRectShape rr1 = new RoundRectShape(outerR, null, null);
		ShapeDrawable sd1 = new ShapeDrawable(rr1);
		
		//set the color a draw
		sd1.getPaint().setColor(topColor);
		
		
		RoundRectShape rr2 = new RoundRectShape(outerR, null, null);
		ShapeDrawable sd2 = new ShapeDrawable(rr2);
		sd2.getPaint().setColor(bottomColor);
				
		//The first layer is drawn at the bottom, the top color shape is drawn above it.
		Drawable[] arr = new Drawable[] { sd2, sd1 };
		LayerDrawable ld = new LayerDrawable(arr);

		//only setLayerInset for correct shadow if shadow is enable
		ld.setLayerInset(0, 0, (shadowEnabled && topColor != 0) ? 0 : shadowHeight, 0, 0);
		ld.setLayerInset(1, 0, 0, 0, shadowHeight);
		return ld;
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		//Option
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.FButton );
		
		
		//in case there is no values for us to use
		if (a == null)
			return;

		int count = a.getIndexCount();
		for (int i = 0; i < count; ++i) {
			int attr = a.getIndex(i);
			if (attr == R.styleable.FButton_shadowEnabled)
				shadowEnabled = a.getBoolean(attr , true);
			else if (attr == R.styleable.FButton_buttonColor)
				buttonColor = a.getColor(attr,
						R.color.fbutton_default_color);
			else if (attr == R.styleable.FButton_shadowColor) {
				shadowColor = a.getColor(attr,
						R.color.fbutton_default_shadow_color);
				// An explicit shadow color stops refreshButton from deriving one from the button
				// color.
				customShadowColor  = true;
			} else if (attr == R.styleable.FButton_shadowHeight)
				shadowHeight = a.getDimensionPixelSize(attr,
						R.dimen.fbutton_default_shadow_height);
			else if (attr == R.styleable.FButton_cornerRadius)
				cornerRadius = a.getDimensionPixelSize(attr,
						R.dimen.fbutton_default_conner_radius);
		}
		// Recycled before the variable is reused for the padding lookups.
		a.recycle();
		
		//Horizontal
		a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.paddingLeft, android.R.attr.paddingRight});

		//in case there is no values for us to use
		if (a == null)
			return;

		// XML padding is kept as the base value, because refreshButton and onTouch rewrite the
		// view's padding on every state change.
		paddingLeft = a.getDimensionPixelSize(0, 0);
		paddingRight = a.getDimensionPixelSize(1, 0);
		a.recycle();
		
		//Vertical 
		
		a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.paddingTop, android.R.attr.paddingBottom});
		//in case there is no values for us to use
		if (a == null)
			return;
		paddingTop = a.getDimensionPixelSize(0, 0);
		paddingBottom = a.getDimensionPixelSize(1, 0);
		a.recycle();
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void setBackgroundCompat(Drawable drawable) {
		if (drawable == null)
			return;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			setBackground(drawable);
		} else {
			setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Runs before readAttributes, so XML values override these defaults. Without Resources the
	 * fields stay at zero.
	 */
	private void initDefaults() {
		shadowEnabled = true;

		Resources res = getResources();
		if (res == null)
			return;

		buttonColor = res.getColor(R.color.fbutton_default_color);
		shadowColor = res.getColor(R.color.fbutton_default_shadow_color);
		shadowHeight = res.getDimensionPixelSize(R.dimen.fbutton_default_shadow_height);
		cornerRadius = res.getDimensionPixelSize(R.dimen.fbutton_default_conner_radius);
	}

	public void refreshButton() {
		float[] hsv = new float[3];
		int alpha = Color.alpha(buttonColor);
		Color.colorToHSV(buttonColor, hsv);
		// The derived shadow is the button color at 80% brightness with the same alpha: a value of
		// 1.0 becomes 0.8.
		hsv[2] = hsv[2]*0.8f;
		if (!customShadowColor) {
			shadowColor = Color.HSVToColor(alpha, hsv);
		}
			if (isEnabled()) {
				if (shadowEnabled) {
					pressedDrawable = createLayerDrawable(cornerRadius, 0, buttonColor);
					releasedDrawable = createLayerDrawable(cornerRadius, buttonColor, shadowColor);
				} else {
					// This zeroes the stored height. Turning the shadow back on does not restore
					// it until setShadowHeight is called.
					shadowHeight = 0;
					pressedDrawable = createLayerDrawable(cornerRadius,shadowColor , 0);
					releasedDrawable = createLayerDrawable(cornerRadius,buttonColor, 0);
				}	
			}
			else{
				// Recomputed from the button color so the brightness change above is dropped.
				// Saturation falls to a quarter (0.8 becomes 0.2), and this overwrites even a
				// custom shadow color.
				Color.colorToHSV(buttonColor, hsv);
				hsv[1] = hsv[1]*0.25f;
				shadowColor = Color.HSVToColor(alpha, hsv);
				pressedDrawable = createLayerDrawable(cornerRadius,shadowColor , 0);
				releasedDrawable = createLayerDrawable(cornerRadius,shadowColor, 0);
			}
		setBackgroundCompat(releasedDrawable);

		// The released state adds the shadow height to both top and bottom padding. ACTION_DOWN
		// removes the bottom extra so the content moves with the face.
		setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
	}

	/**
	 * @return color of button
	 */
	public int getButtonColor() {
		return buttonColor;
	}

	/**
	 * @return corner radius of button
	 */
	public int getCornerRadius() {
		return cornerRadius;
	}
	/**
	 * @return color of shadow, displayed at pressed state of button
	 */
	@Override
	public int getShadowColor() {
		return shadowColor;
	}

	
	/**
	 * @return the height of shadow, set to 0 to disable it
	 */
	public int getShadowHeight() {
		return shadowHeight;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The first drawing waits until inflation ends, when all XML attributes have been read.
		refreshButton();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setBackgroundCompat(pressedDrawable);
			setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP:	
			setBackgroundCompat(releasedDrawable);
			setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
			break;
		case MotionEvent.ACTION_MOVE:
			Rect rect = new Rect();
			v.getLocalVisibleRect(rect);
			
			//release when moving out of the button
			if (!rect.contains((int)event.getX(), (int)event.getY() + shadowHeight * 3) && !rect.contains((int)event.getX(), (int)event.getY() - shadowHeight * 3)) {
				setBackgroundCompat(releasedDrawable);
				setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
			}
			break;
						
		}
		// Returning false lets the normal click handling run after this.
		return false;
	}

	/**
	 * Color of button in normal state
	 * @param buttonColor
	 */
	public void setButtonColor(int buttonColor) {
		this.buttonColor = buttonColor;
		refreshButton();
	}

	/**
	 * @param cornerRadius corner radius of button, in pixels
	 */
	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
		refreshButton();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		refreshButton();
	}

	/**
	 * 
	 * @param shadowColor color of shadow, will be displayed at pressed state
	 */
	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
		customShadowColor  = true;
	
		refreshButton();
	}

	/**
	 * No shadow is displayed at pressed state when its height is 0
	 * @param shadowEnabled
	 */
	public void setShadowEnabled(boolean shadowEnabled) {
		this.shadowEnabled = shadowEnabled;
		// This also runs when enabling, so the height is always 0 after this call.
		setShadowHeight(0);
		refreshButton();
	}

	/**
	 * @param shadowHeight is in pixels
	 */
	public void setShadowHeight(int shadowHeight) {
		this.shadowHeight = shadowHeight;
		refreshButton();
	}
}
