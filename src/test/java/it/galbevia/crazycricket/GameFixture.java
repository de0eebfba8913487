/*
 * Builds one game state per instance, with every libGDX global and AssetLoader field that the game
 * reads replaced first. It also acts as the services interface, so each outward call lands in
 * calls as text. Tests drive it through tap, swipe and frame, and the walk helpers wrap frame with
 * gap closing and beetle removal to reach a wanted score. Gdx and AssetLoader are static, so each
 * new fixture overwrites what the previous test left, and verify counts on the new sound mocks
 * start from zero.
 */
package it.galbevia.crazycricket;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

import it.galbevia.crazycricket.helpers.AssetLoader;
import it.galbevia.crazycricket.helpers.DirtSize;
import it.galbevia.crazycricket.helpers.InputHandler;
import it.galbevia.crazycricket.objects.BitmapButton;
import it.galbevia.crazycricket.objects.Button;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The game as GameScreen joins it, less GameRender (it needs GL): a GameWorld and an InputHandler
 * around a GooglePlayServicesInterface that records its calls. libGDX's graphics, app and GL are
 * mocks of a 400x640 window, so a touch lands on the same game point; sounds, music, fonts, batch
 * and shape renderer are mocks, the atlas regions plain 1x1 regions, the preferences a real file.
 */
public class GameFixture implements GooglePlayServicesInterface {

	/**
	 * Sixty updates of this length make one second, and Utils.getDrawFrame turns it into about one
	 * frame.
	 */
	public static final float DELTA = 1 / 60f;

	/**
	 * Holds each outward service call as text with its argument, in call order. Tests compare it
	 * with contains or with its toString.
	 */
	public final List<String> calls = new ArrayList<String>();
	public boolean signedIn = false;
	/**
	 * Holds one id per index, "achievementN", which tests look up by Objectives constants. A test
	 * may set it to null to check that nothing gets reported.
	 */
	public String[] achievements = new String[25];
	/**
	 * These are mocks passed to the draw calls. Tests verify draws on batch, for example to count
	 * the jump bar's tiles.
	 */
	public final SpriteBatch batch = mock(SpriteBatch.class);
	public final ShapeRenderer shapes = mock(ShapeRenderer.class);
	public GameWorld world;
	public InputHandler input;
	private float runTime = 0;

	public GameFixture() throws Exception {
		// A fixed seed makes every value drawn through MathUtils.random, and so Utils.Random, the
		// same on every run, so the block widths, gaps and power kinds repeat.
		MathUtils.random.setSeed(7);
		// The window matches the 400x640 game size, so the scaling in Utils maps a touch to
		// itself, for example getRealScreenX(370, 400) is 370.
		window(400, 640);
		Gdx.app = mock(Application.class);
		Gdx.gl = mock(GLCommon.class);
		Gdx.gl10 = mock(GL10.class);
		// The temp file is deleted at once so that only its unused path remains and the
		// preferences begin with nothing stored. deleteOnExit removes whatever they write.
		File prefs = File.createTempFile("CrazyCricket", ".xml");
		prefs.delete();
		prefs.deleteOnExit();
		AssetLoader.prefs = new LwjglPreferences(new FileHandle(prefs));
		Texture texture = mock(Texture.class);
		// A nonzero size is needed because TextureRegion divides by the texture's width and height
		// to get its coordinates.
		when(texture.getWidth()).thenReturn(1);
		when(texture.getHeight()).thenReturn(1);
		// getFields reaches only public fields, and set(null, ...) fills the static ones by their
		// type. Fields of other types, such as the animations, are set by hand below.
		for (Field field : AssetLoader.class.getFields()) {
			Class<?> type = field.getType();
			if (type == TextureRegion.class)
				field.set(null, new TextureRegion(texture, 0, 0, 1, 1));
			else if (type == Sound.class || type == Music.class || type == BitmapFont.class)
				field.set(null, mock(type));
			else if (type == Button.class)
				field.set(null, new Button(Color.WHITE));
			else if (type == BitmapButton.class)
				field.set(null, new BitmapButton());
		}
		// The animations are built from regions that the loop has just set, so they must come
		// after it.
		AssetLoader.cricketAnimation = new Animation(0.1f, AssetLoader.cricket);
		AssetLoader.apeAnimation = new Animation(0.05f, AssetLoader.ape);
		AssetLoader.coinAnimation = new Animation(0.08f, AssetLoader.coin1);
		AssetLoader.enemyAnimation = new Animation(0.1f, AssetLoader.enemy);
		for (int i = 0; i < achievements.length; i++)
			achievements[i] = "achievement" + i;
		// setMyScreenSize(true, ...) picks the portrait layout. The landscape test passes false
		// with the sizes swapped.
		world = new GameWorld(this, 400, 640, 200, 320);
		world.setMyScreenSize(true, 400, 640, 200, 320);
		input = new InputHandler(world);
		// GameRender ends the splash.
		world.splashing(false);
	}

