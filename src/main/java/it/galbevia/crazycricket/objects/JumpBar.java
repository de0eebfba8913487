package it.galbevia.crazycricket.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;

import it.galbevia.crazycricket.helpers.AssetLoader;
import it.galbevia.crazycricket.helpers.DefaultSettings;
import it.galbevia.crazycricket.utils.Utils;

public class JumpBar {

    private int width = 0;
    private int height = 0;
    private int spacing = 0;

    private TiledDrawable bar = null;
    private TiledDrawable power = null;

    public JumpBar() {

        this.bar = new TiledDrawable(AssetLoader.bar);
        this.power = new TiledDrawable(AssetLoader.power);

    }

    /**
     * The fill is differenceY / maxJumpY of the inner width, inset 2 px on each side. For example,
     * half of maxJumpY on a 104 px bar fills 50 px.
     */
    public void draw(float runTime, SpriteBatch batcher, float alphaX,
            float alphaY, int width, int height, float initY, float lastY) {

        // +++ Jump Bar +++

        // 1) Start with no jump power
        float differenceY = 0;

        // If minimum treshold jump is not reached, the power is zero
        if (initY > 0) {

            // Same threshold as Cricket.touched, so the bar only fills for a drag that would jump.
            if (initY > DefaultSettings.jumpTreshold + lastY) {

                // 2) Set the jump power into alpha Y
                differenceY = Utils.getDifferenceY(initY, lastY);

            }

        }

        // 3) Draw the bar background
        this.bar.draw(batcher, (int) alphaX, (int) alphaY, width, height);

        // 4) Draw the power scaled to the bar width
        this.power.draw(batcher, (int) alphaX + 2, (int) alphaY + 2,
                (int) (differenceY / DefaultSettings.maxJumpY * (width - 4)),
                height - 4);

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
