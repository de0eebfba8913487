/*
 * Drives one falling power-up pickup: get places it at a point with a new random type and a
 * leftward, downward start velocity, and draw then applies gravity and moves it each frame until
 * it drops far below the stage. getted or clear end it by resetting the getting flag that
 * isGetting reports. draw reads the type set by get, so get must run before the first draw.
 */
package it.galbevia.crazycricket.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import it.galbevia.crazycricket.helpers.AssetLoader;
import it.galbevia.crazycricket.helpers.DefaultSettings;
import it.galbevia.crazycricket.utils.Utils;

public class Power {

    private PowerType powerType;
    /**
     * Serves as both the downward acceleration and the cap on downward speed.
     */
    private final int accell = 200;

    private Vector2 position = null;
    private Vector2 velocity = null;
    private Vector2 acceleration = null;

    private boolean getting = false;

    public Power() {

        this.position = new Vector2(0, 0);
        this.velocity = new Vector2(0, 0);
        this.acceleration = new Vector2(0, this.accell);

        clear();

    }

    public void clear() {

        // The Power is not falling
        this.getting = false;

    }

    public void draw(float runTime, float delta, SpriteBatch batcher) {

        // Set the current velocity according to Power's acceleration
        this.velocity.add(this.acceleration.cpy().scl(delta));

        if (this.velocity.y > this.accell) {
            this.velocity.y = this.accell;
        }

        // Acceleration has no x part, so this only limits the -100 from get when enemyAcceleration
        // is smaller than 100.
        if (this.velocity.x < -DefaultSettings.enemyAcceleration) {
            this.velocity.x = -DefaultSettings.enemyAcceleration;
        }

        // Set the current position according to Power's velocity
        this.position.add(this.velocity.cpy().scl(delta));

        // if fallen out of the stage
        if ((this.position.y > DefaultSettings.stageBasePortrait + 500)) {
            // Only the flag changes; the pickup keeps moving and being drawn on later calls.
            this.getting = false;
        }

        TextureRegion texture = null;

        // Check for powers
        switch (this.powerType.getPower()) {

        case PowerType.extremeJump:
            texture = AssetLoader.power1;
            break;

        case PowerType.noFall:
            texture = AssetLoader.power1;
            break;

        case PowerType.bigCricket:
            texture = AssetLoader.power1;
            break;

        case PowerType.slowMotion:
            texture = AssetLoader.power1;
            break;

        case PowerType.bigCannon:
            texture = AssetLoader.power1;
            break;

        }

        // Draw the Power
        batcher.draw(texture, this.position.x, this.position.y,
                DefaultSettings.powerWidth / 2.0f, DefaultSettings.powerHeight / 2.0f,
                DefaultSettings.powerWidth, DefaultSettings.powerHeight, 1, 1,
                0);

    }

    public PowerType getPowerType() {
        return this.powerType;
    }

    public void get(float fromX, float fromY) {

        // A fresh PowerType rolls a new random code each time a pickup starts.
        this.powerType = new PowerType();

        this.velocity.x = -100;
        this.velocity.y = 10;

        this.position.x = fromX;
        this.position.y = fromY;

        this.getting = true;

    }

    public void getted() {
        this.getting = false;
    }

    public boolean isGetting() {
        return this.getting;
    }

    public Vector2 getPosition() {
        return this.position;
    }

    /**
     * Inner class, so each instance belongs to a Power; its int codes are what Cricket.powerize
     * receives and what Cricket compares in draw, getWidth and touched.
     */
    public class PowerType {

        public static final int extremeJump = 0; // Increase the Cricket
                                                 // jump power
        public static final int noFall = 1; // Cricket is in the air, so it
                                            // can not fall
        public static final int bigCricket = 2; // Increase the Cricket size
        public static final int slowMotion = 3; // Reduce the Cricket
                                                // speed
        public static final int bigCannon = 4; // Increase the cannon ball

        private int myPower = -1;

        public PowerType() {
            // Picks through Utils.Random between the lowest and highest code, replacing the -1
            // default.
            this.myPower = Utils.Random(PowerType.extremeJump,
                    PowerType.bigCannon);
        }

        public int getPower() {
            return this.myPower;
        }

    }

}
