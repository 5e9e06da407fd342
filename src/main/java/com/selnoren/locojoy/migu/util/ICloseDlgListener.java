/*
 * Called by ProtocolDialog after its close button has dismissed it.
 */
package com.selnoren.locojoy.migu.util;

public interface ICloseDlgListener {

	void onCloseDlg();
}
