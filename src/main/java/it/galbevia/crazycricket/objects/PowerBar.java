/*
 * Draws a horizontal bar whose filled part shrinks as maxPower grows toward powerTime, with the
 * frame drawn by the sprite batch and the fill by the shape renderer.
 */
package it.galbevia.crazycricket.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import it.galbevia.crazycricket.helpers.AssetLoader;
import it.galbevia.crazycricket.helpers.DefaultSettings;

public class PowerBar {

    private int width = 0;
    private int height = 0;
    private int spacing = 0;

    public void draw(SpriteBatch batcher, ShapeRenderer shapeRenderer,
            float alphaX, float alphaY, int width, int height, Color color,
            float maxPower) {

        // +++ Power Bar +++

        int sizeBar = width - 4 - (int) (maxPower / DefaultSettings.powerTime * (width - 4));

        // Example: width 100 leaves 96 inside; maxPower at half of powerTime gives 48, and
        // maxPower at or above powerTime gives 0 or less, clamped here.
        if (sizeBar <= 0) {
            sizeBar = 0;
        }

        // Each renderer is begun and ended here, so callers must not have either one already open.
        batcher.begin();

        batcher.draw(AssetLoader.bar, alphaX, alphaY, width / 2.0f, height / 2.0f,
                width, height, 1, 1, 0);

        batcher.end();

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(color);
        shapeRenderer.rect((int) alphaX + 2, (int) alphaY + 2, sizeBar, height - 4);

        shapeRenderer.end();

    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getSpacing() {
        return this.spacing;
    }

}
