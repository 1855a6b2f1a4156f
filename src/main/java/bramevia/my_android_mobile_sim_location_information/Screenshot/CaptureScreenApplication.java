/*
 * Application-wide holder that the screenshot service uses to pass the capture permission's result
 * code, result Intent and MediaProjectionManager between its steps. It also exposes a static
 * application Context that is set once in onCreate.
 */
package bramevia.my_android_mobile_sim_location_information.Screenshot;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

public class CaptureScreenApplication extends Application{
	/**
	 * Stays 0 until setResultCode is called.
	 */
	private int resultCode;
	private Intent resultData;
	private MediaProjectionManager projectionManager;
	private static CaptureScreenApplication instance;
	private static Context appContext;
	@Override
	public void onCreate(){
		super.onCreate();
		appContext = getApplicationContext();
		instance = CaptureScreenApplication.this;
	}
	/**
	 * Returns null until this Application's onCreate has run.
	 */
	public static Context getAppContext() {
		return appContext;
	}
	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public void setResultData(Intent data) {
		this.resultData = data;
	}
	public void setProjectionManager(MediaProjectionManager projectionManager) {
		this.projectionManager = projectionManager;
	}
	public Intent getResultData() {
		return this.resultData;
	}
	public MediaProjectionManager getProjectionManager() {
		return this.projectionManager;
	}
}
