/*
 * Moves and draws the ape, which patrols horizontally between 10 and 400 minus apeWidth minus 10,
 * bobs within 20 units above its base, and owns one Coin and one Power it can drop. draw()
 * advances motion in delta/4 steps and flips all three ape frames to face the direction of travel.
 * It then animates the active coin, or else the active power, or else runs a random timer that
 * drops a power when it expires. While the ape is busy, the timer and power drops are suspended.
 */
package it.galbevia.crazycricket.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import it.galbevia.crazycricket.helpers.AssetLoader;
import it.galbevia.crazycricket.helpers.DefaultSettings;
import it.galbevia.crazycricket.utils.Utils;

public class Ape {

	private Vector2 position = null;
	private Vector2 velocity = null;
	private Vector2 acceleration = null;

	private int width = 0;
	private int height = 0;
	private int base = 0;
	private int elapsed = 0;
	private int totalTime = 0;

	private boolean busy = false;

	private final int accell = 2000;

	private Coin coin = null;
	private Power power = null;

	public Ape(float x, int width, int height) {
		position = new Vector2(x, 50f);
		velocity = new Vector2(300f, 10f);
		acceleration = new Vector2(0, accell);

		this.width = width;
		this.height = height;

		coin = new Coin();
		power = new Power();

		clear();
	}

	public void clear() {
		// Starting at -1 means the first expiry only arms a 300–600 timer without dropping a
		// power, because a drop needs totalTime >= 1.
		totalTime = -1;
		elapsed = 0;
		busy = false;

		coin.getted();
		power.getted();
	}

	public void draw(float runTime, float delta, SpriteBatch batcher) {
		// Acceleration acts only on y, so vertical speed grows each frame until the next bounce
		// reverses it.
		velocity.add(acceleration.cpy().scl(delta / 4f));

		int min = 10;
		int max = 400 - DefaultSettings.apeWidth - 10;

		// At the left wall the horizontal speed is reset to a fixed 300 rightward; at the right
		// wall it is negated.
		if (position.x <= min) {
			position.x = min;
			velocity.x = 300f;

			if (!AssetLoader.ape.isFlipX()) {
				AssetLoader.ape.flip(true, false);
				AssetLoader.ape2.flip(true, false);
				AssetLoader.ape3.flip(true, false);
			}
		} else if (position.x >= max) {
			position.x = max;
			velocity.x = -velocity.x;

			if (AssetLoader.ape.isFlipX()) {
				AssetLoader.ape.flip(true, false);
				AssetLoader.ape2.flip(true, false);
				AssetLoader.ape3.flip(true, false);
			}
		}

		// At the base the vertical speed is reset to 10; at base + 20 it is negated.
		if (position.y <= base) {
			position.y = base;
			velocity.y = 10f;
		} else if (position.y >= base + 20) {
			position.y = base + 20;
			velocity.y = -velocity.y;
		}

		position.add(velocity.cpy().scl(delta / 4f));

		batcher.draw(AssetLoader.apeAnimation.getKeyFrame(runTime), position.x, position.y, width / 2f, height / 2f,
				width, height, 1, 1, 0);

		// A flying coin takes priority over everything else, and a power is drawn only while the
		// ape is not busy.
		if (coin.isGetting()) {
			coin.draw(runTime, delta, batcher);
		} else if (power.isGetting() && !isBusy()) {
			power.draw(runTime, delta, batcher);
		} else if (elapsed >= totalTime) {
			if (totalTime >= 1 && !isBusy()) {
				power();
			}

			elapsed = 0;
			totalTime = Utils.Random(300, 600);
		} else {
			// The timer advances by Utils.getDrawFrame(delta) only while the ape is not busy and
			// AssetLoader reports that it is not the first time.
			if (!isBusy() && !AssetLoader.getFirstTime()) {
				elapsed += Utils.getDrawFrame(delta);
			}
		}
	}

	public void setBase(float base) {
		// Both the position and the base are truncated to int, and the ape is snapped onto the new
		// base.
		this.position.y = (int) base;
		this.base = (int) base;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public void coin() {
		coin.get(position.x, position.y);
	}

	public void power() {
		power.get(position.x, position.y);
	}

	public void coinGetted() {
		coin.getted();
	}

	public void powerGetted() {
		power.getted();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Coin getCoin() {
		return coin;
	}

	public Power getPower() {
		return power;
	}

	public Vector2 getPosition() {
		return position;
	}

	public boolean isBusy() {
		return busy;
	}

}
