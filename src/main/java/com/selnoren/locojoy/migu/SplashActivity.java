/*
 * Gates app launch behind the splash screen: it shows the splash layout, asks for agreement to the
 * user protocol unless that was already given, then walks the permission prompts before calling
 * jump, which opens LocojoyMainActivity. Control moves through dialog callbacks. showProtocol
 * leads to showPermission. The permission dialog's button either calls jump at once or requests
 * permissions, and the answer arrives in onRequestPermissionsResult, which always calls jump.
 */
package com.selnoren.locojoy.migu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.selnoren.blocks.R;
import com.selnoren.locojoy.migu.util.ICloseDlgListener;
import com.selnoren.locojoy.migu.util.PermissionDialog;
import com.selnoren.locojoy.migu.util.PreferencesUtils;
import com.selnoren.locojoy.migu.util.ProtocolDialog;
import com.selnoren.locojoy.migu.util.SharedInfoService;
import com.selnoren.locojoy.migu.util.UmengUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SplashActivity extends Activity {

	private ImageView iv = null;
	private static final String TAG = "com.selnoren.blocks";
	/**
	 * Set in onCreate; the protocol dialog's cancel and close listeners finish the activity
	 * through it.
	 */
	public static Activity context = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.splash);
		showProtocol();
	}

	/**
	 * Tells the Xiaomi platform the user agreed and starts Umeng first. After 1000 ms on a Handler
	 * bound to the calling thread's looper, it opens LocojoyMainActivity and finishes this splash,
	 * so Back does not return to it.
	 */
	void jump() {
		MiCommplatform.getInstance().onUserAgreed(this);
		// 初始化友盟
		UmengUtils.initUmeng();
		Log.e(TAG, "jump");

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// 启动新的Activity
				Intent intent = new Intent(SplashActivity.this, LocojoyMainActivity.class);
				startActivity(intent);
				// 结束当前Activity
				SplashActivity.this.finish();
			}
		}, 1000);
	}

	/**
	 * firstTime is only logged; the branch is chosen by the stored FirstPermissionFlag instead.
	 */
	private void showPermission(boolean firstTime) {
		Log.v(TAG, "firstTime:" + firstTime);
		// Read before being overwritten with false, so only the first call on an install sees true
		// and gets the unconditional permission dialog.
		boolean firstFlag = PreferencesUtils.getBoolean(context, "FirstPermissionFlag", true);
		PreferencesUtils.putBoolean(context, "FirstPermissionFlag", false);

		Date curDate = new Date();
		// hasDate compares the stored last day with now, and the current date is stored right
		// after, so the next call compares against this one.
		boolean hasDate = PreferencesUtils.hasDay(context, "hasDate", curDate);
		PreferencesUtils.setLastDay(context, "hasDate", curDate);

		if (!firstFlag) {
			List<String> perms = new ArrayList<>();
			perms.add("android.permission.REQUEST_INSTALL_PACKAGES");
			String[] permissions = PermissionsManager.getInstance().getManifestPermissions(this, perms);
			// 若不包含就申请 , 包含说明所有权限应用过了
			if (!PermissionsManager.getInstance().hasAllPermissions(this, permissions)) {
				if (!hasDate) {
					PermissionDialog dialog = new PermissionDialog(this);
					dialog.setOnCertainButtonClickListener(new PermissionDialog.OnCertainButtonClickListener() {
						@Override
						public void onCertainButtonClick() {
							// The result callbacks are empty; progress depends on
							// onRequestPermissionsResult calling jump.
							PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(SplashActivity.this,
									new PermissionsResultAction() {
										@Override
										public void onGranted() {
										}

										@Override
										public void onDenied(String permission) {
										}
									});

						}
					});
					dialog.show();
				} else {
					jump();
				}
			} else {
				jump();
			}

		} else {
			PermissionDialog dialog = new PermissionDialog(this);
			dialog.setOnCertainButtonClickListener(new PermissionDialog.OnCertainButtonClickListener() {
				@Override
				public void onCertainButtonClick() {
					Log.v(TAG, "aa:");
					// If every permission is already held, the request is skipped and jump runs at
					// once; otherwise the answer comes back through onRequestPermissionsResult.
					if (PermissionsManager.getInstance().hasAllPermissions(SplashActivity.this,
							PermissionsManager.getInstance().getManifestPermissions(SplashActivity.this, new ArrayList<>()))) {
						jump();
						return;
					}
					PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(SplashActivity.this,
							new PermissionsResultAction() {
								@Override
								public void onGranted() {

								}

								@Override
								public void onDenied(String permission) {
								}
							});
				}
			});
			dialog.show();
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		Log.i(TAG, "Activity-onRequestPermissionsResult() PermissionsManager.notifyPermissionsChange()");
		// Forwards the results so the grant library can settle its pending actions, then proceeds
		// with jump whether permissions were granted or denied.
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
		// 初始化友盟
		jump();
	}

	/**
	 * 显示用户协议
	 */
	private void showProtocol() {
		final boolean isAgree = SharedInfoService.getInstance(this).getIsAgreeProtocol();
		// 是否显示过申请权限
		final boolean hasShow = PreferencesUtils.getBoolean(this, PreferencesUtils.HAS_SHOW_PREMISSION_DIALOG, false);
		if (!isAgree) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View layout = inflater.inflate(R.layout.protocol_dialog_content, null);
			ProtocolDialog dialog = new ProtocolDialog(this, getString(R.string.protocol_title), layout);
			ProtocolDialog.ProtocalDialogCallback callback = new ProtocolDialog.ProtocalDialogCallback() {

				@Override
				public void okCallback(boolean isNeverShow) {
					// Stored before moving on, so hasShow, read when the dialog opened, is true on
					// later launches.
					PreferencesUtils.putBoolean(SplashActivity.this, PreferencesUtils.HAS_SHOW_PREMISSION_DIALOG, true);
					showPermission(!hasShow);
				}

				@Override
				public void cancelCallback() {
					context.finish();
				}
			};
			dialog.setCallback(callback);
			dialog.setICloseDlgListener(new ICloseDlgListener() {

				@Override
				public void onCloseDlg() {
					context.finish();
				}
			});
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			showPermission(false);
		}
	}

}
