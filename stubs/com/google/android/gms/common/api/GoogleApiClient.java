// Stand-in for Google Play services' GoogleApiClient: signs in with the device's Google account.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import com.google.android.gms.common.ConnectionResult;
import java.util.*;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context) { client.context = context; }

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			client.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			client.failedListener = listener;
			return this;
		}

		/**
		 * The API and scope arguments are ignored here.
		 */
		public Builder addApi(Object api) { return this; }

		public Builder addScope(Object scope) { return this; }

		public GoogleApiClient build() { return client; }
	}

	private Context context;
	private ConnectionCallbacks callbacks;
	private OnConnectionFailedListener failedListener;
	public Account account;
	public final Map<String, Long> bestScores = new HashMap<>();
	public final Set<String> unlocked = new LinkedHashSet<>();

	/**
	 * Calls back synchronously before returning, using the first Google account; the real client
	 * connects asynchronously.
	 */
	public void connect() {
		if (account != null)
			return;
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		if (accounts.length == 0) {
			failedListener.onConnectionFailed(new ConnectionResult(new Intent(Settings.ACTION_ADD_ACCOUNT)));
			return;
		}
		account = accounts[0];
		callbacks.onConnected(null);
	}

	public void disconnect() { account = null; }

	public boolean isConnected() { return account != null; }
}
