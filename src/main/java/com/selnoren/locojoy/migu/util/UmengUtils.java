/*
 * Starts Umeng analytics for the xiaomi channel with the saved Application, so it must run after
 * LocoJoyApplication.onCreate.
 */
package com.selnoren.locojoy.migu.util;

import com.selnoren.locojoy.migu.LocoJoyApplication;
import com.umeng.commonsdk.UMConfigure;

public class UmengUtils {

	private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"; //你在友盟网站申请到的appKey。

	public static void initUmeng() {
		UMConfigure.init(LocoJoyApplication.instance, UMENG_APP_KEY, "xiaomi", UMConfigure.DEVICE_TYPE_PHONE, "");
	}
}
