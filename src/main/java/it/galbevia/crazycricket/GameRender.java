/*
 * Draws every frame of the game with one SpriteBatch and one ShapeRenderer, both sharing a y-down
 * orthographic camera sized to the world. render picks a screen from the world's state (playing,
 * menu, about, or the title screen otherwise), resets the shared AssetLoader buttons, then paints
 * background, ground, actors and interface in back-to-front order. Each helper here opens and
 * closes its own batch or shape pass, so the two renderers are never active at once. Frame
 * counters kept in fields drive the fades: a black fade-in for each screen, a white start-up
 * splash with a logo, and a two-step tutorial shown while the first-time flag is set.
 */
package it.galbevia.crazycricket;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

import it.galbevia.crazycricket.helpers.AssetLoader;
import it.galbevia.crazycricket.helpers.DefaultSettings;
import it.galbevia.crazycricket.helpers.Objectives;
import it.galbevia.crazycricket.objects.Power;
import it.galbevia.crazycricket.utils.Utils;

public class GameRender {

    private GameWorld myWorld = null;
    private OrthographicCamera camera = null;
    private final boolean splahScreenEnabled = true;
    /**
     * Length of the splash fade-out in draw frames; splahScreen counts down from it once
     * waitSplash has run out.
     */
    private final int splahScreenTime = 50;
    private int splahScreen = splahScreenTime;
    /**
     * Frames the splash stays fully opaque before it starts to fade.
     */
    private int waitSplash = 200;
    /**
     * Horizontal offsets of the two cloud pairs; they fall each frame so the clouds drift left.
     */
    private float cloudElapsed = 0, cloudElapsed2 = 0;
    private final int transitionTime = 20;
    /**
     * One fade-in counter per screen index, used by drawTransition; each starts at transitionTime
     * and falls by one per frame while its screen is shown.
     */
    private int[] transitions = new int[5];
    /**
     * Tutorial step: -1 inactive, 0 is the swipe-to-jump hint, 1 is the touch-to-shoot hint.
     */
    private int tutorial = -1;
    private final int tutorialTime = 100;
    /**
     * Countdown that animates the current tutorial hint; it is reset to tutorialTime whenever it
     * reaches zero.
     */
    private int tutorialCurrent = tutorialTime;
    /**
     * Frame counter that cycles 0..20 to make the tutorial highlight blink.
     */
    private int alternate = 0;

    private ShapeRenderer shapeRenderer = null;
    private SpriteBatch batcher = null;
    private Color batcherColor = null;

    public GameRender(GameWorld world) {

        myWorld = world;
        // The y-down flag puts y = 0 at the top, which all drawing coordinates in this class
        // assume.
        camera = new OrthographicCamera();
        camera.setToOrtho(true, myWorld.getGameWidth(),
                myWorld.getGameHeight());

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(camera.combined);
        // Kept so its alpha can be changed and pushed back with setColor, as the splash fade and
        // clearScreen do.
        batcherColor = batcher.getColor();

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(camera.combined);

        // All counters start full, so whichever screen shows first fades in from black.
        for (int i = 0; i < transitions.length; i++)
            transitions[i] = transitionTime;
    }

