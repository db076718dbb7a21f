// Stand-in for the Play Games samples' BaseGameUtils helper.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		if (result.hasResolution())
			result.startResolutionForResult(activity, requestCode);
		else
			new AlertDialog.Builder(activity).setMessage(fallbackErrorMessage).show();
		return result.hasResolution();
	}

	public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorDescription) {
		// Ignores actResp and always shows errorDescription; the real helper picks its message by
		// response code.
		new AlertDialog.Builder(activity).setMessage(errorDescription).show();
	}
}
