/*
 * Draws a filled, coloured button with a darker outline and text, and keeps its last drawn bounds
 * for isTouched. Each draw runs its own ShapeRenderer and SpriteBatch passes, so neither may
 * already be begun.
 */
package it.galbevia.crazycricket.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

import it.galbevia.crazycricket.helpers.AssetLoader;
import it.galbevia.crazycricket.utils.Utils;

public class Button {

	private float x = -1;
	private float y = -1;

	private int width = 0;
	private int height = 0;

	private Color color = null;

	private boolean visible = false;

	public Button(Color color) {
		this.color = color;

		reset();
	}

	public void draw(float delta, SpriteBatch batcher, ShapeRenderer shapeRenderer, float x, float y, int width,
			int height, Color textColor, String text) {
		visible = true;

		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		// Blending is off so the filled rectangle is drawn opaque.
		Gdx.gl.glDisable(GL10.GL_BLEND);

		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(color);
		shapeRenderer.rect(x, y, width, height);
		shapeRenderer.end();

		shapeRenderer.begin(ShapeType.Line);
		// Integer division sets the outline width; for example, a height of 50 gives a width of 7.
		Gdx.gl10.glLineWidth(height / 7);
		// Each RGB channel is scaled by about 0.53 for the outline, and alpha is kept.
		shapeRenderer.setColor(color.cpy().mul(0.8f / 1.5f, 0.8f / 1.5f, 0.8f / 1.5f, 1f));
		shapeRenderer.rect(x, y, width, height);
		shapeRenderer.end();

		batcher.begin();
		batcher.enableBlending();

		AssetLoader.font2.setColor(textColor);
		AssetLoader.font2.setScale(0.6f);
		// Text width is estimated at 10 units per character. For example, "PLAY" on a button 200
		// wide at x 0 starts at 100 - 20 = 80, and the text sits 8 units below the vertical
		// middle.
		AssetLoader.font2.draw(batcher, text, width / 2 + x - text.length() * 10 / 2, height / 2 - 8 + y);

		batcher.disableBlending();
		batcher.end();
	}

	public void reset() {
		x = -1;
		y = -1;

		visible = false;
	}

	public boolean isTouched(float x, float y) {
		return Utils.isColliding(this.x, this.y, width, height, x, y);
	}

	public boolean isVisible() {
		return visible;
	}

}
