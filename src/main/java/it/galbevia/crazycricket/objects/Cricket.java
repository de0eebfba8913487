package it.galbevia.crazycricket.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import it.galbevia.crazycricket.helpers.AssetLoader;
import it.galbevia.crazycricket.helpers.DefaultSettings;
import it.galbevia.crazycricket.utils.Utils;

import java.util.ArrayList;

/**
 * Player sprite. y grows downward here: a jump sets a negative velocity.y, gravity pushes it back
 * up toward positive, and landing means position.y passing base.
 */
public class Cricket {

    private Vector2 position = null;
    private Vector2 velocity = null;
    private Vector2 acceleration = null;
    private ArrayList<PoisonBall> poisonBalls = null;

    private int width = 0;
    private int height = 0;
    private int base = 0;
    private float initY = 0;

    private boolean flying = false;
    private boolean died = false;
    private boolean fall = false;

    private int powerType;
    private int powerElapsed;
    private boolean powering;

    private int jumps;

    private boolean tutorialJump = false;
    private boolean tutorialShot = false;

    public Cricket(float x, int w, int h) {

        // Initialize the variables for the Cricket
        this.position = new Vector2(x, 0);
        this.velocity = new Vector2(0, 0);
        this.acceleration = new Vector2(0, DefaultSettings.cricketAcceleration);
        this.poisonBalls = new ArrayList<PoisonBall>();
        this.width = w;
        this.height = h;

        clear();

    }

    /**
     * Resets per-run state only. Position, velocity, base and size are kept, and the list of shots
     * is emptied.
     */
    public void clear() {

        // Set the initial alpha Y
        this.initY = 0;
        // The Cricket is not flying
        this.flying = false;
        // The Cricket is not died
        this.died = false;
        // The Cricket is not falling
        this.fall = false;
        // The Cricket has not power
        this.powerType = -1;
        // The power has not elapsed
        this.powerElapsed = 0;
        // The Cricket is not getting powerd
        this.powering = false;
        // No jumps yet
        this.jumps = 0;
        // No jump tutorial
        this.tutorialJump = false;
        // No shot tutorial
        this.tutorialShot = false;

        this.poisonBalls.clear();

    }

    public boolean isFlying() {
        return this.flying;
    }

    public boolean isDied() {
        return this.died;
    }

    public boolean isFall() {
        return this.fall;
    }

    // Checks if Cricket is falling from the platform
    public boolean isFalling(float blockX, int blockWidth) {

        boolean ret = true;

        // The body is narrowed by 20 px on each side and the block is widened by 10 px on its
        // right. For example, x 100 and width 80 give an inner span of 120..160.
        float initX = this.position.x + 20;
        float lastX = this.position.x + this.getWidth() - 20;
        float blockLastX = blockWidth + blockX + 10;

        // An airborne cricket never counts as falling, whatever block lies below it.
        if (!this.isFlying()) {

            // The Cricket stands on the block if the block overlaps its body
            if (((blockX <= lastX) || (blockLastX <= lastX))
                    && ((blockX >= initX) || (blockLastX >= initX))) {
                ret = false;
            }

        } else {
            ret = false;
        }

        return ret;

    }

