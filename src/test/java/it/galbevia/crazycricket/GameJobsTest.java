/*
 * Each test builds a fresh GameFixture, drives the game with taps, swipes and frames, and then
 * checks the world's state, the recorded service calls and the sound mocks. Button tests first
 * call a button's draw with a rectangle and then tap inside that rectangle. Runs begin through
 * startRun. Longer stretches are reached by walking frames with the gaps closed and the beetle
 * cleared.
 */
package it.galbevia.crazycricket;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Region;

import it.galbevia.crazycricket.helpers.AssetLoader;
import it.galbevia.crazycricket.helpers.DefaultSettings;
import it.galbevia.crazycricket.helpers.Objectives;
import it.galbevia.crazycricket.objects.Ape;
import it.galbevia.crazycricket.objects.Cricket;
import it.galbevia.crazycricket.objects.Enemy;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * One test a thing the game does, through GameWorld and InputHandler.
 */
public class GameJobsTest {

	private GameFixture game;
	private GameWorld world;

	@Before
	public void setUp() throws Exception {
		game = new GameFixture();
		world = game.world;
	}

	@Test
	public void loadFindsEveryAssetItReads() throws Exception {
		// The loader's source is read as text, so its findRegion and internal literals are checked
		// without running it. The paths are relative, so the test has to run from the project
		// root.
		String loader = new String(Files.readAllBytes(Paths.get(
				"src/main/java/it/galbevia/crazycricket/helpers/AssetLoader.java")), "UTF-8");
		FileHandle data = new FileHandle("src/main/assets/data");
		Set<String> regions = new HashSet<String>();
		// TextureAtlasData parses the pack file without loading any images and gives every region
		// name the atlas declares.
		for (Region region : new TextureAtlasData(data.child("textures.pack"), data, false).getRegions())
			regions.add(region.name);
		// Only literal names match \w+, so a region fetched by a computed name is not checked
		// here.
		Matcher found = Pattern.compile("findRegion\\(\"(\\w+)\"\\)").matcher(loader);
		int count = 0;
		for (; found.find(); count++)
			assertTrue(found.group(1), regions.contains(found.group(1)));
		// The count pins how many literal lookups the loader makes, so adding or removing one
		// means changing it here too.
		assertEquals(37, count);
		Matcher file = Pattern.compile("internal\\(\"(data/[\\w.]+)\"\\)").matcher(loader);
		for (count = 0; file.find(); count++)
			assertTrue(file.group(1), new File("src/main/assets", file.group(1)).length() > 0);
		assertEquals(14, count);
		// Parsing each font's descriptor and finding a glyph for 'A' shows that the font files are
		// readable.
		assertTrue(new BitmapFontData(data.child("font.fnt"), true).getGlyph('A') != null);
		assertTrue(new BitmapFontData(data.child("normal.fnt"), true).getGlyph('A') != null);
	}

	@Test
	public void tapOnTheTitleStartsARun() {
		// While the splash runs, the title ignores taps.
		world.splashing(true);
		game.tap(200, 100);
		assertFalse(world.isPlaying());
		world.splashing(false);
		game.tap(200, 100);
		assertTrue(world.isPlaying());
		assertTrue(game.calls.contains("showAds"));
	}

	@Test
	public void tutorialWaitsForAJumpAndThenAShot() {
		// The tutorial is not marked done here, so this tap enters it, and the tutorial builds no
		// ground.
		game.tap(200, 100);
		game.frame();
		assertEquals(0, world.getSizesCount());
		Cricket cricket = world.getCricket();
		// A tap before the tutorial's jump does not shoot.
		game.tap(200, 300);
		assertFalse(cricket.haveShooted());
		game.swipe(500, 300);
		assertTrue(cricket.haveJumped());
		// Waits up to 120 frames, two seconds, for the cricket to land before the tutorial's shot.
		for (int i = 0; i < 120 && cricket.isFlying(); i++)
			game.frame();
		game.tap(200, 300);
		assertTrue(cricket.haveShooted());
		// GameRender's tutorial then stores the end; the run's ground is built from the next frame.
		AssetLoader.setFirstTime(false);
		game.frame();
		assertEquals(5, world.getSizesCount());
	}

