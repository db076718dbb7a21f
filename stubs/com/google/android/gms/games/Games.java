// Stand-in for Google Play Games services: scores and achievements kept on the client.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.ArrayList;

public final class Games {
	public static final Object API = "games", SCOPE_GAMES = "games";

	static GoogleApiClient connected(GoogleApiClient client) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected");
		return client;
	}

	public static void signOut(GoogleApiClient client) { connected(client).disconnect(); }

	public static final class Players {
		private final String name;

		private Players(String name) { this.name = name; }

		public static Players getCurrentPlayer(GoogleApiClient client) { return new Players(connected(client).account.name); }

		public String getDisplayName() { return name; }

		/**
		 * Always null here; the real player's title comes from the service.
		 */
		public String getTitle() { return null; }
	}

	public static final class Leaderboards {
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// Keeps only the highest score in memory; the real call submits to the server.
			connected(client).bestScores.merge(leaderboardId, score, Math::max);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("games.LEADERBOARD").putExtra("leaderboardId", leaderboardId).putExtra("score", connected(client).bestScores.get(leaderboardId));
		}
	}

	public static final class Achievements {
		public static void unlock(GoogleApiClient client, String id) { connected(client).unlocked.add(id); }

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("games.ACHIEVEMENTS").putStringArrayListExtra("unlocked", new ArrayList<>(connected(client).unlocked));
		}
	}
}
