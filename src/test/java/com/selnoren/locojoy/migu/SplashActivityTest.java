/*
 * Checks the splash flow under Robolectric: the agreement dialog, then the permission dialog, a
 * request for what is missing, and the game activity one second later, or finishing on disagree or
 * close. start and agreeAndConfirm also serve AppExample. Robolectric gives each test a fresh
 * application and preferences, so every test begins as a first start.
 */
package com.selnoren.locojoy.migu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.selnoren.blocks.R;
import com.selnoren.locojoy.migu.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The request expected on a first start, in the order the request lists them, which
	 * assertArrayEquals checks.
	 */
	private static final String[] PERMISSIONS = {"android.permission.REQUEST_INSTALL_PACKAGES",
			"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

	// the manifest's launcher, started as Android does
	static SplashActivity start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Resolving the launcher from the manifest also checks that the splash is the launcher;
		// the cast fails otherwise.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		return (SplashActivity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
	}

	// agree, confirm, and Android's answer (all granted); returns what was asked
	static String[] agreeAndConfirm(SplashActivity splash) {
		// The agreement must be the newest dialog, since only the latest one is inspected.
		Dialog protocol = ShadowDialog.getLatestDialog();
		assertTrue(protocol instanceof ProtocolDialog && protocol.isShowing());
		protocol.findViewById(R.id.protocol_agree).performClick();
		Dialog permission = ShadowDialog.getLatestDialog();
		assertTrue(permission instanceof PermissionDialog && permission.isShowing());
		permission.findViewById(R.id.permission_confirm).performClick();
		// Robolectric records requestPermissions as a started activity carrying the requested
		// names.
		Intent request = shadowOf(splash).getNextStartedActivity();
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
		String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
		// A zero-filled array means every result is PERMISSION_GRANTED; request code 1 is the one
		// the permission stub sends.
		splash.onRequestPermissionsResult(1, asked, new int[asked.length]);
		return asked;
	}

	private static void assertGameStarted(SplashActivity splash) {
		// Advancing the main looper one second releases the delayed start.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(LocojoyMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void firstStartAgreesAsksPermissionsAndStartsGameOneSecondLater() throws Exception {
		SplashActivity splash = start();
		assertArrayEquals(PERMISSIONS, agreeAndConfirm(splash));
		assertTrue(SharedInfoService.getInstance(splash).getIsAgreeProtocol());
		// After 999 ms nothing has started, so the delay is at least a full second.
		ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertGameStarted(splash);
	}

	@Test
	public void firstStartWithAllGrantedStartsGameWithoutAsking() throws Exception {
		// With all granted, the permission stub reports success at once and no request is sent.
		shadowOf(app).grantPermissions(PERMISSIONS);
		SplashActivity splash = start();
		ShadowDialog.getLatestDialog().findViewById(R.id.protocol_agree).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.permission_confirm).performClick();
		assertGameStarted(splash);
	}

	@Test
	public void disagreeOrCloseFinishesWithoutAgreeing() throws Exception {
		// Preferences persist across the loop, and neither button stores agreement.
		for (int button : new int[] {R.id.protocol_disagree, R.id.protocol_close}) {
			SplashActivity splash = start();
			ShadowDialog.getLatestDialog().findViewById(button).performClick();
			assertTrue(splash.isFinishing());
			assertFalse(SharedInfoService.getInstance(splash).getIsAgreeProtocol());
		}
	}

	@Test
	public void laterStartsAskAgainOnlyWhenNotGrantedAndNotAskedToday() throws Exception {
		agreeAndConfirm(start());
		int shown = ShadowDialog.getShownDialogs().size();
		// Still not granted, since the grant was only simulated, yet no dialog appears: the
		// permission dialog was already shown today.
		assertGameStarted(start());
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		Date yesterday = new Date(System.currentTimeMillis() - 24 * 3600 * 1000L);
		// Moving the stored day back makes today count as not yet asked.
		PreferencesUtils.setLastDay(app, "hasDate", yesterday);
		start();
		// Only one new dialog, the permission one, because agreement is already stored.
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog && ShadowDialog.getLatestDialog().isShowing());

		PreferencesUtils.setLastDay(app, "hasDate", yesterday);
		// Granting just the last two is enough to skip the dialog, so REQUEST_INSTALL_PACKAGES is
		// left out of this check.
		shadowOf(app).grantPermissions(PERMISSIONS[1], PERMISSIONS[2]);
		assertGameStarted(start());
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void hasDayIsTrueOnlyForTheSameCalendarDay() {
		// The deprecated constructor counts years from 1900 and months from zero, in local time;
		// only the yyyyMMdd text is compared, so the next day's 00:01 and the same day a year
		// earlier both differ.
		assertFalse(PreferencesUtils.hasDay(app, "day", new Date(126, 11, 16, 12, 0)));
		PreferencesUtils.setLastDay(app, "day", new Date(126, 11, 16, 12, 0));
		assertTrue(PreferencesUtils.hasDay(app, "day", new Date(126, 11, 16, 23, 59)));
		assertFalse(PreferencesUtils.hasDay(app, "day", new Date(126, 11, 17, 0, 1)));
		assertFalse(PreferencesUtils.hasDay(app, "day", new Date(125, 11, 16, 12, 0)));
	}
}
