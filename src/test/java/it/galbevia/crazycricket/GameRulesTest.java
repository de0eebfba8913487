/*
 * Unit checks on DirtSize, Cricket, Power, Enemy and Objectives, plus a few GameWorld rules. Each
 * test uses a fresh GameFixture for its mocked libGDX state, fixed seed and empty preferences. The
 * private helpers turn a drag length into a released cricket, and one frame into a rise above a
 * base of 432. Another helper turns a wanted score into calls of incrementPoint.
 */
package it.galbevia.crazycricket;

import static org.junit.Assert.*;

import it.galbevia.crazycricket.helpers.AssetLoader;
import it.galbevia.crazycricket.helpers.DirtSize;
import it.galbevia.crazycricket.helpers.Objectives;
import it.galbevia.crazycricket.objects.Cricket;
import it.galbevia.crazycricket.objects.Enemy;
import it.galbevia.crazycricket.objects.Power;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the game's jobs rest on, a class at a time.
 */
public class GameRulesTest {

	private GameFixture game;
	private GameWorld world;

	@Before
	public void setUp() throws Exception {
		game = new GameFixture();
		world = game.world;
	}

	@Test
	public void dirtSizeFirstBlockIsWideAndBiggerIsSpecial() {
		for (int i = 0; i < 100; i++) {
			// The widths and gaps are random, so each case is rebuilt 100 times.
			DirtSize first = new DirtSize(true, false);
			assertEquals(600, first.getWidth());
			assertFalse(first.isSpecial());
			DirtSize bigger = new DirtSize(true, true);
			assertTrue(bigger.getWidth() >= 500 && bigger.getWidth() <= 700);
			assertTrue(bigger.isSpecial());
			assertTrue(bigger.getSpacing() >= 80 && bigger.getSpacing() <= 270);
		}
	}

	/**
	 * Presses at 500 and releases at 500 minus drag, so drag is the upward distance the cricket
	 * sees.
	 */
	private Cricket releasedAfter(int drag) {
		Cricket cricket = new Cricket(50, 100, 70);
		cricket.setBase(432);
		cricket.touched(true, 500);
		cricket.touched(false, 500 - drag);
		return cricket;
	}

	private float heightAfterAFrame(Cricket cricket) {
		cricket.draw(0, GameFixture.DELTA, game.batch);
		// The rise is measured from the same base of 432 that releasedAfter sets. y shrinks as the
		// cricket climbs.
		return 432 - cricket.getPosition().y;
	}

	@Test
	public void cricketJumpsPastTheThresholdAndShootsBelowIt() {
		// A drag of 15 is a shot and 16 is a jump, so the threshold lies between them.
		Cricket shot = releasedAfter(15);
		assertEquals(0, shot.getJumps());
		assertFalse(shot.isFlying());
		Cricket jump = releasedAfter(16);
		assertEquals(1, jump.getJumps());
		assertTrue(jump.isFlying());
	}

	@Test
	public void cricketJumpPowerFollowsTheDragUpToMaxJumpY() {
		float shortJump = heightAfterAFrame(releasedAfter(100));
		// Drags of 300 and 400 give the same rise, so the maxJumpY cap is at most 300. A drag of
		// 100 rises less.
		float maxJump = heightAfterAFrame(releasedAfter(300));
		assertTrue(maxJump > shortJump);
		assertEquals(maxJump, heightAfterAFrame(releasedAfter(400)), 0.001f);
	}

	@Test
	public void cricketDoesNotJumpWhileAirborne() {
		Cricket cricket = releasedAfter(200);
		heightAfterAFrame(cricket);
		// A second drag while still in the air leaves the jump count at one.
		cricket.touched(true, 500);
		cricket.touched(false, 300);
		assertEquals(1, cricket.getJumps());
	}

	@Test
	public void cricketFallsOnlyPastABlocksEdges() {
		// Its body spans 70 to 130 and a block reaches 10 past its right end.
		Cricket cricket = new Cricket(50, 100, 70);
		// The edges count as support: -40 and 130 keep the cricket on the block, while -41 and 131
		// make it fall.
		assertFalse(cricket.isFalling(-40, 100));
		assertTrue(cricket.isFalling(-41, 100));
		assertFalse(cricket.isFalling(130, 100));
		assertTrue(cricket.isFalling(131, 100));
		cricket.setBase(432);
		cricket.touched(true, 500);
		cricket.touched(false, 300);
		// While it is airborne, isFalling is false even far from any block.
		assertFalse(cricket.isFalling(1000, 100));
	}

