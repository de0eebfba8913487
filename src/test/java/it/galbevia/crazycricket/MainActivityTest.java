/*
 * Runs MainActivity through its lifecycle under Robolectric and checks what it shows, the services
 * it starts and stops, and each call of the game's services interface. Sign-in is driven by
 * answering the activity's sign-in request with RESULT_OK. After that, the leaderboard and
 * achievement calls open their screens for a result. Scores and unlocks are read back from static
 * collections on Games.Leaderboards and Games.Achievements, which setUp clears so that tests do
 * not see each other's results.
 */
package it.galbevia.crazycricket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import it.galbevia.crazycricket.helpers.Objectives;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The Android start: MainActivity under Robolectric, with the stand-ins of stubs/. The game's GL
 * view is there but never draws, as there is no GL surface.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * This has to run once before any test, so the flag is set before MainActivity's class is
	 * first loaded.
	 */
	@BeforeClass
	public static void noNatives() {
		// AndroidApplication loads libGDX's natives when its class loads; the JVM needs none.
		GdxNativesLoader.disableNativesLoading = true;
	}

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		Games.Leaderboards.scores.clear();
		Games.Achievements.unlocked.clear();
		// setup() takes the activity through create, start and resume, so each test begins with a
		// running, visible activity.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private ViewGroup layout() {
		// The activity's root layout is the first child of the content frame. The game view and
		// then the banner are its children.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void signIn() {
		activity.login();
		// login must open the sign-in screen for a result, and answering it with RESULT_OK
		// completes the sign-in.
		IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(GameHelper.RC_SIGN_IN, signIn.requestCode);
		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null);
	}

	@Test
	public void startShowsTheGameWithAHiddenBannerAndStartsTheServices() {
		assertTrue(layout().getChildAt(0) instanceof SurfaceView);
		assertTrue(layout().getChildAt(1) instanceof AdView);
		assertEquals(View.INVISIBLE, layout().getChildAt(1).getVisibility());
		// EasyTracker holds the activity while it is started and drops it on stop. Starting opens
		// no other screen.
		assertSame(activity, EasyTracker.getInstance(activity).tracked);
		assertNull(shadowOf(activity).getNextStartedActivity());
		signIn();
		assertTrue(activity.getSignedIn());
		// After stopping, getSignedIn is false. A new start brings it back without another sign-in
		// answer.
		controller.pause().stop();
		assertNull(EasyTracker.getInstance(activity).tracked);
		assertFalse(activity.getSignedIn());
		controller.start();
		assertTrue(activity.getSignedIn());
	}

	@Test
	public void signedInLoginAndScreensOpenTheLeaderboardAndAchievements() {
		signIn();
		activity.login();
		activity.getLeaderboard();
		activity.getScores();
		// The newest comes first.
		IntentForResult achievements = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.intent.getAction());
		// login while signed in and getLeaderboard each open the highscore leaderboard for a
		// result, while getScores opened the achievements screen checked above.
		for (int i = 0; i < 2; i++) {
			IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(5001, board.requestCode);
			assertEquals(activity.getString(R.string.leaderboard_highscore), board.intent.getStringExtra(Games.EXTRA_ID));
		}
		activity.logOut();
		assertFalse(activity.getSignedIn());
	}

	@Test
	public void scoresAndAchievementsAreSentOnlyWhileSignedIn() {
		String gold = activity.getString(R.string.achievement_gold_medal);
		// While signed out, these calls store no score, unlock nothing and open no screen.
		activity.submitScore(10);
		activity.achieve(gold);
		activity.getLeaderboard();
		activity.getScores();
		assertTrue(Games.Leaderboards.scores.isEmpty());
		assertTrue(Games.Achievements.unlocked.isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivity());
		signIn();
		activity.submitScore(42);
		activity.achieve("");
		activity.achieve(gold);
		// The score is stored as a Long under the highscore leaderboard id, and only the gold id
		// ends up unlocked.
		assertEquals(Long.valueOf(42), Games.Leaderboards.scores.get(activity.getString(R.string.leaderboard_highscore)));
		assertEquals(Collections.singleton(gold), Games.Achievements.unlocked);
	}

	@Test
	public void achievementIdsFollowObjectives() {
		String[] ids = activity.getAchievements();
		// There are 25 distinct ids, the same size as the fixture's array, indexed by the
		// Objectives constants.
		assertEquals(25, new HashSet<String>(Arrays.asList(ids)).size());
		assertEquals(activity.getString(R.string.achievement_score_20_points_in_one_run), ids[Objectives.POINTS20]);
		assertEquals(activity.getString(R.string.achievement_gold_medal), ids[Objectives.GOLDMEDAL]);
		assertEquals(activity.getString(R.string.achievement_get_big_cannon_powerup), ids[Objectives.POWERUP_BIGCANNON]);
	}

	@Test
	public void bannerShowsAtTheBottomAndHides() {
		activity.showAds();
		View banner = layout().getChildAt(1);
		assertEquals(View.VISIBLE, banner.getVisibility());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The margin is 7 percent of the screen height, with integer division first: a height of
		// 850 gives 8 * 7 = 56, not 59.5.
		assertEquals((dm.heightPixels / 100) * 7, params.bottomMargin);
		activity.hideAds();
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void versionComesFromTheManifestAndLinksOpenInAView() {
		assertEquals("1.1", activity.getAppVersion());
		activity.openURL("https://www.facebook.com/ExampleStudio");
		// openURL must start an ACTION_VIEW intent that carries the parsed address as its data.
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://www.facebook.com/ExampleStudio"), view.getData());
	}
}
