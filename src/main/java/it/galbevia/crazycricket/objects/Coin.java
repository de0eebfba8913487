/*
 * A coin that get() launches from a point. Each draw moves it under a downward-building y
 * acceleration, and it stops being active once y passes stageBasePortrait + 500 or getted() is
 * called. Callers use isGetting to decide whether to draw it.
 */
package it.galbevia.crazycricket.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import it.galbevia.crazycricket.helpers.AssetLoader;
import it.galbevia.crazycricket.helpers.DefaultSettings;

public class Coin {

	private Vector2 position = null;
	private Vector2 velocity = null;
	private Vector2 acceleration = null;

	private boolean getting = false;

	private final int accell = 200;

	public Coin() {
		position = new Vector2(0, 0);
		velocity = new Vector2(0, 0);
		acceleration = new Vector2(0, accell);

		clear();
	}

	public void clear() {
		getting = false;
	}

	public void draw(float runTime, float delta, SpriteBatch batcher) {
		// Vertical speed grows by 200 per second up to a cap of 200. The x speed has no
		// acceleration, so it stays at its launch value of -100 unless enemyAcceleration is below
		// 100.
		velocity.add(acceleration.cpy().scl(delta));

		if (velocity.y > accell) {
			velocity.y = accell;
		}

		if (velocity.x < -DefaultSettings.enemyAcceleration) {
			velocity.x = -DefaultSettings.enemyAcceleration;
		}

		position.add(velocity.cpy().scl(delta));

		if (position.y > DefaultSettings.stageBasePortrait + 500) {
			getting = false;
		}

		batcher.draw(AssetLoader.coinAnimation.getKeyFrame(runTime), position.x, position.y, DefaultSettings.coinWidth
				/ 2f, DefaultSettings.coinHeight / 2f, DefaultSettings.coinWidth, DefaultSettings.coinHeight, 1, 1, 0);
	}

	public void get(float x, float y) {
		// Every launch restarts the motion from the same velocity, so a coin reused while still
		// flying starts over from the new point.
		velocity.x = -100f;
		velocity.y = 10f;

		position.x = x;
		position.y = y;

		getting = true;
	}

	public void getted() {
		getting = false;
	}

	public boolean isGetting() {
		return getting;
	}

	public Vector2 getPosition() {
		return position;
	}

}
