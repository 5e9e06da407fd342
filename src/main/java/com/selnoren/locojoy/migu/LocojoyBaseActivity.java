/*
 * Base for the Unity game activity that hands every lifecycle callback and activity result to an
 * SDKService, always after the Unity activity's own handling of that callback.
 */
package com.selnoren.locojoy.migu;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

// 游戏Activity的基类，把生命周期交给渠道SDK服务
public class LocojoyBaseActivity extends UnityPlayerActivity {

	/**
	 * Must be non-null before onCreate runs, as every callback calls through it unchecked; the
	 * tests read the game activity's service from here.
	 */
	public SDKService sdkService = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sdkService.onCreate();
	}

	@Override
	protected void onStart() {
		super.onStart();
		sdkService.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		sdkService.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdkService.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sdkService.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		sdkService.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sdkService.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sdkService.onActivityResult(requestCode, resultCode, data);
	}
}
