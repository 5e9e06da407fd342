/*
 * Non-cancelable dialog explaining the permission request, whose one button dismisses it and then
 * calls the listener.
 */
package com.selnoren.locojoy.migu.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.selnoren.blocks.R;

// 说明申请权限原因的对话框
public class PermissionDialog extends Dialog {

	public interface OnCertainButtonClickListener {
		void onCertainButtonClick();
	}

	/**
	 * Must be set before the button is pressed, since onClick calls it without a null check.
	 */
	private OnCertainButtonClickListener listener;

	public PermissionDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.permission_dialog);
		// The back key and outside taps don't close it, so the button is the only way on.
		setCancelable(false);
		findViewById(R.id.permission_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.onCertainButtonClick();
			}
		});
	}

	public void setOnCertainButtonClickListener(OnCertainButtonClickListener listener) {
		this.listener = listener;
	}
}
