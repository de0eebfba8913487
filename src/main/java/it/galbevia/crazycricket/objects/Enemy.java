package it.galbevia.crazycricket.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

import it.galbevia.crazycricket.helpers.AssetLoader;
import it.galbevia.crazycricket.helpers.DefaultSettings;

/**
 * Enemy entering from the right and moving left. Its position only changes while attacking.
 */
public class Enemy {

    private Vector2 position = null;
    private Vector2 velocity = null;
    private Vector2 acceleration = null;

    private int width = 0;
    private int height = 0;
    private int base = 0;

    private boolean attacking = false;
    private boolean died = false;
    private boolean fall = false;

    private int life = 0;

    public Enemy(float x, int w, int h) {

        // Initialize the variables for the Enemy
        this.position = new Vector2(x, 0);
        this.velocity = new Vector2(0, 0);
        this.acceleration = new Vector2(-DefaultSettings.enemyAcceleration,
                DefaultSettings.enemyAcceleration);

        this.width = w;
        this.height = h;

        clear();

    }

    /**
     * Leaves died and life untouched; attack resets those.
     */
    public void clear() {

        // The Enemy is not attacking
        this.attacking = false;
        // The Enemy is not falling
        this.fall = false;

    }

    // Checks if Enemy is falling from the platform
    public boolean isFalling(float blockX, int blockWidth) {

        boolean ret = true;

        float initX = this.position.x + 20;
        float lastX = this.position.x + this.getWidth() - 20;
        // Unlike Cricket, the block gets no extra 10 px and there is no airborne exemption.
        float blockLastX = blockX + blockWidth;

        // The Enemy stands on the block if the block overlaps its body
        if (((blockX <= lastX) || (blockLastX <= lastX))
                && ((blockX >= initX) || (blockLastX >= initX))) {
            ret = false;
        }

        return ret;

    }

    public boolean isAttacking() {
        return this.attacking;
    }

    public boolean isDied() {
        return this.died;
    }

    public boolean isFall() {
        return this.fall;
    }

    public void draw(float runTime, float delta, SpriteBatch batcher) {

        // The Enemy is drawn upside down only when died without falling
        int rotation = 0;

        if (this.isAttacking()) {

            // Set the current velocity according to Enemy's acceleration
            this.velocity.add(this.acceleration.cpy().scl(delta));

            // Leftward speed is capped at enemyAcceleration and downward speed at
            // cricketAcceleration.
            if (this.velocity.x < -DefaultSettings.enemyAcceleration) {
                this.velocity.x = -DefaultSettings.enemyAcceleration;
            }

            if (this.velocity.y > DefaultSettings.cricketAcceleration) {
                this.velocity.y = DefaultSettings.cricketAcceleration;
            }

            // Set the current position according to Enemy's velocity
            this.position.add(this.velocity.cpy().scl(delta));

            // if out of the screen
            if (this.position.x <= -this.width) {
                this.attacking = false;
            }

            // if not falling, keep it on the base
            if (!this.isFall()) {

                if (this.position.y >= this.base) {
                    this.position.y = this.base;
                }

            }

        } else {
            // An idle enemy is parked just off-screen to the left.
            this.position.x = -this.width;
        }

        TextureRegion keyFrame;

        if (!this.isDied()) {
            keyFrame = AssetLoader.enemyAnimation.getKeyFrame(runTime);
        } else {
            keyFrame = AssetLoader.enemy;
        }

        // Draw the Enemy
        batcher.draw(keyFrame, this.position.x, this.position.y
                + (this.isDied() ? 20 : 0), width / 2.0f, height / 2.0f, this.width,
                this.height, 1, 1,
                this.isDied() && !this.isFall() ? 180 : rotation);

    }

    public void drawEnergy(SpriteBatch batcher, ShapeRenderer shapeRenderer,
            PowerBar energy) {

        // Passes the life used up, so the red bar is full when life equals powerTime and shrinks
        // with each hit.
        energy.draw(batcher, shapeRenderer, this.position.x,
                this.position.y - 20, 100, 10, Color.RED,
                DefaultSettings.powerTime - this.life);

    }

    public void attack(float fromX) {

        this.position.x = this.width + fromX;

        this.died = false;
        this.attacking = true;
        this.fall = false;

        this.life = 500;

    }

    public void hit() {

        // Starting from 500, twelve hits leave 20 and the thirteenth kills.
        this.life -= 40;

        if (this.life <= 0) {
            die(false);
        }

    }

    public void die(boolean fall) {

        boolean alive = !this.died;
        this.died = true;
        this.fall = fall;

        if (fall) {
            this.velocity.y = DefaultSettings.cricketAcceleration;
        }

        // Counted once a beetle, whether by fall or by hits: the world calls this again on later
        // frames while a dead beetle falls or a ball still touches it.
        if (alive) {
            AssetLoader.incrementBeetles();
        }

    }

    public void setBase(float base) {

        this.base = (int) base;
        this.position.y = this.base;

    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public Vector2 getPosition() {
        return this.position;
    }

    public int getLife() {
        return this.life;
    }

}
