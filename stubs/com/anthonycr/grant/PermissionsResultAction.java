// Replacement for the Grant permissions library, which is not served (see PermissionsManager).
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

	public abstract void onGranted();

	public abstract void onDenied(String permission);
}
