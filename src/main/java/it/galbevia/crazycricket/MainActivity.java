/*
 * Hosts the libGDX game inside an Android activity and acts as its bridge to Google Play Games,
 * Analytics and an AdMob banner. onCreate builds the game view and sets up a GameHelper that never
 * signs in on its own. It then stacks the game and a bottom banner in one RelativeLayout. The
 * lifecycle callbacks forward start, stop and activity results to the helper and the tracker. The
 * Play Games methods check isSignedIn first and post screen work to the UI thread. All state lives
 * in static fields, so each onCreate replaces what the previous one built.
 */
package it.galbevia.crazycricket;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

public class MainActivity extends AndroidApplication implements GooglePlayServicesInterface {
	// Game helper...
	private static GameHelper mHelper;
	// Final request code...
	private final int RC_UNUSED = 5001;
	// Game view...
	private static View gameView = null;
	// Ads stuff...
	private static AdView adView = null;
	private static RelativeLayout layout = null;
	/**
	 * Kept so showAds can reapply the banner's bottom-center placement; null until onCreate builds
	 * it, which showAds checks.
	 */
	private static RelativeLayout.LayoutParams adParams2 = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Leaves libGDX on its OpenGL ES 1.x renderer.
		cfg.useGL20 = false;
		// Window features must be requested before setContentView, which onCreate calls last.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		// Clearing the force-not-fullscreen flag keeps it from overriding the fullscreen flag set
		// just above.
		getWindow().clearFlags(LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Read only to size the banner's bottom margin below.
		int screenHeight = dm.heightPixels;
		// initializeForView returns the game's View instead of making it the content, so it can
		// share a layout with the banner.
		gameView = initializeForView(new CrazyCricket(this), cfg);

		// Create game helper
		mHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);

		// Do not signin at start
		mHelper.setMaxAutoSignInAttempts(0);

		GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {
			@Override
			public void onSignInFailed() {
			}

			@Override
			public void onSignInSucceeded() {
			}
		};

		// The listener's callbacks are empty, so the sign-in outcome is seen only through later
		// isSignedIn checks.
		mHelper.setup(gameHelperListener);

		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		// Runs before adParams2 exists; onCreate is on the UI thread, so the runnable executes at
		// once and its null check turns this call into a no-op.
		showAds();
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		layout = new RelativeLayout(this);
		layout.setBackgroundColor(Color.TRANSPARENT);
		// Added first, so the banner added afterwards is drawn above the game.
		layout.addView(gameView);
		adParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Integer division happens first: on a 1280-pixel-high screen, 1280 / 100 = 12, times 7
		// gives an 84-pixel gap above the bottom edge.
		adParams2.setMargins(0, 0, 0, (screenHeight / 100) * 7);
		layout.addView(adView, adParams2);
		setContentView(layout);
		// The banner stays loaded but invisible until the game calls showAds.
		hideAds();
	}

	@Override
	public void onStart() {
		// After the platform's own start, analytics begins its activity session and GameHelper
		// connects; onStop undoes them in reverse order.
		super.onStart();
		// Global tracking...
		EasyTracker.getInstance(this).activityStart(this);
		// Global playgames...
		mHelper.onStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Global playgames..
		mHelper.onStop();
		// Global tracking...
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so GameHelper can finish sign-in flows it started with startActivityForResult.
		mHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void login() {
		// A signed-out player gets the interactive sign-in flow, while one already signed in is
		// sent straight to the leaderboard.
		if (!mHelper.isSignedIn()) {
			// Sign-in can open dialogs and activities, so it is posted to the UI thread instead of
			// running on the caller's thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mHelper.beginUserInitiatedSignIn();
				}
			});
		} else {
			getLeaderboard();
		}
	}

	@Override
	public void logOut() {
		if (mHelper.isSignedIn())
			mHelper.signOut();
	}

	@Override
	public boolean getSignedIn() {
		return mHelper.isSignedIn();
	}

	@Override
	public void submitScore(long highScore) {
		// Signed-out calls are dropped, not queued, and the submit runs on the caller's thread.
		if (mHelper.isSignedIn())
			Games.Leaderboards.submitScore(mHelper.getApiClient(), getString(R.string.leaderboard_highscore), highScore);
	}

	@Override
	public void getLeaderboard() {
		if (mHelper.isSignedIn()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Uses the same leaderboard ID from resources that submitScore posts to.
					startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mHelper.getApiClient(), getString(R.string.leaderboard_highscore)), RC_UNUSED);
				}
			});
		}
	}

	@Override
	public void getScores() {
		if (mHelper.isSignedIn()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					startActivityForResult(Games.Achievements.getAchievementsIntent(mHelper.getApiClient()), RC_UNUSED);
				}
			});
		}
	}

	@Override
	public void getScoresData() {
		if (mHelper.isSignedIn()) {
		}
	}

	@Override
	public void achieve(String achievement) {
		if (mHelper.isSignedIn()) {
			// An empty ID is skipped, and nothing is recorded locally here.
			if (achievement.length() > 0) {
				Games.Achievements.unlock(mHelper.getApiClient(), achievement);
			}
		}
	}

	@Override
	public boolean isAchievementUnlocked(String achievement) {
		return false;
	}

	@Override
	public String[] getAchievements() {
		// Builds a new array of the 25 achievement IDs from string resources on each call, always
		// in this order.
		String[] achievements = { getString(R.string.achievement_score_20_points_in_one_run), getString(R.string.achievement_score_40_points_in_one_run), getString(R.string.achievement_get_2_powerups_in_one_run), getString(R.string.achievement_score_2_points_jumping_2_times), getString(R.string.achievement_score_5_points_jumping_5_times), getString(R.string.achievement_score_10_points_jumping_10_times), getString(R.string.achievement_score_80_points_in_one_run), getString(R.string.achievement_score_100_points_in_one_run), getString(R.string.achievement_score_200_points_in_one_run), getString(R.string.achievement_score_20_points_jumping_20_times), getString(R.string.achievement_score_30_points_jumping_30_times), getString(R.string.achievement_get_5_powerups_in_one_run), getString(R.string.achievement_get_8_powerups_in_one_run), getString(R.string.achievement_get_10_powerups_in_one_run), getString(R.string.achievement_bronze_medal), getString(R.string.achievement_silver_medal), getString(R.string.achievement_gold_medal), getString(R.string.achievement_killa_a_red_beetle), getString(R.string.achievement_kill_10_red_beetles_in_total), getString(R.string.achievement_kill_20_red_beetles_in_total), getString(R.string.achievement_get_extreme_jump_powerup), getString(R.string.achievement_get_no_fall_powerup), getString(R.string.achievement_get_big_cricket_powerup), getString(R.string.achievement_get_slow_motion_powerup), getString(R.string.achievement_get_big_cannon_powerup) };
		return achievements;
	}

	@Override
	public void showAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Reapplying adParams2 restores the banner's bottom-center placement and its
				// margin.
				if (adParams2 != null) {
					adView.setVisibility(View.VISIBLE);
					adView.setLayoutParams(adParams2);
				}
			}
		});
	}

	@Override
	public void hideAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.INVISIBLE);
			}
		});
	}

	@Override
	public String getAppVersion() {
		// Starts empty, so a failed package lookup returns an empty string after the stack trace
		// is printed.
		String version = "";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public void openURL(final String URL) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// ACTION_VIEW lets the system choose an app for whatever scheme the URL carries.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
				startActivity(intent);
			}
		});
	}
}
