/*
 * Wraps AssetLoader.grass in a TiledDrawable once, in the constructor, so that region must be set
 * before any Grass is made; draw repeats it over the rectangle it is given.
 */
package it.galbevia.crazycricket.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;

import it.galbevia.crazycricket.helpers.AssetLoader;

/**
 * The grass on top of a ground block, its region tiled over the block.
 */
public class Grass {

	private TiledDrawable grass = null;

	public Grass() {
		this.grass = new TiledDrawable(AssetLoader.grass);
	}

	/**
	 * Call it inside an open batch.
	 */
	public void draw(float runTime, SpriteBatch batcher, float x, float y, int width, int height) {
		this.grass.draw(batcher, x, y, width, height);
	}

}
