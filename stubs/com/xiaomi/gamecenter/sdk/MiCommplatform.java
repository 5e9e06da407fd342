// Stand-in for the Xiaomi game SDK (sign-in and billing, not rebuilt here). It answers at once with the codes
// below, which tests may set: login with a local account, pay unpaid (-18003), exit confirmed (10001).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {

	private static final String TAG = "MiCommplatform";
	private static final MiCommplatform instance = new MiCommplatform();
	public static int loginCode = 0;
	public static int payCode = -18003;
	public static int exitCode = 10001;
	/**
	 * One random non-negative uid per process, unlike Xiaomi's, which comes from the signed-in
	 * account.
	 */
	private final long uid = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void onUserAgreed(Activity activity) {
		Log.i(TAG, "onUserAgreed " + activity.getClass().getSimpleName());
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		MiAccountInfo info = loginCode == 0 ? new MiAccountInfo(uid, UUID.randomUUID().toString()) : null;
		Log.i(TAG, "miLogin code=" + loginCode + (info == null ? "" : " uid=" + uid));
		listener.finishLoginProcess(loginCode, info);
	}

	/**
	 * Only logs the order; Xiaomi's miUniPay shows its payment screen.
	 */
	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		Log.i(TAG, "miUniPay " + buyInfo + " code=" + payCode);
		listener.finishPayProcess(payCode);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		Log.i(TAG, "miAppExit code=" + exitCode);
		listener.onExit(exitCode);
	}
}
