/*
 * Wraps AssetLoader.dirt1 in a TiledDrawable once, in the constructor, so that region must be set
 * before any Dirt is made; draw repeats it over the given x, y, width and height.
 */
package it.galbevia.crazycricket.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;

import it.galbevia.crazycricket.helpers.AssetLoader;

/**
 * The dirt of a ground block, its region tiled over the block.
 */
public class Dirt {

	private TiledDrawable dirt = null;

	public Dirt() {
		this.dirt = new TiledDrawable(AssetLoader.dirt1);
	}

	/**
	 * Call it inside an open batch.
	 */
	public void draw(float runTime, SpriteBatch batcher, float x, float y, int width, int height) {
		this.dirt.draw(batcher, x, y, width, height);
	}

}
