/*
 * Stateless static helpers. The two screen mappers read the window size from Gdx.graphics on every
 * call, so they follow a resize without caching anything.
 */
package it.galbevia.crazycricket.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import it.galbevia.crazycricket.helpers.DefaultSettings;

/**
 * Static helpers for random values, frame timing, hit tests and screen coordinates.
 */
public class Utils {

	/**
	 * A whole number from min to max, both included.
	 */
	public static int Random(int min, int max) {
		return MathUtils.random(min, max);
	}

	/**
	 * The frame time as a count of 60 fps frames: 1/60 s gives 1, 1/30 s gives 2.
	 */
	public static float getDrawFrame(float delta) {
		return delta * 60f;
	}

	/**
	 * Two rectangles overlap.
	 */
	public static boolean isColliding(float x, float y, float width, float height, float x2, float y2, float width2,
			float height2) {
		// The comparisons are strict, so rectangles that only share an edge, such as x 0 width 10
		// against x2 10, do not count as overlapping.
		return x < x2 + width2 && x2 < x + width && y < y2 + height2 && y2 < y + height;
	}

	/**
	 * A point lies in a rectangle, edges included.
	 */
	public static boolean isColliding(float x, float y, float width, float height, float pointX, float pointY) {
		return pointX >= x && pointX <= x + width && pointY >= y && pointY <= y + height;
	}

	/**
	 * A window pixel scaled to the game's virtual width.
	 */
	public static int getRealScreenX(int screenX, int gameWidth) {
		// The cast to float keeps the fraction until the final truncation: a 1280 wide window with
		// gameWidth 640 maps pixel 1220 to 1220 * 640 / 1280 = 610.
		return (int) ((float) screenX * gameWidth / Gdx.graphics.getWidth());
	}

	/**
	 * A window pixel scaled to the game's virtual height.
	 */
	public static int getRealScreenY(int screenY, int gameHeight) {
		return (int) ((float) screenY * gameHeight / Gdx.graphics.getHeight());
	}

	/**
	 * The upward drag from initY to lastY, at most maxJumpY.
	 */
	public static float getDifferenceY(float initY, float lastY) {
		// A downward drag gives a negative value, because only the upper end is capped.
		return Math.min(initY - lastY, DefaultSettings.maxJumpY);
	}

}
