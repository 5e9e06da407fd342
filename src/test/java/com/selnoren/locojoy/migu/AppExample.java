/*
 * Launches the splash, agrees and answers the permission request, lets the delayed start fire,
 * builds the game activity from the intent the splash sent, then makes the Unity scripts' calls
 * through its SDKService.
 */
package com.selnoren.locojoy.migu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

/** The start: the app as Android runs it, then the game scripts' calls. */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

	@BeforeClass
	public static void printLog() {
		// Sends Android log lines to standard output, so the run shows each step.
		ShadowLog.stream = System.out;
	}

	@Test
	public void run() throws Exception {
		SplashActivity splash = SplashActivityTest.start();
		SplashActivityTest.agreeAndConfirm(splash);
		// The splash starts the game one second after permissions are granted.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Intent game = shadowOf(splash).getNextStartedActivity();
		Robolectric.buildActivity(LocojoyMainActivity.class, game).setup();

		String obj = LocojoyMainActivity.s_ObjectName;
		SDKService sdk = LocojoyMainActivity.context.sdkService;
		sdk.init(obj, "OnInit");
		sdk.login(0, obj, "OnLogin");
		System.out.println("getOpenId() = " + sdk.getOpenId());
		sdk.pay(1, "金币礼包", "6", "T10001", obj, "OnPay");
		sdk.pay(2, "钻石礼包", "30", "T10002", obj, "OnPay");
	}
}
