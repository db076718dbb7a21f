/*
 * Native calls into the followme library, loaded once on class initialisation, reporting sign-in
 * state, player info and achievement resets.
 */
package com.dalmelia.framework;

public class CppCom
{
	static
	{
		System.loadLibrary("followme");
	}

	public static native void gameCenterAvailable(boolean available);
	public static native void gameCenterSetPlayerInfo(String title, String name);
	public static native void gameCenterResetAchievement(String identifier);
}
