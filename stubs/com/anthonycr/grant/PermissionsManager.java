// Small working replacement for the Grant permissions library, which is not served: just the members this app calls.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds actions awaiting a permission request in one shared list; notifyPermissionsChange passes
 * the results to every pending action, calling onDenied for each refused permission or onGranted
 * if none was refused, then clears the list.
 */
public class PermissionsManager {

	private static final PermissionsManager instance = new PermissionsManager();
	private final List<PermissionsResultAction> pendingActions = new ArrayList<>();

	public static PermissionsManager getInstance() {
		return instance;
	}

	/** The permissions that the app's manifest asks for, less those in exclude. */
	public String[] getManifestPermissions(Activity activity, List<String> exclude) {
		List<String> permissions = new ArrayList<>();
		try {
			for (String permission : activity.getPackageManager().getPackageInfo(activity.getPackageName(),
					PackageManager.GET_PERMISSIONS).requestedPermissions) {
				if (!exclude.contains(permission)) {
					permissions.add(permission);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		return permissions.toArray(new String[0]);
	}

	public boolean hasAllPermissions(Context context, String[] permissions) {
		return missingPermissions(context, permissions).length == 0;
	}

	public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
		String[] missing = missingPermissions(activity, getManifestPermissions(activity, new ArrayList<String>()));
		if (missing.length == 0) {
			action.onGranted();
			return;
		}
		pendingActions.add(action);
		activity.requestPermissions(missing, 1);
	}

	public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
		for (PermissionsResultAction action : pendingActions) {
			boolean granted = true;
			for (int i = 0; i < permissions.length; i++) {
				if (results[i] != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					action.onDenied(permissions[i]);
				}
			}
			if (granted) {
				action.onGranted();
			}
		}
		pendingActions.clear();
	}

	private String[] missingPermissions(Context context, String[] permissions) {
		List<String> missing = new ArrayList<>();
		for (String permission : permissions) {
			if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		return missing.toArray(new String[0]);
	}
}