    // Checks if Cricket is colliding with a poison ball
    public boolean isCollidingPoisonBall(float enemyX, float enemyY,
            int enemyWidth, int enemyHeight) {

        boolean ret = false;

        // Each live ball is tested at three y values, and a hit at any of them counts. Balls
        // already marked shooted are skipped, and the loop stops at the first hit.
        for (int i = 0; i < this.poisonBalls.size(); i++) {

            if (!this.poisonBalls.get(i).isShooted()) {

                if (Utils.isColliding(this.poisonBalls.get(i).getX(),
                        this.poisonBalls.get(i).getCurrentY(),
                        DefaultSettings.poisonBallWidth,
                        DefaultSettings.poisonBallHeight, enemyX, enemyY,
                        enemyWidth, enemyHeight)
                        || Utils.isColliding(this.poisonBalls.get(i).getX(),
                                this.poisonBalls.get(i).getY(),
                                DefaultSettings.poisonBallWidth,
                                DefaultSettings.poisonBallHeight, enemyX,
                                enemyY, enemyWidth, enemyHeight)
                        || Utils.isColliding(
                                this.poisonBalls.get(i).getX(),
                                -this.poisonBalls.get(i).getCurrentY(),
                                DefaultSettings.poisonBallWidth,
                                DefaultSettings.poisonBallHeight, enemyX,
                                enemyY, enemyWidth, enemyHeight)) {

                    ret = true;
                    break;
                }
            }
        }

        return ret;

    }

    public boolean isPowering() {
        return this.powering;
    }

    /**
     * Each call also advances the physics by one step scaled by delta, so motion speed
     * depends on how often this is called.
     */
    public void draw(float runTime, float delta, SpriteBatch batcher) {

        // Set the current velocity according to Cricket's acceleration
        this.velocity.add(this.acceleration.cpy().scl(delta));

        // Only downward speed is capped. Upward (negative) jump speed is left as set.
        if (this.velocity.y > DefaultSettings.cricketAcceleration) {
            this.velocity.y = DefaultSettings.cricketAcceleration;
        }

        // Set the current position according to Cricket's velocity
        this.position.add(this.velocity.cpy().scl(delta));

        // if landed on the base
        if ((this.position.y > this.base) && !this.fall) {
            this.position.y = this.base;
            this.flying = false;
        }

        // Set the angle according to Cricket's velocity
        // (not if he is died)
        int rotation = 0;

        if (this.isFlying() || this.fall) {

            // Tilt follows vertical speed, clamped to -45..25 degrees. For example, a velocity.y
            // of 5% of cricketAcceleration gives 18 degrees.
            rotation = (int) (this.velocity.y
                    / DefaultSettings.cricketAcceleration * 360);

            if (rotation >= 25) {
                rotation = 25;
            }

            if (rotation < -45) {
                rotation = -45;
            }

        }

        // Dead on the platform overrides the tilt and is drawn upside down, 20 px lower.
        if (this.isDied() && !this.fall) {
            rotation = -180;
        }

        int potionPower = 0;

        // Check elapsed power time
        int sizePlus = 0;

        if (this.isPowering()) {

            // The time check runs before the increment, so the frame that reaches powerTime still
            // draws powered.
            if (this.powerElapsed >= DefaultSettings.powerTime) {
                this.powering = false;
            } else {
                this.powerElapsed += Utils.getDrawFrame(delta);
            }

        }

        // Check for powers
        if (this.isPowering()) {

            // Only bigCannon and bigCricket change drawing. extremeJump is read in touched.
            switch (this.powerType) {

            case Power.PowerType.bigCannon:
                potionPower = 2;
                break;

            case Power.PowerType.bigCricket:
                sizePlus = 50;
                break;

            default:
                break;

            }

        }

        TextureRegion keyFrame;

        if (this.isFlying() || this.isDied()) {
            keyFrame = AssetLoader.cricket;
        } else {
            keyFrame = AssetLoader.cricketAnimation.getKeyFrame(runTime);
        }

        // Draw the Cricket
        batcher.draw(keyFrame, this.position.x + sizePlus / 2, this.position.y
                + ((this.isDied() && !this.fall) ? 20 : 0) - sizePlus,
                (this.width + sizePlus) / 2.0f, (this.height + sizePlus) / 2.0f,
                this.width + sizePlus, this.height + sizePlus, 1, 1, rotation);

        // Draw the poison ball(s)
        for (int i = 0; i < this.poisonBalls.size(); i++) {
            this.poisonBalls.get(i).draw(delta, batcher, potionPower,
                    sizePlus);
        }

        // If a shot is fired, remove it from the stage
        for (int i = 0; i < this.poisonBalls.size(); i++) {

            if (this.poisonBalls.get(i).isShooted()) {
                this.poisonBalls.remove(i--);
            }

        }

    }

