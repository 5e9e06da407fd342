/*
 * Shows the agreement with the caller's title and content view and three exits, each dismissing
 * first: agree stores consent through SharedInfoService and calls okCallback(true), disagree calls
 * cancelCallback, close calls the ICloseDlgListener. Both listeners must be set before a button is
 * pressed, since the handlers call them unchecked.
 */
package com.selnoren.locojoy.migu.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selnoren.blocks.R;

// 用户协议对话框
public class ProtocolDialog extends Dialog {

	public interface ProtocalDialogCallback {
		void okCallback(boolean isNeverShow);

		void cancelCallback();
	}

	private ProtocalDialogCallback callback;
	private ICloseDlgListener closeDlgListener;

	public ProtocolDialog(Context context, String title, View content) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must hold protocol_title and protocol_content; addView throws if content
		// already has a parent, so each dialog needs a fresh view.
		setContentView(R.layout.protocol_dialog);
		((TextView) findViewById(R.id.protocol_title)).setText(title);
		((ViewGroup) findViewById(R.id.protocol_content)).addView(content);

		findViewById(R.id.protocol_agree).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Consent is saved before the callback runs, so the callback already reads it as
				// true.
				SharedInfoService.getInstance(getContext()).setIsAgreeProtocol(true);
				dismiss();
				callback.okCallback(true);
			}
		});
		findViewById(R.id.protocol_disagree).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				callback.cancelCallback();
			}
		});
		findViewById(R.id.protocol_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				closeDlgListener.onCloseDlg();
			}
		});
	}

	public void setCallback(ProtocalDialogCallback callback) {
		this.callback = callback;
	}

	public void setICloseDlgListener(ICloseDlgListener listener) {
		this.closeDlgListener = listener;
	}
}