	@Test
	public void swipeUpJumpsAndFillsTheJumpBar() {
		game.startRun();
		Cricket cricket = world.getCricket();
		// Only the press is made. The drag stays open, so the bar can be drawn against it at y
		// 395.
		game.input.touchDown(200, 500, 0, 0);
		// Half of maxJumpY fills half of the bar's 196 inner pixels, in rows of 6 one-pixel tiles.
		world.getJumpBar().draw(0, game.batch, 190, 620, 200, 10, cricket.getInitY(), 395);
		verify(game.batch, times(98 * 6)).draw(eq(AssetLoader.power), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		game.input.touchUp(200, 300, 0, 0);
		// Releasing at 300 after pressing at 500 is a 200 pixel drag. That is well past the 16
		// that GameRulesTest finds is the least that jumps, so it counts one jump.
		assertEquals(1, cricket.getJumps());
		assertTrue(cricket.isFlying());
		game.frame();
		// y grows downward, so a y below the base means the cricket has risen.
		assertTrue(cricket.getPosition().y < world.getBase());
		verify(AssetLoader.jump).play();
	}

	@Test
	public void tapShootsAndHitsKillTheBeetle() {
		game.startRun();
		world.newEnemy(false);
		Enemy enemy = world.getEnemy();
		// The beetle stands in the ball's path.
		enemy.getPosition().x = 200;
		game.tap(200, 300);
		verify(AssetLoader.shoot).play();
		// Each step pairs an update with the cricket's draw, as GameFixture.frame does, for up to
		// a second.
		for (int i = 0; i < 60 && !enemy.isDied(); i++) {
			world.update(GameFixture.DELTA);
			world.getCricket().draw(0, GameFixture.DELTA, game.batch);
		}
		assertTrue(enemy.isDied());
		// The beetle died from the shots and not by falling, and the kill adds one to the stored
		// beetle total.
		assertFalse(enemy.isFall());
		assertEquals(1, AssetLoader.getBeetles());
		assertFalse(world.isGameOver());
	}

	@Test
	public void runScoresBlockByBlockUntilAGap() {
		game.startRun();
		// The first block is always the wide 600 one.
		assertEquals(600, world.getSize(0).getWidth());
		game.walkTo(3);
		assertEquals(3, world.getPoints());
		verify(AssetLoader.point, times(3)).play();
		// With the gaps left open and no beetle, only a fall can end the run.
		game.runToTheEnd();
		assertTrue(world.isGameOver());
		assertTrue(world.getCricket().isFall());
		verify(AssetLoader.fall).play();
	}

	@Test
	public void specialBlockBringsABeetleThatEndsTheRunOnTouch() {
		game.startRun();
		Enemy enemy = world.getEnemy();
		// The beetle only comes with a special block, so this walks up to 3000 frames, 50 seconds,
		// waiting for one.
		for (int i = 0; i < 3000 && !enemy.isAttacking(); i++)
			game.walk();
		assertTrue(enemy.isAttacking());
		// The beetle starts beyond the game width, off the right of the 400 wide screen.
		assertTrue(enemy.getPosition().x > world.getGameWidth());
		for (int i = 0; i < 600 && !world.isGameOver(); i++) {
			// No gaps, and a long last block keeps ground under the beetle.
			game.closeGaps();
			world.getSize(world.getSizesCount() - 1).setWidth(2000);
			game.frame();
		}
		// The run is over with neither a fall nor a dead beetle, so the beetle's touch ended it.
		assertTrue(world.isGameOver());
		assertFalse(enemy.isDied());
		assertFalse(world.getCricket().isFall());
		verify(AssetLoader.dead).play();
	}

	@Test
	public void apeDropsPowersThatLastPowerTime() {
		game.startRun();
		Ape ape = world.getApe();
		// Walks up to 700 frames until the APE drops a power.
		for (int i = 0; i < 700 && !ape.getPower().isGetting(); i++)
			game.walk();
		assertTrue(ape.getPower().isGetting());
		// The player catches it.
		ape.getPower().getPosition().set(world.getCricket().getPosition());
		game.walk();
		assertEquals(1, world.getPowerups());
		assertTrue(world.isPoweringAll());
		// The kinds are 0 to 4, the same set that GameRulesTest rolls from Power.
		assertTrue(world.getPowerType() >= 0 && world.getPowerType() <= 4);
		verify(AssetLoader.powerSound).play();
		// The loop treats powerTime as a count of frames, with two to spare, so a change in its
		// unit breaks this test.
		for (int i = 0; i < DefaultSettings.powerTime + 2; i++)
			game.walk();
		assertFalse(world.isPoweringAll());
	}

	@Test
	public void pauseButtonFreezesTheRun() {
		game.startRun();
		// The pause button's draw gives it the rectangle 350, 10, 40x40, and the tap at 370, 30
		// falls inside it.
		AssetLoader.pauseButton.draw(0, game.batch, 350, 10, 40, 40, AssetLoader.pause);
		game.tap(370, 30);
		assertTrue(world.isPaused());
		long x = world.getCurrentX();
		game.frame();
		// While paused, neither the frame nor a swipe may move the ground or make a jump.
		game.swipe(500, 300);
		assertEquals(x, world.getCurrentX());
		assertEquals(0, world.getCricket().getJumps());
		game.tap(370, 30);
		assertFalse(world.isPaused());
		game.frame();
		assertTrue(world.getCurrentX() > x);
	}

	@Test
	public void gameOverSavesTheRecordWithItsMedalAndRetryStartsAgain() {
		game.startRun();
		// Twelve points on closed gaps, then a fall through the open ones. The test expects a
		// bronze medal at that score.
		game.walkTo(12);
		game.runToTheEnd();
		int points = world.getPoints();
		assertTrue(world.isBest());
		// With fresh preferences any score is a record, and the stored total of points equals this
		// run's points.
		assertEquals(points, AssetLoader.getHighscore());
		assertEquals(points, AssetLoader.getPoints());
		assertTrue(game.calls.contains("submitScore " + points));
		assertTrue(world.isAchieved(Objectives.BRONZEMEDAL));
		// Retry is drawn at 32, 266, 165x35, so the tap at 100, 280 lands inside it.
		AssetLoader.retryButton.draw(0, game.batch, game.shapes, 32, 266, 165, 35, Color.WHITE, "Retry");
		game.tap(100, 280);
		assertTrue(world.isPlaying());
		assertFalse(world.isGameOver());
		assertEquals(0, world.getPoints());
	}

	@Test
	public void achievementsOfARunAreSavedAndSent() {
		game.startRun();
		// The id checked is "achievement" plus the POINTS20 index from the fixture's array, and it
		// must be both stored and sent.
		game.walkTo(20);
		assertTrue(AssetLoader.getAchievement("achievement" + Objectives.POINTS20));
		assertTrue(game.calls.contains("achieve achievement" + Objectives.POINTS20));
	}

	@Test
	public void menuTogglesTheSoundAndGoesHome() {
		// On the title, the menu button drawn at 75, 280, 250x40 takes the tap at 200, 300.
		AssetLoader.menuButton.draw(0, game.batch, game.shapes, 75, 280, 250, 40, Color.WHITE, "Menu'");
		game.tap(200, 300);
		assertTrue(world.isMenu());
		AssetLoader.menuButton.reset();
		AssetLoader.soundButton.draw(0, game.batch, 180, 220, 40, 40, AssetLoader.audio);
		// The ambient mock reports that it is playing, so the first toggle turns sound off and
		// stops it. The second toggle sees it stopped and plays it again.
		when(AssetLoader.ambient.isPlaying()).thenReturn(true);
		game.tap(200, 240);
		assertFalse(AssetLoader.getSounds());
		verify(AssetLoader.ambient).stop();
		when(AssetLoader.ambient.isPlaying()).thenReturn(false);
		game.tap(200, 240);
		assertTrue(AssetLoader.getSounds());
		verify(AssetLoader.ambient).play();
		AssetLoader.homeButton.draw(0, game.batch, game.shapes, 75, 320, 250, 40, Color.WHITE, "Home");
		// Home leaves the menu for the title, so no run starts.
		game.tap(200, 340);
		assertFalse(world.isMenu());
		assertFalse(world.isPlaying());
	}

	@Test
	public void aboutButtonsOpenTheirAddresses() {
		AssetLoader.aboutButton.draw(0, game.batch, game.shapes, 75, 330, 250, 40, Color.WHITE, "About");
		// The about button takes the tap at 200, 350. After reset, the same tap on the about
		// screen must not start a run.
		game.tap(200, 350);
		assertTrue(world.isAbout());
		AssetLoader.aboutButton.reset();
		game.tap(200, 350);
		assertFalse(world.isPlaying());
		AssetLoader.logoButton.draw(0, game.batch, 100, 120, 200, 50, AssetLoader.logo);
		AssetLoader.fbButton.draw(0, game.batch, 140, 420, 50, 50, AssetLoader.facebook);
		AssetLoader.psButton.draw(0, game.batch, 200, 420, 50, 50, AssetLoader.playstore);
		// Logo first, then the two icons, each tapped inside its own rectangle. The last three
		// calls must be their openURL calls, in this order.
		game.tap(200, 140);
		game.tap(160, 440);
		game.tap(220, 440);
		assertEquals("[openURL http://www.example-studio.example/, openURL https://www.facebook.com/ExampleStudio, "
				+ "openURL https://play.google.com/store/apps/developer?id=ExampleStudio]",
				game.calls.subList(game.calls.size() - 3, game.calls.size()).toString());
	}

	@Test
	public void titleButtonsOpenAchievementsAndPlayGames() {
		AssetLoader.highscoreButton.draw(0, game.batch, game.shapes, 75, 330, 250, 40, Color.WHITE, "Achievements");
		AssetLoader.playGamesButton.draw(0, game.batch, 340, 10, 50, 50, AssetLoader.playgames);
		// The first tap hits Achievements at 75, 330 and the second hits the icon at 340, 10. The
		// recorded calls must be getScores and then login, and no run starts.
		game.tap(200, 350);
		game.tap(360, 30);
		assertEquals("[getScores, login]", game.calls.toString());
		assertFalse(world.isPlaying());
	}

	@Test
	public void escapeLeavesARunForTheTitleAndTheTitleForTheSystem() {
		game.startRun();
		// Gdx.app is a mock, so exit is only recorded. ESCAPE from a run must not exit, but BACK
		// on the title must.
		game.input.keyDown(Keys.ESCAPE);
		assertFalse(world.isPlaying());
		verify(Gdx.app, never()).exit();
		game.input.keyDown(Keys.BACK);
		verify(Gdx.app).exit();
	}

	@Test
	public void landscapeWindowMovesTheGroundAndScalesTouches() {
		game.window(1280, 800);
		// The game is 640x400 on a 1280x800 window, a scale of 2 on both axes. So the tap at 1220,
		// 60 maps to 610, 30, inside the pause button at 590, 10, 40x40.
		world.setMyScreenSize(false, 640, 400, 320, 200);
		assertEquals(DefaultSettings.stageBaseLandscape, world.getBase());
		assertEquals(DefaultSettings.stageBaseLandscape, world.getCricket().getPosition().y, 0);
		game.startRun();
		AssetLoader.pauseButton.draw(0, game.batch, 590, 10, 40, 40, AssetLoader.pause);
		game.tap(1220, 60);
		assertTrue(world.isPaused());
	}
}