    /**
     * fall true means dropped through a gap; false means killed on the platform. Each picks its
     * own sound.
     */
    public void die(boolean fall) {

        this.died = true;
        this.fall = fall;

        if (fall) {

            if (AssetLoader.getSounds()) {
                AssetLoader.fall.play();
            }

        } else {

            if (AssetLoader.getSounds()) {
                AssetLoader.dead.play();
            }

        }

    }

    public void fall(boolean fall) {

        this.fall = fall;

    }

    public void shoot() {

        // The ball is placed from base, not the current position. touched only shoots while
        // standing on base.
        this.poisonBalls.add(new PoisonBall(this.base));

        if (AssetLoader.getSounds()) {
            AssetLoader.shoot.play();
        }

        // The shot tutorial counts as done only after a jump has been made.
        this.tutorialShot = this.tutorialJump;

    }

    public void powerize(int type) {

        this.powerType = type;
        this.powerElapsed = 0;

        this.powering = true;

    }

    /**
     * base is truncated to int and the cricket is snapped onto it, which the standing check in
     * touched relies on.
     */
    public void setBase(float base) {

        this.position.y = (int) base;
        this.base = (int) base;

    }

    /**
     * The hitbox grows by 50 during bigCricket, matching the drawn size.
     */
    public int getWidth() {

        int sizePlus = 0;

        if (this.isPowering() && this.powerType == Power.PowerType.bigCricket) {
            sizePlus = 50;
        }

        return this.width + sizePlus;

    }

    public int getHeight() {

        int sizePlus = 0;

        if (this.isPowering() && this.powerType == Power.PowerType.bigCricket) {
            sizePlus = 50;
        }

        return this.height + sizePlus;

    }

    public float getInitY() {
        return this.initY;
    }

    public Vector2 getPosition() {
        return this.position;
    }

    public int getPowerElapsed() {
        return this.powerElapsed;
    }

    public int getJumps() {

        return this.jumps;

    }

    public boolean haveJumped() {

        return this.tutorialJump;

    }

    public boolean haveShooted() {

        return this.tutorialShot;

    }

    public void touched(boolean initialDown, float alphaY) {

        // initY 0 means no press recorded, so a press at alphaY 0 or below never starts a gesture.
        if (alphaY < 0) {
            alphaY = 0;
        }

        // A falling, dead or already jumping Cricket can not jump or shoot
        if (!this.isFall() && !this.isDied() && this.position.y == this.base) {

            // Gets the initial touch alphaY point
            if (initialDown && (this.initY == 0)) {
                this.initY = alphaY;
            }

            // On release, a jump needs alphaY to be more than jumpTreshold below initY. Anything
            // shorter is a shot.
            if (!initialDown && (this.initY > 0)) {

                // Cricket jump if alpha Y is greather which a treshold
                if (this.initY > DefaultSettings.jumpTreshold + alphaY) {

                    // Set the Cricket fly
                    this.flying = true;

                    // Set the initial base jump power
                    int power = 100;

                    if (this.isPowering()
                            && this.powerType == Power.PowerType.extremeJump) {
                        power *= 2;
                    }

                    // Difference of alpha Y is scaled in a jump power
                    float jumpPower = power
                            + (Utils.getDifferenceY(this.initY, alphaY) * 5);

                    // Set the velocity Y according to the jump power
                    this.velocity.y = -jumpPower;

                    // Increase the jumps number
                    this.jumps++;

                    if (AssetLoader.getSounds()) {
                        AssetLoader.jump.play();
                    }

                    this.tutorialJump = true;

                } else {

                    // Shot
                    this.shoot();

                }

                // Cleared so the next press records a fresh start.
                this.initY = 0;

            }

        }

    }

}
