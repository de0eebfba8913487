/*
 * Tracks which achievements have been unlocked and reports each one to GameWorld at most once
 * until clear() is called. runner() is meant to be polled. While the game runs, it compares
 * points, jumps, the power-up count, AssetLoader's beetle total and the active power type against
 * fixed thresholds. After game over it awards one medal by score. The int constants index both the
 * local flag array and the id array taken from the world, so they must stay within 0 to 24 and
 * match that array's order.
 */
package it.galbevia.crazycricket.helpers;

import it.galbevia.crazycricket.GameWorld;
import it.galbevia.crazycricket.objects.Power;

public class Objectives {

	/**
	 * Objective indexes 0 to 24, one per slot in the 25-element flag array.
	 */
	public static final int POINTS20 = 0;
	public static final int POINTS40 = 1;
	public static final int POWERUPS02 = 2;
	public static final int JUMP2POINT2 = 3;
	public static final int JUMP5POINT5 = 4;
	public static final int JUMP10POINT10 = 5;
	public static final int POINTS80 = 6;
	public static final int POINTS100 = 7;
	public static final int POINTS200 = 8;
	public static final int JUMP20POINT20 = 9;
	public static final int JUMP30POINT30 = 10;
	public static final int POWERUPS05 = 11;
	public static final int POWERUPS08 = 12;
	public static final int POWERUPS10 = 13;
	public static final int BRONZEMEDAL = 14;
	public static final int SILVERMEDAL = 15;
	public static final int GOLDMEDAL = 16;
	public static final int KILL_BEETLE = 17;
	public static final int KILL_10BEETLE = 18;
	public static final int KILL_20BEETLE = 19;
	public static final int POWERUP_EXTREMEJUMP = 20;
	public static final int POWERUP_NOFALL = 21;
	public static final int POWERUP_BIGCRICKET = 22;
	public static final int POWERUP_SLOWMOTION = 23;
	public static final int POWERUP_BIGCANNON = 24;

	private GameWorld world = null;
	/**
	 * Achievement ids supplied by the world. If this is null, objectives are still marked as done
	 * but nothing is reported.
	 */
	private String[] achievements = null;
	private boolean[] achieved = null;

	public Objectives(GameWorld world) {
		this.world = world;

		this.achievements = world.getAchievements();

		// The size 25 matches the number of objective constants; an index outside it throws.
		achieved = new boolean[25];

		clear();
	}

	/**
	 * Resetting the flags lets every objective be reported again.
	 */
	public void clear() {
		if (achieved != null) {
			for (int i = 0; i < achieved.length; i++) {
				achieved[i] = false;
			}
		}
	}

	public void runner() {
		if (!world.isGameOver()) {
			// Point and power-up checks use exact equality, so they trigger only on a poll where
			// the counter sits on that value; a counter that goes from 19 to 21 between polls
			// never triggers POINTS20.
			if (world.getPoints() == 20) {
				achieve(POINTS20);
			}

			if (world.getPoints() == 40) {
				achieve(POINTS40);
			}

			if (world.getPowerups() == 2) {
				achieve(POWERUPS02);
			}

			// Jump objectives need exactly N jumps and at least N points; for example, 5 jumps
			// with 4 points does not count.
			if (world.getJumps() == 2 && world.getJumps() <= world.getPoints()) {
				achieve(JUMP2POINT2);
			}

			if (world.getJumps() == 5 && world.getJumps() <= world.getPoints()) {
				achieve(JUMP5POINT5);
			}

			if (world.getJumps() == 10 && world.getJumps() <= world.getPoints()) {
				achieve(JUMP10POINT10);
			}

			if (world.getPoints() == 80) {
				achieve(POINTS80);
			}

			if (world.getPoints() == 100) {
				achieve(POINTS100);
			}

			if (world.getPoints() == 200) {
				achieve(POINTS200);
			}

			if (world.getJumps() == 20 && world.getJumps() <= world.getPoints()) {
				achieve(JUMP20POINT20);
			}

			if (world.getJumps() == 30 && world.getJumps() <= world.getPoints()) {
				achieve(JUMP30POINT30);
			}

			if (world.getPowerups() == 5) {
				achieve(POWERUPS05);
			}

			if (world.getPowerups() == 8) {
				achieve(POWERUPS08);
			}

			if (world.getPowerups() == 10) {
				achieve(POWERUPS10);
			}

			// Beetle checks use >=, so a stored total above a threshold still unlocks every lower
			// tier.
			if (AssetLoader.getBeetles() >= 1) {
				achieve(KILL_BEETLE);
			}

			if (AssetLoader.getBeetles() >= 10) {
				achieve(KILL_10BEETLE);
			}

			if (AssetLoader.getBeetles() >= 20) {
				achieve(KILL_20BEETLE);
			}

			// The power-up objective is chosen by the type that is active while isPoweringAll
			// holds.
			if (world.isPoweringAll()) {
				if (world.getPowerType() == Power.PowerType.bigCannon) {
					achieve(POWERUP_BIGCANNON);
				} else if (world.getPowerType() == Power.PowerType.bigCricket) {
					achieve(POWERUP_BIGCRICKET);
				} else if (world.getPowerType() == Power.PowerType.extremeJump) {
					achieve(POWERUP_EXTREMEJUMP);
				} else if (world.getPowerType() == Power.PowerType.noFall) {
					achieve(POWERUP_NOFALL);
				} else if (world.getPowerType() == Power.PowerType.slowMotion) {
					achieve(POWERUP_SLOWMOTION);
				}
			}
		} else {
			// The else-if chain awards only the highest medal reached; for example, 45 points
			// gives silver but not bronze.
			if (world.getPoints() >= 60) {
				achieve(GOLDMEDAL);
			} else if (world.getPoints() >= 30) {
				achieve(SILVERMEDAL);
			} else if (world.getPoints() >= 10) {
				achieve(BRONZEMEDAL);
			}
		}
	}

	private void achieve(int objective) {
		// The flag check keeps a repeated poll from reporting the same objective twice.
		if (achieved != null && !isAchieved(objective)) {
			if (achievements != null) {
				world.achieve(achievements[objective]);
			}

			achieved[objective] = true;
		}
	}

	public boolean isAchieved(int objective) {
		// This returns false while the flag array is absent; an index outside 0 to 24 throws.
		return achieved != null && achieved[objective];
	}

}
