/*
 * Writes the same static config values as Main, then starts the framework activity with them.
 */
package com.dalmelia.follow.me;

import android.os.Bundle;

import com.dalmelia.framework.MainActivity;
import com.dalmelia.framework.config;

public class TvMain extends MainActivity
{
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		config.adMobIdBanner = "YOUR_ADMOB_BANNER_ID";
		config.adMobIdInterstitial = "YOUR_ADMOB_INTERSTITIAL_ID";
		config.adMobIdReward = "";
		config.adAmazon = "YOUR_AMAZON_APP_KEY";
		config.adPos = "topCenter";
		config.appPath = "followm-e";
		config.debugMode = false;
		
		// The config writes must come before this call so the parent onCreate runs with these
		// values already set.
		super.onCreate( savedInstanceState );
	}
}