	@Test
	public void powerRollsOnlyKindsTheWorldHandles() {
		Power power = new Power();
		Set<Integer> kinds = new HashSet<Integer>();
		// With the fixture's fixed seed, 200 rolls meet every kind.
		for (int i = 0; i < 200; i++) {
			power.get(0, 0);
			kinds.add(power.getPowerType().getPower());
		}
		// A HashSet of small Integers iterates in ascending order, so this string checks for
		// exactly the kinds 0 to 4.
		assertEquals("[0, 1, 2, 3, 4]", kinds.toString());
	}

	@Test
	public void enemyDiesOnTheThirteenthHitAndCountsOnceABeetle() {
		Enemy enemy = new Enemy(0, 100, 70);
		// attack starts the beetle. Twelve hits leave it 20 life, and the thirteenth hit kills it.
		enemy.attack(400);
		for (int i = 0; i < 12; i++)
			enemy.hit();
		assertFalse(enemy.isDied());
		assertEquals(20, enemy.getLife());
		enemy.hit();
		assertTrue(enemy.isDied());
		// A hit or a die after death adds nothing, but after a new attack the next death counts
		// again.
		enemy.hit();
		enemy.die(true);
		assertEquals(1, AssetLoader.getBeetles());
		enemy.attack(400);
		enemy.die(true);
		assertEquals(2, AssetLoader.getBeetles());
	}

	@Test
	public void beetleOverAGapFallsAndDies() {
		game.startRun();
		world.newEnemy(false);
		// The first block ends at 300 and the next begins at 700; the beetle stands at 500.
		world.getSize(0).setWidth(300);
		world.getSize(0).setSpacing(400);
		// One update shows the fall, and the beetle is counted on the next update.
		world.update(GameFixture.DELTA);
		assertTrue(world.getEnemy().isDied());
		assertTrue(world.getEnemy().isFall());
		world.update(GameFixture.DELTA);
		assertEquals(1, AssetLoader.getBeetles());
	}

	private void score(int points) {
		// Starting at -1 calls incrementPoint points + 1 times. The tests read the result as
		// exactly points: score(8) gives a highscore of 8 from nine calls.
		for (int i = -1; i < points; i++)
			world.incrementPoint();
	}

	private Objectives objectivesAt(int points) {
		Objectives objectives = new Objectives(world);
		score(points);
		return objectives;
	}

	@Test
	public void objectivesNeedTheExactThreshold() {
		Objectives objectives = objectivesAt(19);
		// runner checks at 19 and then at 21, so it never sees exactly 20 and POINTS20 is missed.
		// Nineteen more calls reach exactly 40.
		objectives.runner();
		world.incrementPoint();
		world.incrementPoint();
		objectives.runner();
		assertFalse(objectives.isAchieved(Objectives.POINTS20));
		for (int i = 21; i < 40; i++)
			world.incrementPoint();
		objectives.runner();
		assertTrue(objectives.isAchieved(Objectives.POINTS40));
	}

	@Test
	public void objectivesGiveOneMedalAtGameOver() {
		// At 65 points a medal comes only at game over, and only the gold one.
		Objectives objectives = objectivesAt(65);
		objectives.runner();
		assertFalse(objectives.isAchieved(Objectives.GOLDMEDAL));
		world.gameOver(true);
		objectives.runner();
		assertTrue(objectives.isAchieved(Objectives.GOLDMEDAL));
		assertFalse(objectives.isAchieved(Objectives.SILVERMEDAL));
		assertFalse(objectives.isAchieved(Objectives.BRONZEMEDAL));
	}

	@Test
	public void objectivesWithoutIdsReportNothing() {
		// Objectives still records POINTS20, but no call reaches the recorded list.
		game.achievements = null;
		Objectives objectives = objectivesAt(20);
		objectives.runner();
		assertTrue(objectives.isAchieved(Objectives.POINTS20));
		assertTrue(game.calls.isEmpty());
	}

	@Test
	public void gameOverSubmitsOnlyARecordAndAddsBothTotals() {
		// First run: 8 points and 1 coin, a record. Second run: 5 points and 2 coins, no record.
		// The two game overs together record only submitScore 8 and then showAds, while the totals
		// add up to 3 coins and 13 points.
		score(8);
		world.incrementCoins();
		world.gameOver(true);
		assertTrue(world.isBest());
		assertEquals(8, AssetLoader.getHighscore());
		world.newGame();
		score(5);
		world.incrementCoins();
		world.incrementCoins();
		world.gameOver(true);
		assertFalse(world.isBest());
		assertEquals(8, AssetLoader.getHighscore());
		assertEquals("[submitScore 8, showAds]", game.calls.toString());
		assertEquals(3, AssetLoader.getCoins());
		assertEquals(13, AssetLoader.getPoints());
	}
}
