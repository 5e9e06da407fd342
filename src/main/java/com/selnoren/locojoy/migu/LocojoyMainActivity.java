/*
 * Builds the Xiaomi SDK service, installs it as the inherited sdkService, then runs the base
 * activity's startup, and finally publishes this instance through the static context field.
 */
package com.selnoren.locojoy.migu;

import android.os.Bundle;
import android.util.Log;

public class LocojoyMainActivity extends LocojoyBaseActivity {

    private XiaoMiSDKService sdkServiceMi=null;
	private static int channel = -1;
	public static int SpQD_Index;
	public static LocojoyMainActivity context = null;
	public static String phoneMsg = "unknow";

	public static int PackageType;
	public static boolean isHasSplash;
	public static boolean isDebug = false;

	public static String s_ObjectName = "myAndroidDynamicObject";
	public static String path_DCIM = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.v(LocoJoyApplication.TAG,"4100");
		sdkServiceMi=new XiaoMiSDKService(this);
		Log.v(LocoJoyApplication.TAG,"5100");
		// Assigned before super.onCreate, so anything the inherited onCreate does with sdkService
		// finds it already set.
		sdkService = sdkServiceMi;
		Log.v(LocoJoyApplication.TAG,"6100");
		super.onCreate(savedInstanceState);
		Log.v(LocoJoyApplication.TAG,"7100");
		context = this;
	}

}
