// Stand-in for the Unity engine, which is not rebuilt here: it logs what the engine would hand to a game object's script.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	/**
	 * Only logs; Unity delivers the message to the object's script.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + ": " + message);
	}
}
