/*
 * Static helpers that show a titled message dialog on an activity and turn an exception's stack
 * trace into a string.
 */
package com.dalmelia.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class helper
{
	public static void alert(String title, String message, Activity activity)
	{
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.show();
	}

	public static String stackTraceToString(Exception e)
	{
		return Log.getStackTraceString(e);
	}
}
