/*
 * Hosts the game and hands each lifecycle step and each activity result to one GameCenterImpl
 * built in onCreate. Every call goes to the backend only after the matching Activity super call
 * has run.
 */
package com.dalmelia.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity
{
	/**
	 * Static so other code can reach the backend; each onCreate replaces it with a new one for the
	 * new activity.
	 */
	public static GameCenter gameCenter;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		gameCenter = new GameCenterImpl( this );
		gameCenter.init();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		gameCenter.onStart( this );
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		gameCenter.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		gameCenter.onStop();
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		gameCenter.onActivityResult( requestCode, resultCode, data );
	}
}
