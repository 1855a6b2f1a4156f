/*
 * A LinearLayout that keeps a checked flag, reports it through Checkable and adds state_checked to
 * its drawable state, so state-based drawables follow it; setChecked also swaps the background
 * between two border drawables.
 */
package bramevia.my_android_mobile_sim_location_information.Screenshot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import bramevia.my_android_mobile_sim_location_information.R;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private boolean checked = false;	//current mode
	
	@Override
	public boolean isChecked() {
		return checked;
	}
	
	private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
	
	
	//cheked rakhna use
	@Override
	public int[] onCreateDrawableState(int extraSpace){
		// One extra slot is reserved so the merge below has room for state_checked.
		int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE);
		}
		return drawableState;
	}
	
	
	//checked changes allowed here
	@Override
	public void setChecked(boolean checked) {
		if(checked != this.checked){
			this.checked = checked;
			// Calls back into onCreateDrawableState, which adds or drops state_checked.
			refreshDrawableState();
			
		}
		// Runs even when the value is unchanged, so every call sets the background again.
		if (checked) {
			setBackgroundDrawable(getResources().getDrawable(R.drawable.boarder_crations));
			}
		else{
			setBackgroundDrawable(getResources().getDrawable(R.drawable.boarder_bg));
		}

	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
	
	
}
