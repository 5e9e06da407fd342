/*
 * Tests the Xiaomi SDKService of the game activity against the MiCommplatform stub, whose static
 * codes each test may set; answers to the game are read from the log lines the UnityPlayer stub
 * writes under the tag Unity.
 */
package com.selnoren.locojoy.migu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiSDKServiceTest {

	private LocojoyMainActivity main;
	private SDKService sdk;

	@Before
	public void createGameActivity() {
		main = Robolectric.buildActivity(LocojoyMainActivity.class).setup().get();
		// Building the activity makes LocojoyMainActivity.context point at it, and its service is
		// taken from there.
		sdk = LocojoyMainActivity.context.sdkService;
	}

	@After
	public void resetCodes() {
		// Restores the stub's defaults, since static codes outlive a single test.
		MiCommplatform.loginCode = 0;
		MiCommplatform.payCode = -18003;
		MiCommplatform.exitCode = 10001;
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void gameActivityHandsItsResultsToTheService() {
		assertSame(main, LocojoyMainActivity.context);
		Intent pick = new Intent(Intent.ACTION_PICK);
		main.startActivityForResult(pick, 7);
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);
		// RESULT_OK is -1, so the service's log line for request 7 reads 7,resultCode-1.
		assertTrue(logs(LocoJoyApplication.TAG).contains("7,resultCode-1"));
	}

	@Test
	public void initAnswersTheGameObject() {
		sdk.init("Game", "OnInit");
		assertEquals(List.of("UnitySendMessage Game.OnInit: "), logs("Unity"));
	}

	@Test
	public void loginSendsTheUidOnlyOnSuccess() {
		sdk.login(1, "Game", "OnLogin");
		// The open id is the stub's numeric uid, which is also sent as the login answer.
		assertTrue(sdk.getOpenId().matches("\\d+"));
		assertEquals(List.of("UnitySendMessage Game.OnLogin: " + sdk.getOpenId()), logs("Unity"));
		// None of these failure codes reaches the game, so only the first answer stays.
		for (int code : new int[] {-102, -12, -18006}) {
			MiCommplatform.loginCode = code;
			sdk.login(1, "Game", "OnLogin");
		}
		assertEquals(1, logs("Unity").size());
	}

	@Test
	public void payAnswersTypeAndTipForEachCode() {
		int[] codes = {-18003, 0, -18006, -18004, -1};
		// Code 0 gives type 1 and the success tip; -18006 and -18004 give type 5 with the
		// in-progress and cancel tips; -18003 and -1 give type 5 with the failure tip.
		String[] tips = {"5,\"tip\":\"道具购买失败", "1,\"tip\":\"道具购买成功", "5,\"tip\":\"道具购买操作中", "5,\"tip\":\"道具购买取消", "5,\"tip\":\"道具购买失败"};
		for (int i = 0; i < codes.length; i++) {
			MiCommplatform.payCode = codes[i];
			sdk.pay(3, "金币", "6", "order" + i, "Game", "OnPay");
			assertEquals("UnitySendMessage Game.OnPay: {\"type\":" + tips[i] + "!\",\"itemID\":\"3\",\"channel\":0}", logs("Unity").get(i));
		}
		// The order id and price pass into the MiBuyInfo, with price 6 as amount=6.
		assertTrue(logs("MiCommplatform").get(0).contains("cpOrderId=order0, cpUserInfo=cpUserInfo, amount=6 code=-18003"));
	}

	@Test
	public void exitGameEndsTheProcessOnlyWhenConfirmed() {
		// The default 10001 makes exitGame call System.exit(0); 10002 leaves the process running.
		assertEquals(Integer.valueOf(0), exitStatus());
		MiCommplatform.exitCode = 10002;
		assertNull(exitStatus());
	}

	// the status exitGame asked System.exit for, or null
	private Integer exitStatus() {
		final Integer[] status = {null};
		SecurityManager old = System.getSecurityManager();
		// Recording the status and throwing in checkExit stops System.exit from ending the test
		// JVM; the empty checkPermission lets every other check, including restoring the old
		// manager, pass.
		System.setSecurityManager(new SecurityManager() {
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException();
			}

			public void checkPermission(Permission perm) {}
		});
		try {
			sdk.exitGame();
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(old);
		}
		return status[0];
	}
}
