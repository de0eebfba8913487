/*
 * Stand-in for the Play Games API, which no registry reachable here serves. Nothing is sent: the
 * leaderboards keep the best score sent for each id, the achievements the ids unlocked, in memory.
 * Their screens are intents that name the screen and the id they show.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {

	public static final String EXTRA_ID = "id";

	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
	public static final AchievementsApi Achievements = new AchievementsApi();

	public static class LeaderboardsApi {
		public final Map<String, Long> scores = new HashMap<String, Long>();

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long best = scores.get(leaderboardId);
			// Always counts a higher score as better, though Play Games leaderboards can be set to
			// rank lower scores first.
			if (best == null || score > best)
				scores.put(leaderboardId, score);
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra(EXTRA_ID, leaderboardId);
		}
	}

	public static class AchievementsApi {
		public final Set<String> unlocked = new HashSet<String>();

		public void unlock(GoogleApiClient client, String id) {
			unlocked.add(id);
		}

		public Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}
	}
}
