/*
 * Process-wide static settings for ad ids, ad position, app path and debug mode.
 */
package com.dalmelia.framework;

public class config
{
	public static String adMobIdBanner;
	public static String adMobIdInterstitial;
	public static String adMobIdReward;
	public static String adAmazon;
	public static String adPos;
	public static String appPath;
	public static boolean debugMode;
}