    public void render(float runTime, float delta) {

        // Every shared button is reset at the start of each frame, before the screen that shows it
        // draws it again.
        AssetLoader.homeButton.reset();
        AssetLoader.menuButton.reset();
        AssetLoader.aboutButton.reset();
        AssetLoader.retryButton.reset();
        AssetLoader.highscoreButton.reset();
        AssetLoader.pauseButton.reset();
        AssetLoader.fbButton.reset();
        AssetLoader.psButton.reset();
        AssetLoader.logoButton.reset();
        AssetLoader.playGamesButton.reset();
        AssetLoader.soundButton.reset();

        clearScreen();
        drawBackgroundColor();
        drawDirtGrassBlocks(runTime);

        if (myWorld.isPlaying()) {
            drawSun();
            drawClouds();
            drawCricket(runTime, delta);
            drawApe(runTime, delta);
            drawEnemy(runTime, delta);
            if (!myWorld.isGameOver()) {
                drawJumpBar(runTime);
                drawPauseButton(delta);
                drawPoints();
                if (myWorld.isPoweringAll()) {
                    drawPower();
                    if (myWorld.getPowerType() == Power.PowerType.noFall)
                        drawNoFall(2, Color.DARK_GRAY);
                }
                if (AssetLoader.getFirstTime())
                    drawTutorial(delta);
                if (myWorld.isPaused())
                    drawText(myWorld.getGameWidth() / 2 - 55,
                            myWorld.getGameHeight() / 2 - 30, 10, "PAUSED",
                            AssetLoader.font2, Color.BLACK);
                // Index 0 is the playing screen's fade-in; the other screens use 1 to 3.
                drawTransition(0);
            } else {
                // Holding the counter full during game over makes the next game fade in again from
                // black.
                transitions[0] = transitionTime;
                drawGameOver(delta);
            }
        } else if (myWorld.isMenu()) {
            drawSoundButton(delta);
            drawHomeButton(delta);
            drawPlayGamesButton(delta);
            drawTransition(1);
        } else if (myWorld.isAbout()) {
            drawAbout(delta);
            drawLogo();
            drawVersion();
            drawTransition(2);
        } else {
            drawSun();
            drawClouds();
            drawCricket(runTime, delta);
            drawLogo();
            drawLogoGame();
            drawMenuButton(delta);
            drawAboutButton(delta);
            drawVersion();
            if (myWorld.isSignedIn())
                drawHighscoreButton(delta);
            drawPlayGamesButton(delta);
            drawTapStart();
            drawTransition(3);
        }

        // Leaving play sends the tutorial back to inactive, so it restarts at step 0 in the next
        // game.
        if (!myWorld.isPlaying())
            tutorial = -1;

        // For a while the splash stays fully opaque (alphing false gives alpha 1) while waitSplash
        // counts down; after that splahScreen counts down and drawSplashScreen fades by it. Both
        // fall by the amount Utils.getDrawFrame returns for delta.
        if (myWorld.isSplashing()) {
            myWorld.splashing(true);
            boolean waiting = waitSplash >= 0 ? true : false;
            drawSplashScreen(!waiting);
            if (waiting)
                waitSplash -= Utils.getDrawFrame(delta);
            else
                splahScreen -= Utils.getDrawFrame(delta);
        }
        // The splash ends once its fade counter goes negative; the world leaves splash mode and
        // ambient music starts if sounds are on.
        if (splahScreen < 0 && myWorld.isSplashing()) {
            myWorld.splashing(false);
            if (AssetLoader.getSounds())
                AssetLoader.ambient.play();
        }
    }

    public void resize(int width, int height) {

        // Both projection matrices must be set again after the camera changes, or the renderers
        // would keep drawing with the old size.
        camera.setToOrtho(true, width, height);
        batcher.setProjectionMatrix(camera.combined);
        shapeRenderer.setProjectionMatrix(camera.combined);

    }

    private void clearScreen() {

        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Alpha is put back to 1 because the splash fade leaves the batch colour translucent.
        batcherColor.a = 1;
        batcher.setColor(batcherColor);
    }

    private void drawSplashScreen(boolean alphing) {

        // Alpha is splahScreen / splahScreenTime while fading; for example, 25 / 50 gives 0.5.
        float step = 1;
        if (alphing)
            step = (float) splahScreen / splahScreenTime;
        // Blending is on only for this white overlay, so it can cover the screen partly while
        // fading.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(1, 1, 1, step);
        shapeRenderer.rect(0, 0, myWorld.getGameWidth(),
                myWorld.getGameHeight());
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        batcher.begin();
        batcher.enableBlending();
        // The logo spans the width less 50 px at a 4:1 ratio; a 480 px width gives 430 x 107 after
        // integer division.
        int logoWidth = (int) (myWorld.getGameWidth() - 50);
        int logoHeight = logoWidth / 4;
        batcherColor.a = step;
        batcher.setColor(batcherColor);
        batcher.draw(AssetLoader.logo, myWorld.getMidPointX() - logoWidth / 2,
                myWorld.getMidPointY() - logoHeight / 2, logoWidth, logoHeight);
        batcher.disableBlending();
        batcher.end();

    }

    private void drawTransition(int number) {

        // Only the screen passed in has its counter running; every other counter is reset to full,
        // so switching screens makes the new screen fade in.
        if (transitions[number] > 0) {
            for (int i = 0; i < transitions.length; i++)
                if (i != number)
                    transitions[i] = transitionTime;
            // Black overlay alpha is counter / 20; 20 gives opaque, 10 gives half, and at 0
            // nothing is drawn until another screen resets it.
            float step = (float) transitions[number] / transitionTime;
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeType.Filled);
            shapeRenderer.setColor(0, 0, 0, step);
            shapeRenderer.rect(0, 0, myWorld.getGameWidth(),
                    myWorld.getGameHeight());
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            // The counter falls by one per call, not by delta, so the fade lasts 20 rendered
            // frames.
            transitions[number]--;
        }

