/*
 * Defines what a game-services backend must do: sign in and out, report and show scores and
 * achievements, and react to the activity's start, resume, stop and result callbacks. Subclasses
 * reach the activity passed at construction through activity.
 */
package com.dalmelia.framework;

import android.app.Activity;
import android.content.Intent;

public abstract class GameCenter
{
	protected Activity activity;

	public GameCenter(Activity act)
	{
		activity = act;
	}

	/**
	 * Runs once, just after construction in MainActivity; it does nothing unless a subclass
	 * overrides it.
	 */
	public void init()
	{
	}

	public abstract void login();
	public abstract void logout();
	public abstract void reportScore(String category, float score);
	public abstract void reportAchievement(String identifier, float percentage);
	public abstract void showScores(String category);
	public abstract void showAchievements();
	public abstract void onStart(Activity act);
	public abstract void onResume();
	public abstract void onStop();
	public abstract void onActivityResult(int requestCode, int responseCode, Intent intent);
}
