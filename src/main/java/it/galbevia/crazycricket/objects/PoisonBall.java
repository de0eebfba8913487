/*
 * Moves one poison shot rightward across the stage and draws it. Cricket.shoot creates it from the
 * Cricket's base, Cricket.draw calls draw each frame with potionPower and sizePlus and then drops
 * shots flagged done, and isCollidingPoisonBall tests the three heights built from getY and
 * getCurrentY.
 */
package it.galbevia.crazycricket.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.galbevia.crazycricket.helpers.AssetLoader;
import it.galbevia.crazycricket.helpers.DefaultSettings;
import it.galbevia.crazycricket.utils.Utils;

public class PoisonBall {

    private float x = 0;
    private float y = 0;

    private boolean shooted = false;

    private float rangeY = 0;

    public PoisonBall(float base) {
        // Starts near the Cricket's right edge at cricketDistance, and near its vertical middle
        // above base.
        this.x = DefaultSettings.cricketDistance
                + DefaultSettings.cricketWidth - 20;
        this.y = DefaultSettings.cricketHeight / 2 + base - 10;
    }

    public void draw(float delta, SpriteBatch batcher, int potionPower,
            int sizePlus) {

        if (!this.isShooted()) {

            // Move the shot while it is in the range, otherwise it is done
            if (this.x <= DefaultSettings.poisonShootRange) {

                // Advance by 3.5 times the frame count, truncated to an int each step; rangeY
                // grows by the frame count and sets how far the side balls spread.
                this.x += (int) (Utils.getDrawFrame(delta) * 3.5f);
                this.rangeY += (int) Utils.getDrawFrame(delta);

            } else {
                // Past the range the shot is marked done but is still drawn on this last frame.
                this.shooted = true;
            }

            if (potionPower > 0) {

                batcher.draw(AssetLoader.poison, this.x + sizePlus,
                        this.y - this.getCurrentY() - sizePlus / 2,
                        DefaultSettings.poisonBallWidth / 2.0f,
                        DefaultSettings.poisonBallHeight / 2.0f,
                        DefaultSettings.poisonBallWidth,
                        DefaultSettings.poisonBallHeight, 1, 1, 0);

            }

            // With the two side branches, potionPower 1 draws only the two side balls and 2 draws
            // all three.
            if (potionPower == 0 || potionPower > 1) {

                batcher.draw(AssetLoader.poison, this.x + sizePlus, this.y
                        - sizePlus / 2, DefaultSettings.poisonBallWidth / 2.0f,
                        DefaultSettings.poisonBallHeight / 2.0f,
                        DefaultSettings.poisonBallWidth,
                        DefaultSettings.poisonBallHeight, 1, 1, 0);

            }

            if (potionPower > 0) {

                batcher.draw(AssetLoader.poison, this.x + sizePlus,
                        this.y + this.getCurrentY() - sizePlus / 2,
                        DefaultSettings.poisonBallWidth / 2.0f,
                        DefaultSettings.poisonBallHeight / 2.0f,
                        DefaultSettings.poisonBallWidth,
                        DefaultSettings.poisonBallHeight, 1, 1, 0);

            }

        }

    }

    public boolean isShooted() {
        return this.shooted;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getCurrentY() {

        // The y terms cancel, giving rangeY times 1.3; for example rangeY 10 yields 13.
        return this.rangeY / this.y * (this.y * 1.3f);

    }

}
