package com.dalmelia.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.dalmelia.follow.me.R;

public class GameCenterImpl extends GameCenter implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	private GoogleApiClient mGoogleApiClient;
	
	/**
	 * Must differ from the two request codes below, because onActivityResult reacts only to this
	 * code.
	 */
	private static int RC_SIGN_IN = 9001;

	static int REQUEST_ACHIEVEMENTS = 10101;
	static int REQUEST_LEADERBOARD = 10102;

	boolean initialLogInCalled = false;
	 
	// Has the user clicked the sign-in button?
	private boolean mSignInClicked = false;

	private static final String TAG = "logging";
	
	boolean logedIn = false;

	// indicates the user is currently resolving a sign in error
	private boolean mResolvingConnectionFailure = false;
	
	// cleared after the first automatic sign-in attempt, so the user
	// isn't prompted to sign in again on startup
	private boolean mAutoStartSignInFlow = true;
	
	public GameCenterImpl(Activity act)
	{
		super(act);
		
		activity = act;
	}
	
	@Override
	public void init()
	{
		super.init();
		
		// Create the Google Api Client with access to the Play Game services
		mGoogleApiClient = new GoogleApiClient.Builder(activity)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES)
				.build();	
	}
	
	// Call when the sign-in button is clicked
	@Override
	public void login()
	{
		mSignInClicked = true;
		// Until this is set, onResume does not connect, so startup never signs in on its own.
		initialLogInCalled = true;
		mGoogleApiClient.connect();

	}
	
	@Override
	public void logout()
	{
		Games.signOut(mGoogleApiClient);
	}
	
	@Override
	public void reportScore(String category, float score)
	{
		// Calls made while logged out are dropped silently.
		if( logedIn )
		{
			try
			{
				Games.Leaderboards.submitScore(mGoogleApiClient,
	        		category,
					(long)score);		
			}
			catch(Exception e)
			{
		    	helper.alert("Game Services Error", "Error occurred - reportScore", activity);
		    	
				Log.e(TAG, "reportScore error: ");
				Log.e(TAG, helper.stackTraceToString(e));
			}
		}
	}
	
	@Override
	public void reportAchievement(String identifier, float percentage)
	{
		// Only progress of 99 percent or more unlocks the achievement, so 98.5 does nothing.
		if( logedIn && percentage >= 99.0f )
		{
			try
			{
				Games.Achievements.unlock(mGoogleApiClient, identifier);	
			}
			catch(Exception e)
			{
		    	helper.alert("Game Services Error", "Error occurred - reportAchievement: " + identifier, activity);
		    	
				Log.e(TAG, "reportAchievement error: ");
				Log.e(TAG, helper.stackTraceToString(e));
				
				CppCom.gameCenterResetAchievement(identifier);
			}
		}		
	}
	
	@Override
	public void showScores(String category)
	{
		if( logedIn )
		{
			try
			{
				activity.startActivityForResult(
						Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, category),
						REQUEST_LEADERBOARD);
			}
			catch(Exception e)
			{
		    	helper.alert("Game Services Error", "Error occurred - showScores (" + category + ")", activity);
		    	
				Log.e(TAG, "showScores error: ");
				Log.e(TAG, helper.stackTraceToString(e));
			}
		}
	}
	
	@Override
	public void showAchievements()
	{
		if( logedIn )
		{
			try
			{
				activity.startActivityForResult(
						Games.Achievements.getAchievementsIntent(mGoogleApiClient),
						REQUEST_ACHIEVEMENTS);
			}
			catch(Exception e)
			{
		    	helper.alert("Game Services Error", "Error occurred - showAchievements", activity);
		    	
				Log.e(TAG, "showAchievements error: ");
				Log.e(TAG, helper.stackTraceToString(e));
			}
		}
	}
	
	@Override
	public void onStart(Activity act)
	{
	}
	
	@Override
	public void onResume()
	{
		// reconnect only once the user has asked to log in
		if( initialLogInCalled )
			mGoogleApiClient.connect();
	}
	
	@Override
	public void onStop()
	{
		if (mGoogleApiClient.isConnected()) 
			mGoogleApiClient.disconnect();

		// Stays false until onConnected runs again, so game calls are skipped until the client is
		// back.
		logedIn = false;
	}
				
	@Override
	public void onConnected(Bundle connectionHint)
	{
		logedIn = true;
		
		CppCom.gameCenterAvailable(true);		
		String name = Games.Players.getCurrentPlayer(mGoogleApiClient).getDisplayName();
		String title = Games.Players.getCurrentPlayer(mGoogleApiClient).getTitle();
		
	    Log.d(TAG, "play game login success");
	    
	    CppCom.gameCenterSetPlayerInfo( title, name );
	}

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
		logedIn = false;
		
		Log.d(TAG, "play game login failed");
		
		CppCom.gameCenterAvailable(false);
		
	    // Only one sign-in resolution runs at a time; this is cleared again when RC_SIGN_IN
	    // returns.
	    if (mResolvingConnectionFailure) 
	    {
    		// already resolving
	      return;
	    }

	    // if the sign-in button was clicked or if auto sign-in is enabled,
	    // launch the sign-in flow
	    if (mSignInClicked || mAutoStartSignInFlow) 
	    {
	        // Both triggers are cleared, so a later failure starts no new flow unless login() is
	        // called again.
	        mAutoStartSignInFlow = false;
	        mSignInClicked = false;
	        mResolvingConnectionFailure = true;

	        // Attempt to resolve the connection failure using BaseGameUtils,
	        // falling back to the generic R.string.unknown_error message.
	        if (!BaseGameUtils.resolveConnectionFailure(activity, mGoogleApiClient, result, RC_SIGN_IN, activity.getResources().getString(R.string.unknown_error))) 
	        {
	        	// No resolution was started, so the guard is cleared; otherwise every later
	        	// failure would return early.
	        	mResolvingConnectionFailure = false;
	        }
	    }
	}

	// Called when the client is temporarily disconnected.
	@Override
	public void onConnectionSuspended(int cause)
	{
		// Attempt to reconnect
		
		mGoogleApiClient.connect();
	}

	@Override
	 public void onActivityResult(int requestCode, int responseCode,
	         Intent intent)
	 {
	     if (requestCode == RC_SIGN_IN)
	     {
	         mSignInClicked = false;
	         mResolvingConnectionFailure = false;
	         // A successful sign-in only reconnects, and logedIn becomes true once onConnected
	         // runs.
	         if (responseCode == Activity.RESULT_OK) 
	         {
	             mGoogleApiClient.connect();
	         } 
	         else 
	         {
	             // Bring up an error dialog to alert the user that sign-in
	             // failed, using R.string.sign_in_failed.
	             BaseGameUtils.showActivityResultError(activity,
	                     requestCode, responseCode, R.string.sign_in_failed);
	         }
	     }
	 }
}