	/**
	 * Puts a fresh mock in Gdx.graphics that reports this size. Touches made after the call are
	 * scaled against it, which the landscape test relies on.
	 */
	public void window(int width, int height) {
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(width);
		when(Gdx.graphics.getHeight()).thenReturn(height);
	}

	/**
	 * Down and up happen at the same point, so there is no drag, and the game reads the tap as a
	 * shot or a button press.
	 */
	public void tap(int x, int y) {
		input.touchDown(x, y, 0, 0);
		input.touchUp(x, y, 0, 0);
	}

	/**
	 * Always at x 200. The upward drag is fromY minus toY, so swipe(500, 300) drags 200 pixels up.
	 */
	public void swipe(int fromY, int toY) {
		input.touchDown(200, fromY, 0, 0);
		input.touchUp(200, toY, 0, 0);
	}

	/**
	 * One frame as GameScreen.render runs it: the world's update, then what GameRender draws of a
	 * run, which moves the cricket, the APE and the beetle.
	 */
	public void frame() {
		// runTime only grows here and gives the draws an animation clock that keeps pace with the
		// updates.
		runTime += DELTA;
		world.update(DELTA);
		// When the game is not playing, only the world updates and the three actors are not drawn.
		if (world.isPlaying()) {
			world.getCricket().draw(runTime, DELTA, batch);
			world.getApe().draw(runTime, DELTA, batch);
			world.getEnemy().draw(runTime, DELTA, batch);
		}
	}

	/**
	 * Closes every gap, the ground keeping its length.
	 */
	public void closeGaps() {
		// Adding the spacing to the width moves each block's end to where the next block starts:
		// width 300 and spacing 400 become width 700 and spacing 0.
		for (int i = 0; i < world.getSizesCount(); i++) {
			DirtSize size = world.getSize(i);
			size.setWidth(size.getWidth() + size.getSpacing());
			size.setSpacing(0);
		}
	}

	/**
	 * A frame with no gap and no beetle.
	 */
	public void walk() {
		closeGaps();
		world.getEnemy().clear();
		frame();
	}

	/**
	 * Walks until the run has the given points, for a minute of frames at most.
	 */
	public void walkTo(int points) {
		// 3600 frames of DELTA make 60 seconds. If the score is never reached, the loop just stops
		// and the caller's assertions report it.
		for (int i = 0; i < 3600 && world.getPoints() < points; i++)
			walk();
	}

	/**
	 * Runs on with the gaps, and no beetle, until the run ends, for a minute of frames at most.
	 */
	public void runToTheEnd() {
		for (int i = 0; i < 3600 && !world.isGameOver(); i++) {
			world.getEnemy().clear();
			frame();
		}
	}

	/**
	 * A new run from the title, the tutorial already done, its ground built.
	 */
	public void startRun() {
		// Marking the tutorial done first makes the title tap start a real run. The frame after it
		// builds the ground, which tests then read through getSize.
		AssetLoader.setFirstTime(false);
		tap(200, 100);
		frame();
	}

	@Override
	public void login() {
		calls.add("login");
	}

	@Override
	public void logOut() {
		calls.add("logOut");
	}

	@Override
	public boolean getSignedIn() {
		return signedIn;
	}

	@Override
	public void submitScore(long score) {
		calls.add("submitScore " + score);
	}

	@Override
	public void getLeaderboard() {
		calls.add("getLeaderboard");
	}

	@Override
	public void getScores() {
		calls.add("getScores");
	}

	@Override
	public void getScoresData() {
		calls.add("getScoresData");
	}

	@Override
	public boolean isAchievementUnlocked(String achievement) {
		return false;
	}

	@Override
	public String[] getAchievements() {
		return achievements;
	}

	@Override
	public void achieve(String achievement) {
		calls.add("achieve " + achievement);
	}

	@Override
	public void showAds() {
		calls.add("showAds");
	}

	@Override
	public void hideAds() {
		calls.add("hideAds");
	}

	@Override
	public void openURL(String URL) {
		calls.add("openURL " + URL);
	}

	@Override
	public String getAppVersion() {
		return "1.1";
	}
}
