/*
 * Channel operations the game scripts call, and the activity callbacks LocojoyBaseActivity
 * forwards; init, login and pay answer the Unity game object and method named in their arguments.
 */
package com.selnoren.locojoy.migu;

import android.content.Intent;

public interface SDKService {

	void init(String obj, String func);

	void orderComplete(int code, String orderId, String productId, String price, String currency, String extra);

	/**
	 * price is text; in the tests "6" becomes amount=6 in the order.
	 */
	void pay(int prodId, String name, String price, String transId, String objName, String callBackFunc);

	void onCreate();

	void onRestart();

	void onStart();

	void onPause();

	void onResume();

	void onDestroy();

	void onStop();

	void exitGame();

	void login(int sid, String objName, String func);

	void setServer(int sid);

	void updateRoleInfo(int type, String serverId, String serverName, int roleId);

	void viewMoreGame();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	String getOpenId();
}
