/*
 * Stores the running Application in a static field at startup, for code without a Context such as
 * UmengUtils.
 */
package com.selnoren.locojoy.migu;

import android.app.Application;

public class LocoJoyApplication extends Application {

	public static final String TAG = "LocoJoy";
	public static LocoJoyApplication instance = null;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
