/*
 * Holds one instance tied to the application context and reads or writes the agreement flag
 * through PreferencesUtils, false until first set.
 */
package com.selnoren.locojoy.migu.util;

import android.content.Context;

public class SharedInfoService {

	private static final String IS_AGREE_PROTOCOL = "is_agree_protocol";
	private static SharedInfoService instance = null;
	private final Context context;

	private SharedInfoService(Context context) {
		this.context = context;
	}

	public static synchronized SharedInfoService getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A different application context, such as a new Application in each Robolectric test,
		// replaces the instance so it never reads through an old one.
		if (instance == null || instance.context != app) {
			instance = new SharedInfoService(app);
		}
		return instance;
	}

	public boolean getIsAgreeProtocol() {
		return PreferencesUtils.getBoolean(context, IS_AGREE_PROTOCOL, false);
	}

	public void setIsAgreeProtocol(boolean isAgree) {
		PreferencesUtils.putBoolean(context, IS_AGREE_PROTOCOL, isAgree);
	}
}