        return;
    }

    private void drawLogoGame() {

        // The fixed 311 x 48 size goes with the 155 px offset below, centring the title on
        // midpoint X; y is a quarter of the height.
        float logoWidth = 311, logoHeight = 48;

        batcher.begin();
        batcher.enableBlending();
        batcher.draw(AssetLoader.logo_game,
                myWorld.getMidPointX() - 155, myWorld.getMidPointY()
                        / 2, logoWidth, logoHeight);
        batcher.disableBlending();
        batcher.end();
    }

    private void drawTap(String Text) {
        // The text width is estimated as 11.5 px per character to centre hand plus text; "Tap to
        // start" (12 characters) gives 69, so x = width/2 - (handWidth + 69).
        drawTextWithHand(myWorld.getGameWidth() / 2 - (DefaultSettings.handWidth + (Text.length() * 11.5f) / 2), 70 + myWorld.getMidPointY() / 2, 8, Text,
                Color.GRAY);
    }

    private void drawTapStart() {
        drawTap("Tap to start");
    }

    private void drawLogo() {
        drawText(myWorld.getGameWidth() / 2 - 170,
                myWorld.getGameHeight() - 70, 10, "Acme Studio (C) 2014",
                AssetLoader.font, Color.WHITE);
    }

    private void drawVersion() {
        drawText(10,
                myWorld.getGameHeight() - 20, 5, myWorld.getVersion(),
                AssetLoader.font2, Color.GRAY);
    }

    private void drawBackgroundColor() {

        shapeRenderer.begin(ShapeType.Filled);
        // The corners at y = 0, the top in this y-down view, get sky and the far corners sky2, so
        // the fill is a vertical gradient.
        shapeRenderer.rect(0, 0, myWorld.getGameWidth(),
                myWorld.getGameHeight(), AssetLoader.sky, AssetLoader.sky,
                AssetLoader.sky2, AssetLoader.sky2);
        shapeRenderer.end();

    }

    private void drawSun() {

        // Four concentric white circles with rising alpha make a glowing sun; blending is needed
        // for their translucency.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(1, 1, 1, 0.1f);
        shapeRenderer.circle(80, 80, 110);
        shapeRenderer.setColor(1, 1, 1, 0.6f);
        shapeRenderer.circle(80, 80, 60);
        shapeRenderer.setColor(1, 1, 1, 0.8f);
        shapeRenderer.circle(80, 80, 40);
        shapeRenderer.setColor(1, 1, 1, 0.95f);
        shapeRenderer.circle(80, 80, 20);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    private void drawClouds() {

        // Drift per frame: none while paused, 0.1 after game over, 1 during play; the speed
        // depends on frames, not delta.
        float vel = 0;
        if (!myWorld.isPaused())
            if (myWorld.isGameOver())
                vel = 0.1f;
            else
                vel = 1f;

        batcher.begin();
        cloudElapsed -= vel;
        cloudElapsed2 -= vel;
        float pos = cloudElapsed + myWorld.getGameWidth();
        float pos2 = cloudElapsed2 + myWorld.getGameWidth() * 2;
        // When the first pair has moved a full width off the left edge (cloudElapsed <= -width),
        // it jumps back to +width to come in again from the right.
        if (pos <= 0)
            cloudElapsed = myWorld.getGameWidth();
        if (pos2 <= 0)
            cloudElapsed = cloudElapsed2 = pos2;
        batcher.enableBlending();
        batcher.draw(AssetLoader.cloud1, cloudElapsed, 60,
                DefaultSettings.cloudWidth, DefaultSettings.cloudHeight);
        // Each pair draws its second cloud 1.1 cloud widths right of the first, at a different
        // height.
        batcher.draw(AssetLoader.cloud2, cloudElapsed + DefaultSettings.cloudWidth * 1.1f, 90, DefaultSettings.cloudWidth, DefaultSettings.cloudHeight);
        batcher.draw(AssetLoader.cloud3,
                myWorld.getGameWidth() + cloudElapsed2, 30,
                DefaultSettings.cloudWidth, DefaultSettings.cloudHeight);
        batcher.draw(AssetLoader.cloud4, myWorld.getGameWidth()
                + cloudElapsed2 + DefaultSettings.cloudWidth * 1.1f, 120,
                DefaultSettings.cloudWidth, DefaultSettings.cloudHeight);
        batcher.disableBlending();
        batcher.end();
    }

    // Draws dirt and grass blocks.
    private void drawDirtGrassBlocks(float runTime) {

        long pos = 0;
        float curX = 0;

        // Outside play, or while the tutorial flag is set, the ground is two full-width blocks
        // side by side at the default height, scrolled by the world's current X.
        if (myWorld.isPlaying() == false || AssetLoader.getFirstTime()) {
            curX = pos - myWorld.getCurrentX();
            // y = height - (blockHeight - 50) lets the block run 50 px below the bottom edge, so
            // only its top part shows.
            drawDirtGrassBlock(runTime, curX, myWorld.getGameHeight()
                    - (DefaultSettings.defaultDirtHeight - 50),
                    (int) myWorld.getGameWidth() + myWorld.getTranslation(),
                    DefaultSettings.defaultDirtHeight);
            drawDirtGrassBlock(runTime, myWorld.getTranslation()
                    + (int) myWorld.getGameWidth() + curX, myWorld.getGameHeight()
                    - (DefaultSettings.defaultDirtHeight - 50),
                    (int) myWorld.getGameWidth() + myWorld.getTranslation(),
                    DefaultSettings.defaultDirtHeight);

        } else {
            // During play each world size becomes one block, laid left to right; pos adds width
            // plus spacing, so with width 100 and spacing 20 the second block starts at 120 -
            // currentX. Taller sizes rise higher on screen.
            for (int i = 0; i < myWorld.getSizesCount(); i++) {
                curX = pos - myWorld.getCurrentX();
                drawDirtGrassBlock(runTime, curX,
                        myWorld.getGameHeight()
                                - (myWorld.getSize(i).getHeight() - 50),
                        myWorld.getSize(i).getWidth(),
                        myWorld.getSize(i).getHeight());
                pos += myWorld.getSize(i).getSpacing()
                        + myWorld.getSize(i).getWidth();
            }
        }

    }

    // Draws dirt + grass combination.
    private void drawDirtGrassBlock(float runTime, float x, float y, int width,
            int height) {

        // Dirt starts at y + 56 under a 57 px grass strip, so the two overlap by one pixel and
        // leave no seam.
        drawDirtBlock(runTime, x, y + 56, width, height);
        drawGrassBlock(runTime, x, y, width, 57);
    }

    // Draws grass block at specified position, size.
    private void drawGrassBlock(float runTime, float x, float y, int width,
            int height) {

        batcher.begin();
        batcher.enableBlending();

        myWorld.getGrass().draw(runTime, batcher, x, y, width, height);

        batcher.disableBlending();
        batcher.end();
    }

    // Draws dirt block at specified position, size.
    private void drawDirtBlock(float runTime, float x, float y, int width,
            int height) {

        // No blending here, so the dirt is drawn opaque.
        batcher.begin();

        myWorld.getDirt().draw(runTime, batcher, x, y, width, height);

        batcher.end();
    }

    // Draws character depending on its state.
    private void drawCricket(float runTime, float delta) {

        batcher.begin();
        batcher.enableBlending();

        myWorld.getCricket().draw(runTime, delta, batcher);

        batcher.disableBlending();
        batcher.end();
    }

    private void drawApe(float runTime, float delta) {

        batcher.begin();
        batcher.enableBlending();

        myWorld.getApe().draw(runTime, delta, batcher);

        batcher.disableBlending();
        batcher.end();
    }

    private void drawEnemy(float runTime, float delta) {

        batcher.begin();
        batcher.enableBlending();

        myWorld.getEnemy().draw(runTime, delta, batcher);

        batcher.disableBlending();
        batcher.end();
        // The energy bar is drawn only while attacking, and only after the batch has ended,
        // because it also takes the shape renderer.
        if (myWorld.getEnemy().isAttacking())
            myWorld.getEnemy().drawEnergy(batcher, shapeRenderer,
                    myWorld.getEnemyBar());
    }

    private void drawJumpBar(float runTime) {

        // Blinking highlight behind the jump bar during the tutorial.
        if (AssetLoader.getFirstTime())
            if (tutorial == 0) {
                // A box 3 px larger on every side than the 200 x 10 bar below, drawn behind it as
                // a highlight during tutorial step 0.
                drawBlock(myWorld.getGameWidth() - 213,
                        myWorld.getGameHeight() - 23, 206, 16,
                        alternate > 10 ? Color.WHITE : Color.RED);

                // Colours switch every ten frames: red for 0..10, white for 11..20, then the
                // counter wraps to 0.
                alternate++;
                if (alternate > 20)
                    alternate = 0;
            }

        batcher.begin();
        // Touch y is converted to screen space and passed with the cricket's initial y so the bar
        // can show the current jump energy.
        int eventY = Utils.getRealScreenY(Gdx.input.getY(),
                (int) myWorld.getGameHeight());
        myWorld.getJumpBar().draw(runTime, batcher,
                myWorld.getGameWidth() - 210,
                myWorld.getGameHeight() - 20,
                200,
                10, myWorld.getCricket().getInitY(),
                eventY);
        batcher.end();

        drawText(myWorld.getGameWidth() - 210, myWorld.getGameHeight()
                - 35, 4, "JUMP ENERGY",
                AssetLoader.font2, Color.GRAY);
    }

    private void drawText(float x, float y, int size, String text,
            BitmapFont font, Color color) {

        batcher.begin();
        batcher.enableBlending();

        // The font is shared, so every call sets both colour and scale; size is in tenths, so 10
        // gives scale 1.0 and 4 gives 0.4.
        font.setColor(color);
        font.setScale((float) size / 10);

        font.draw(batcher, text, x, y);

        batcher.disableBlending();
        batcher.end();
    }

    private void drawTextWithHand(float x, float y, int size, String text,
            Color color) {

        batcher.begin();
        batcher.enableBlending();

        batcher.draw(AssetLoader.hand, x, y, DefaultSettings.handWidth, DefaultSettings.handHeight);

        batcher.disableBlending();
        batcher.end();

        // Text starts 5 px right of the hand and is lowered by half the hand height less size, so
        // it lines up with the icon.
        drawText(DefaultSettings.handWidth + 5 + x,
                y + (DefaultSettings.handHeight / 2 - size), size, text,
                AssetLoader.font2, color);
    }

    private void drawHomeButton(float delta) {
        // Full-size buttons are 250 px wide, so midpoint X - 125 centres them.
        AssetLoader.homeButton.draw(delta, batcher, shapeRenderer,
                myWorld.getMidPointX() - 250 / 2, myWorld.getMidPointY(), 250,
                40, Color.WHITE, "Home");
    }

    private void drawMenuButton(float delta) {
        AssetLoader.menuButton.draw(delta, batcher, shapeRenderer,
                myWorld.getMidPointX() - 250 / 2, myWorld.getMidPointY() - 40,
                250, 40, Color.WHITE, "Menu'");
    }

    private void drawHighscoreButton(float delta) {
        AssetLoader.highscoreButton.draw(delta, batcher, shapeRenderer, myWorld.getMidPointX() - 250 / 2,
                10 + myWorld.getMidPointY(), 250, 40, Color.WHITE,
                "Achievements");
    }

    private void drawAboutButton(float delta) {
        // When signed in, About moves 50 px lower to make room for the Achievements button at
        // midpoint Y + 10.
        AssetLoader.aboutButton.draw(delta, batcher, shapeRenderer, myWorld.getMidPointX() - 250 / 2,
                myWorld.getMidPointY() + (!myWorld.isSignedIn() ? 10 : 60),
                250, 40, Color.WHITE, "About");
    }

    private void drawPlayGamesButton(float delta) {
        AssetLoader.playGamesButton.draw(delta, batcher, myWorld.getGameWidth()
                - 60, 10, 50, 50, AssetLoader.playgames);
    }

    private void drawPauseButton(float delta) {
        AssetLoader.pauseButton.draw(delta, batcher, myWorld.getGameWidth()
                - 50, 10, 40, 40, AssetLoader.pause);
    }

    private void drawSoundButton(float delta) {
        // The icon follows the sound setting, so the button shows the current state.
        AssetLoader.soundButton.draw(delta, batcher, myWorld.getMidPointX()
                - 20, myWorld.getMidPointY() - 100, 40, 40,
                AssetLoader.getSounds() ? AssetLoader.audio : AssetLoader.audio2);
    }

    private void drawPoints() {

        drawText(20, 10, 14, String.format("%d", myWorld.getPoints()),
                AssetLoader.font, Color.BLACK);

    }

    private void drawTutorial(float delta) {

        if (tutorial < 0)
            tutorial = 0;

        switch (tutorial) {
        case 0:
            // y = midY/1.5 + 2 * tutorialCurrent, so the hint starts 200 px low and rises as the
            // countdown falls.
            drawTextWithHand(myWorld.getMidPointX() - 150,
                    myWorld.getMidPointY() / 1.5f + tutorialCurrent * 2, 8,
                    "^ Swipe up for jump ^", Color.GRAY);
            // Compound assignment to the int truncates, so 100 - 0.5 becomes 99; with a draw frame
            // of 1, this step moves one unit per frame.
            tutorialCurrent -= Utils.getDrawFrame(delta) * 0.5f;
            break;

        case 1:
            float x = myWorld.getMidPointX() - 100, y = myWorld.getMidPointY();
            // The radius grows from 0 to 20 as the countdown falls; at tutorialCurrent 50 it is 20
            // - 10 = 10.
            int size = 20 - (int) (((float) tutorialCurrent / tutorialTime * 20f));
            shapeRenderer.begin(ShapeType.Line);
            Gdx.gl10.glLineWidth(5);
            shapeRenderer.setColor(Color.WHITE);
            shapeRenderer.circle(10 + x, 5 + y, size);
            shapeRenderer.end();
            drawTextWithHand(x, y, 8, "Touch to shoot", Color.GRAY);
            tutorialCurrent -= Utils.getDrawFrame(delta) / 1.5f;
            break;
        }

        if (tutorialCurrent <= 0)
            tutorialCurrent = tutorialTime;

        // Step 1 starts once the cricket has jumped.
        if (myWorld.getCricket().haveJumped() && tutorial == 0)
            tutorial++;
        // Clearing the first-time flag after a jump and a shot stops render from calling the
        // tutorial again.
        if (myWorld.getCricket().haveJumped() && myWorld.getCricket().haveShooted())
            AssetLoader.setFirstTime(false);

    }

    private void drawGameOver(float delta) {

        float padding = 60;
        // The result box is the screen width less 60 px of padding, and a sixth of the height
        // tall.
        int boxWidth = (int) (myWorld.getGameWidth() - padding);
        int boxHeight = (int) (myWorld.getMidPointY() / 3);

        drawText(myWorld.getMidPointX() - 100, myWorld.getMidPointY() / 2, 12,
                "Game Over", AssetLoader.font, Color.BLACK);

        batcher.begin();
        batcher.draw(AssetLoader.endBox, padding / 2, myWorld.getMidPointY()
                / 2 + 50, boxWidth, boxHeight);
        batcher.end();

        drawText(padding - 10, myWorld.getMidPointY() / 2 + boxHeight - 40, 10,
                String.format("Score: %d", myWorld.getPoints()),
                AssetLoader.font, Color.WHITE);
        drawText(padding - 10, boxHeight + myWorld.getMidPointY() / 2, 10,
                String.format("Best: %d", AssetLoader.getHighscore()),
                AssetLoader.font, Color.GRAY);

        // "New!" is placed next to the Best line only when this run set a new high score.
        if (myWorld.isBest())
            drawText(padding - 10 + 130, myWorld.getMidPointY() / 2 + boxHeight
                    - 3, 8, "New!", AssetLoader.font, Color.RED);

        // A medal is drawn only if one of the three medal objectives was reached; bronze is the
        // default image.
        if (myWorld.isAchieved(Objectives.BRONZEMEDAL)
                || myWorld.isAchieved(Objectives.SILVERMEDAL)
                || myWorld.isAchieved(Objectives.GOLDMEDAL)) {
            TextureRegion medal = AssetLoader.bronzemedal;
            if (myWorld.isAchieved(Objectives.SILVERMEDAL))
                medal = AssetLoader.silvermedal;
            else if (myWorld.isAchieved(Objectives.GOLDMEDAL))
                medal = AssetLoader.goldmedal;
            batcher.begin();
            batcher.enableBlending();
            batcher.draw(medal, boxWidth - 25, (myWorld.getMidPointY() / 2.05f)
                    + boxHeight - 45, 35, 48);
            batcher.disableBlending();
            batcher.end();
        }

        AssetLoader.playGamesButton.draw(delta, batcher, boxWidth - 35,
                myWorld.getMidPointY() / 2 + boxHeight - 5, 55, 55,
                AssetLoader.playgames);
        // Retry and Menu split the box width in two, side by side below the box.
        AssetLoader.retryButton.draw(delta, batcher, shapeRenderer, padding
                - 28, myWorld.getMidPointY() / 2 + boxHeight + padding, boxWidth
                / 2 - 5, 35, Color.WHITE, "Retry");
        AssetLoader.menuButton.draw(delta, batcher, shapeRenderer, boxWidth
                - boxWidth / 2 + 37, myWorld.getMidPointY() / 2
                + boxHeight + padding, boxWidth / 2 - 10, 35, Color.WHITE, "Menu'");

    }

    private void drawNoFall(int height, Color color) {

        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(color);
        // A thin bar across the screen at the cricket's floor level marks the no-fall power while
        // it is active.
        shapeRenderer.rect(0, myWorld.getBase()
                + DefaultSettings.cricketHeight - 5, myWorld.getGameWidth(),
                height);
        shapeRenderer.end();
    }

    private void drawBlock(float x, float y, int width, int height, Color color) {

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(color);
        shapeRenderer.rect(x, y, width, height);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

    }

    private void drawPower() {

        int powerElapsed = myWorld.getPowerElapsed();
        // Elapsed time as a percentage of the power's full duration.
        int percentage = (int) ((float) powerElapsed / DefaultSettings.powerTime * 100f);

        String power = "";
        // Any type not listed leaves the label empty, so only "!" is shown.
        switch (myWorld.getPowerType()) {
        case Power.PowerType.extremeJump:
            power = "Extreme Jump";
            break;
        case Power.PowerType.noFall:
            power = "No Fall";
            break;
        case Power.PowerType.bigCricket:
            power = "Big Cricket";
            break;
        case Power.PowerType.slowMotion:
            power = "Slow Motion";
            break;
        case Power.PowerType.bigCannon:
            power = "Big Cannon";
            break;
        }

        power += "!";
        float add = 0;
        // From 10% on, the label slides left by 4 px per elapsed unit less 200; at 60 elapsed, x =
        // 50 - 40 = 10.
        if (percentage >= 10)
            add = powerElapsed * 4 - 200;
        drawText(50 - add, myWorld.getMidPointY() - 20, 12, power,
                AssetLoader.font, Color.BLACK);

        drawPowerBar(powerElapsed);
    }

    private void drawPowerBar(float current) {

        // Label and bar sit at the bottom-left, mirroring the jump bar on the right.
        drawText(10, myWorld.getGameHeight() - 35, 4, "POWERUP",
                AssetLoader.font2, Color.GRAY);
        myWorld.getPowerBar().draw(batcher, shapeRenderer, 10,
                myWorld.getGameHeight() - 20, 100, 10, Color.BLACK, current);

    }

    private void drawAbout(float delta) {

        batcher.begin();
        batcher.enableBlending();
        // Same 311 x 48 title as the title screen, fixed 50 px from the top.
        batcher.draw(AssetLoader.logo_game, myWorld.getMidPointX()
                - 155, 50, 311,
                48);
        batcher.disableBlending();
        batcher.end();

        AssetLoader.logoButton.draw(delta, batcher,
                myWorld.getMidPointX() - 100, 120,
                200, 50, AssetLoader.logo);
        // Credits use fixed positions, a heading at size 8 then a name 25 px lower at size 7, in
        // steps of 65 px.
        drawText(45, 210, 8, "Development", AssetLoader.font2, Color.BLACK);
        drawText(45, 235, 7, "Jordan Smith", AssetLoader.font2,
                Color.DARK_GRAY);
        drawText(45, 275, 8, "Design", AssetLoader.font2, Color.BLACK);
        drawText(45, 300, 7, "Jordan Smith", AssetLoader.font2,
                Color.DARK_GRAY);
        drawText(45, 340, 8, "Music", AssetLoader.font2, Color.BLACK);
        drawText(45, 365, 7, "Jordan Smith", AssetLoader.font2,
                Color.DARK_GRAY);

        // Two 50 px icon buttons sit side by side, 60 px apart, below the credits.
        AssetLoader.fbButton.draw(delta, batcher, 140, 420, 50, 50,
                AssetLoader.facebook);
        AssetLoader.psButton.draw(delta, batcher, 200, 420, 50, 50,
                AssetLoader.playstore);
    }

}
