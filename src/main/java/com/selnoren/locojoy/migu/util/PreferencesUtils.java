/*
 * Keeps boolean flags and day stamps under keys in one private SharedPreferences file; a day stamp
 * is the date as yyyyMMdd text, so comparing stamps compares calendar days.
 */
package com.selnoren.locojoy.migu.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PreferencesUtils {

	private static final String PREFERENCE_NAME = "locojoy";
	// 是否显示过申请权限
	public static final String HAS_SHOW_PREMISSION_DIALOG = "has_show_premission_dialog";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		return getPreferences(context).getBoolean(key, defaultValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// apply updates the in-memory values at once and writes to disk in the background.
		getPreferences(context).edit().putBoolean(key, value).apply();
	}

	public static void setLastDay(Context context, String key, Date date) {
		getPreferences(context).edit().putString(key, formatDay(date)).apply();
	}

	// key下记录的日期是否与date同一天
	public static boolean hasDay(Context context, String key, Date date) {
		// With nothing stored getString gives null, so the result is false; a stamp written at
		// 12:00 matches 23:59 of that day but not 00:01 the next.
		return formatDay(date).equals(getPreferences(context).getString(key, null));
	}

	private static String formatDay(Date date) {
		// Formats in the default time zone; Locale.US keeps the digits ASCII.
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
	}
}
