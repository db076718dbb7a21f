/*
 * Drives the game-service glue under Robolectric. ShadowCppCom replaces the native bridge and
 * records each call as a string in heard, and the Play services classes sign in with whatever
 * Google account the shadow AccountManager holds. Each test calls start, which clears heard,
 * builds the activity and takes the GameCenterImpl that onCreate stored in
 * MainActivity.gameCenter. start can also add an account and log in. The asserts then read heard,
 * the next activity started for a result, and the latest alert dialog.
 */
package com.dalmelia.follow.me;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.Activity;
import android.provider.Settings;
import com.dalmelia.framework.*;
import com.google.android.gms.common.ConnectionResult;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameCenterTest.ShadowCppCom.class)
public class GameCenterTest
{
	@Implements(CppCom.class)
	public static class ShadowCppCom
	{
		/**
		 * Static because the shadowed native methods are static; it outlives each test, which is
		 * why start clears it first.
		 */
		static final List<String> heard = new ArrayList<>();

		@Implementation
		protected static void gameCenterAvailable(boolean available) { heard.add("available " + available); }

		@Implementation
		protected static void gameCenterSetPlayerInfo(String title, String name) { heard.add(title + " " + name); }

		@Implementation
		protected static void gameCenterResetAchievement(String identifier) { heard.add("reset " + identifier); }
	}

	final List<String> heard = ShadowCppCom.heard;
	ActivityController<? extends MainActivity> controller;
	Activity activity;
	GameCenterImpl gameCenter;

	void start(Class<? extends MainActivity> type, boolean loggedIn)
	{
		heard.clear();
		// setup runs create, start and resume, so the backend's init, onStart and onResume have
		// all run before the login below.
		controller = Robolectric.buildActivity(type).setup();
		activity = controller.get();
		gameCenter = (GameCenterImpl) MainActivity.gameCenter;
		if (loggedIn)
		{
			addAccount();
			gameCenter.login();
		}
	}

	void addAccount()
	{
		shadowOf(AccountManager.get(activity)).addAccount(new Account("player@example.com", "com.google"));
	}

	IntentForResult started()
	{
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	String alert()
	{
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void phoneAndTvStartWithoutSigningIn()
	{
		for (Class<? extends MainActivity> type : asList(Main.class, TvMain.class))
		{
			start(type, false);
			assertEquals("followm-e", config.appPath);
			// With no account and no login, the lifecycle calls reach neither the native bridge
			// nor any sign-in screen.
			assertTrue(heard.isEmpty());
			assertNull(started());
		}
	}

	@Test
	public void failedSignInShowsAnErrorOrResolves()
	{
		start(Main.class, false);
		// A result with no Intent has no resolution, so the fallback unknown_error message is
		// expected.
		gameCenter.onConnectionFailed(new ConnectionResult(null));
		assertEquals(activity.getString(R.string.unknown_error), alert());
		gameCenter.login();
		// The login with no account is expected to report unavailable once more and to resolve its
		// failure by starting ACTION_ADD_ACCOUNT with request code 9001.
		assertEquals(asList("available false", "available false"), heard);
		IntentForResult resolution = started();
		assertEquals(Settings.ACTION_ADD_ACCOUNT, resolution.intent.getAction());
		assertEquals(9001, resolution.requestCode);
		shadowOf(activity).receiveResult(resolution.intent, Activity.RESULT_CANCELED, null);
		assertEquals(activity.getString(R.string.sign_in_failed), alert());
		// This login still finds no account, so it adds a third "available false" and starts a new
		// resolution; with the account added, the OK result leads to "available true" at index 3.
		gameCenter.login();
		addAccount();
		shadowOf(activity).receiveResult(started().intent, Activity.RESULT_OK, null);
		assertEquals("available true", heard.get(3));
	}

	@Test
	public void loginThenScoresAndAchievementsReachTheGame()
	{
		start(Main.class, true);
		// The title is null and the name is the account's name, so one login records two entries.
		assertEquals(asList("available true", "null player@example.com"), heard);
		gameCenter.reportScore("board", 120.7f);
		gameCenter.showScores("board");
		IntentForResult shown = started();
		assertEquals(10102, shown.requestCode);
		// Expecting 120 rather than 121 shows that 120.7f is truncated, not rounded, on its way to
		// the long score.
		assertEquals(120L, shown.intent.getLongExtra("score", 0));
		gameCenter.reportAchievement("almost", 98.5f);
		gameCenter.reportAchievement("done", 99);
		gameCenter.showAchievements();
		shown = started();
		assertEquals(10101, shown.requestCode);
		// Only "done" at 99 gets unlocked and "almost" at 98.5 does not, so the unlock threshold
		// lies above 98.5 and at most 99.
		assertEquals(asList("done"), shown.intent.getStringArrayListExtra("unlocked"));
	}

	@Test
	public void afterLogoutServiceErrorsAlert()
	{
		start(Main.class, true);
		gameCenter.logout();
		// After sign-out the client is disconnected and the Games calls throw
		// IllegalStateException. The test expects the error to be alerted with the call and id,
		// logged under tag logging, and sent to the native side as a reset, the third heard entry.
		gameCenter.reportAchievement("done", 100);
		assertEquals("Game Services Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("Error occurred - reportAchievement: done", alert());
		assertEquals("reset done", heard.get(2));
		assertTrue(ShadowLog.getLogsForTag("logging").toString().contains("IllegalStateException"));
	}

	@Test
	public void stopDropsCallsAndResumeOrSuspensionReconnects()
	{
		start(Main.class, true);
		controller.pause().stop();
		// While stopped, the report is expected to be dropped silently, with no error dialog.
		gameCenter.reportScore("board", 5);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Resuming signs in again, so "available true" appears a second time at index 2.
		controller.restart().resume();
		assertEquals("available true", heard.get(2));
		controller.pause().stop();
		// A suspension also reconnects even though the activity is stopped: "available true"
		// appears a third time at index 4.
		gameCenter.onConnectionSuspended(1);
		assertEquals("available true", heard.get(4));
	}
}
