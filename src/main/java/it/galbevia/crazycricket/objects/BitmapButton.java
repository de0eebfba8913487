/*
 * Image button that remembers the bounds it was last drawn at, so isTouched can hit-test against
 * them. draw begins and ends the batch itself, so it must be called outside any begin/end pair.
 * reset hides the button and moves its origin to -1,-1 while keeping its size.
 */
package it.galbevia.crazycricket.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.galbevia.crazycricket.utils.Utils;

public class BitmapButton {

	private float x = -1;
	private float y = -1;

	private int width = 0;
	private int height = 0;

	private boolean visible = false;

	public BitmapButton() {
		reset();
	}

	public void draw(float delta, SpriteBatch batcher, float x, float y, int width, int height, TextureRegion texture) {
		visible = true;

		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		batcher.begin();
		batcher.enableBlending();

		batcher.draw(texture, x, y, width, height);

		batcher.disableBlending();
		batcher.end();
	}

	public void reset() {
		x = -1;
		y = -1;

		visible = false;
	}

	public boolean isTouched(float x, float y) {
		// Before the first draw, width and height are 0.
		return Utils.isColliding(this.x, this.y, width, height, x, y);
	}

	public boolean isVisible() {
		return visible;
	}

}
