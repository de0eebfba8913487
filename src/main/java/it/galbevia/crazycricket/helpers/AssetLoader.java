/*
 * Loads and holds every texture region, animation, color, font, sound, button and the preferences
 * store the game uses, as public static fields shared by all code. load must run once before any
 * field or preference method is used; until then the fields are null, and every getter and setter
 * fails on the null prefs. Each region comes from one texture atlas and is flipped vertically, and
 * both fonts are built flipped, so all drawn assets share one orientation. dispose frees the
 * atlas, fonts and audio but leaves regions, animations and buttons alone. Every preference change
 * is written to disk at once.
 */
package it.galbevia.crazycricket.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import it.galbevia.crazycricket.objects.BitmapButton;
import it.galbevia.crazycricket.objects.Button;

public class AssetLoader {
    public static TextureAtlas textures;
    public static TextureRegion ape, ape2, ape3, playgames, bronzemedal, silvermedal, goldmedal, logo, logo_game, cloud1, cloud2, cloud3, cloud4, cloud5, dirt1, grass, cricket, cricket2, cricket3, power, power1, bar, enemy, enemy2, enemy3, coin1, coin2, coin3, coin4, hand, audio, audio2, playstore, pause, endBox, poison, facebook;
    public static Animation cricketAnimation = null, apeAnimation = null, coinAnimation = null, enemyAnimation = null;
    public static Color sky = null, sky2 = null;
    public static BitmapFont font = null, font2 = null;
    public static Sound dead, jump, point, coin, shoot, fall, powerSound, transition;
    public static Music ambient;
    public static Preferences prefs = null;
    public static Button homeButton, menuButton, retryButton, highscoreButton, aboutButton;
    public static BitmapButton pauseButton, playGamesButton, soundButton, fbButton, psButton, logoButton;

    public static void load() {
        // All regions below point into this one atlas, so disposing it invalidates every one of
        // them.
        textures = new TextureAtlas(Gdx.files.internal("data/textures.pack"));
        logo = textures.findRegion("logo");
        // flip changes the region in place, so flipping it a second time would turn it back; a
        // name missing from the pack makes findRegion return null and fails here at load.
        logo.flip(false, true);
        logo_game = textures.findRegion("logo_game");
        logo_game.flip(false, true);
        cloud1 = textures.findRegion("cloud1");
        cloud1.flip(false, true);
        cloud2 = textures.findRegion("cloud2");
        cloud2.flip(false, true);
        cloud3 = textures.findRegion("cloud3");
        cloud3.flip(false, true);
        cloud4 = textures.findRegion("cloud4");
        cloud4.flip(false, true);
        cloud5 = textures.findRegion("cloud5");
        cloud5.flip(false, true);
        dirt1 = textures.findRegion("dirt");
        dirt1.flip(false, true);
        cricket = textures.findRegion("cricket");
        cricket.flip(false, true);
        cricket2 = textures.findRegion("cricket2");
        cricket2.flip(false, true);
        cricket3 = textures.findRegion("cricket3");
        cricket3.flip(false, true);
        poison = textures.findRegion("poison");
        poison.flip(false, true);
        TextureRegion[] crickets = { cricket, cricket2, cricket3 };
        // With LOOP_PINGPONG, three frames play 0, 1, 2, 1 and repeat, so at 0.1 s per frame one
        // cycle lasts 0.4 s.
        cricketAnimation = new Animation(0.1f, crickets);
        cricketAnimation.setPlayMode(Animation.LOOP_PINGPONG);
        grass = textures.findRegion("grass");
        grass.flip(false, true);
        power = textures.findRegion("power");
        power.flip(false, true);
        bar = textures.findRegion("bar");
        bar.flip(false, true);
        ape = textures.findRegion("ape");
        ape.flip(false, true);
        ape2 = textures.findRegion("ape2");
        ape2.flip(false, true);
        ape3 = textures.findRegion("ape3");
        ape3.flip(false, true);
        TextureRegion[] apes = { ape, ape2, ape3 };
        // The same three-frame ping-pong at 0.05 s per frame gives a 0.2 s cycle, twice as fast as
        // the cricket's.
        apeAnimation = new Animation(0.05f, apes);
        apeAnimation.setPlayMode(Animation.LOOP_PINGPONG);
        coin1 = textures.findRegion("coin1");
        coin1.flip(false, true);
        coin2 = textures.findRegion("coin2");
        coin2.flip(false, true);
        coin3 = textures.findRegion("coin3");
        coin3.flip(false, true);
        coin4 = textures.findRegion("coin4");
        coin4.flip(false, true);
        TextureRegion[] coins = { coin1, coin2, coin3, coin4 };
        // Four frames ping-pong as 0, 1, 2, 3, 2, 1, so at 0.08 s per frame a full cycle takes
        // 0.48 s.
        coinAnimation = new Animation(0.08f, coins);
        coinAnimation.setPlayMode(Animation.LOOP_PINGPONG);
        enemy = textures.findRegion("enemy");
        enemy.flip(false, true);
        enemy2 = textures.findRegion("enemy2");
        enemy2.flip(false, true);
        enemy3 = textures.findRegion("enemy3");
        enemy3.flip(false, true);
        TextureRegion[] enemies = { enemy, enemy2, enemy3 };
        enemyAnimation = new Animation(0.1f, enemies);
        enemyAnimation.setPlayMode(Animation.LOOP_PINGPONG);
        power1 = textures.findRegion("power1");
        power1.flip(false, true);
        hand = textures.findRegion("hand");
        hand.flip(false, true);
        endBox = textures.findRegion("end_box");
        endBox.flip(false, true);
        pause = textures.findRegion("pause");
        pause.flip(false, true);
        playgames = textures.findRegion("playgames");
        playgames.flip(false, true);
        bronzemedal = textures.findRegion("bronzemedal");
        bronzemedal.flip(false, true);
        silvermedal = textures.findRegion("silvermedal");
        silvermedal.flip(false, true);
        goldmedal = textures.findRegion("goldmedal");
        goldmedal.flip(false, true);
        audio = textures.findRegion("audio");
        audio.flip(false, true);
        audio2 = textures.findRegion("audio2");
        audio2.flip(false, true);
        facebook = textures.findRegion("facebook");
        facebook.flip(false, true);
        playstore = textures.findRegion("playstore");
        playstore.flip(false, true);
        // libGDX color channels run from 0 to 1, so 0–255 values are divided by 255; 130 / 255
        // gives about 0.51 red.
        sky = new Color(130f / 255f, 202f / 255f, 250f / 255f, 1.0f);
        sky2 = new Color(200f / 255f, 239f / 255f, 254f / 255f, 1.0f);
        // The final true builds the font flipped, matching the flipped regions.
        font = new BitmapFont(Gdx.files.internal("data/font.fnt"), Gdx.files.internal("data/font.png"), true);
        font2 = new BitmapFont(Gdx.files.internal("data/normal.fnt"), Gdx.files.internal("data/normal.png"), true);
        dead = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
        jump = Gdx.audio.newSound(Gdx.files.internal("data/jump.wav"));
        point = Gdx.audio.newSound(Gdx.files.internal("data/point.wav"));
        coin = Gdx.audio.newSound(Gdx.files.internal("data/coin.wav"));
        fall = Gdx.audio.newSound(Gdx.files.internal("data/fall.wav"));
        shoot = Gdx.audio.newSound(Gdx.files.internal("data/shoot.wav"));
        powerSound = Gdx.audio.newSound(Gdx.files.internal("data/power.wav"));
        transition = Gdx.audio.newSound(Gdx.files.internal("data/transition.wav"));
        // Music streams from the file instead of being loaded whole like the Sound effects.
        ambient = Gdx.audio.newMusic(Gdx.files.internal("data/ambient.ogg"));
        // Each Button gets only a color, all at alpha 0.1; home and about share the same gray
        // value.
        homeButton = new Button(new Color(0.4f, 0.4f, 0.4f, 0.1f));
        menuButton = new Button(new Color(6f / 255f, 98f / 255f, 137f / 255f, 0.1f));
        aboutButton = new Button(new Color(0.4f, 0.4f, 0.4f, 0.1f));
        highscoreButton = new Button(new Color(127f / 255f, 0f / 255f, 0f / 255f, 0.1f));
        retryButton = new Button(new Color(88f / 255f, 205f / 255f, 0f / 255f, 0.1f));
        pauseButton = new BitmapButton();
        playGamesButton = new BitmapButton();
        soundButton = new BitmapButton();
        fbButton = new BitmapButton();
        psButton = new BitmapButton();
        logoButton = new BitmapButton();
        // Opens the named preferences store that every getter and setter below reads and writes.
        prefs = Gdx.app.getPreferences("CrazyCricket");
    }

    public static void dispose() {
        // Only objects holding native textures or audio are freed; the static fields still point
        // at them, so load must run again before any reuse.
        textures.dispose();
        font.dispose();
        font2.dispose();
        dead.dispose();
        jump.dispose();
        point.dispose();
        coin.dispose();
        fall.dispose();
        shoot.dispose();
        powerSound.dispose();
        transition.dispose();
        ambient.dispose();
    }

    public static void setFirstTime(boolean firstTime) {
        // Each setter flushes at once, so the value persists even if the app stops before another
        // write.
        prefs.putBoolean("firstTime", firstTime);
        prefs.flush();
    }

    public static void setHighscore(int highScore) {
        prefs.putInteger("highScore", highScore);
        prefs.flush();
    }

    public static void setPoints(int points) {
        prefs.putInteger("points", points);
        prefs.flush();
    }

    public static void setCoins(int coins) {
        prefs.putInteger("coins", coins);
        prefs.flush();
    }

    public static void incrementBeetles() {
        // Read-modify-write on the stored count: a missing key reads as 0, so the first call
        // stores 1, and a stored 4 becomes 5.
        prefs.putInteger("beetles", getBeetles() + 1);
        prefs.flush();
    }

    public static void setAchievement(String achievement) {
        // The achievement string itself is the key, in the same store as the fixed keys.
        prefs.putBoolean(achievement, true);
        prefs.flush();
    }

    public static void setSounds(boolean sounds) {
        prefs.putBoolean("sounds", sounds);
        prefs.flush();
    }

    public static boolean getFirstTime() {
        // Defaults to true when never written, so a fresh install counts as a first run until
        // setFirstTime(false) is stored.
        return prefs.getBoolean("firstTime", true);
    }

    public static int getHighscore() {
        // A high score that was never saved reads as 0, like the other counters.
        return prefs.getInteger("highScore", 0);
    }

    public static int getCoins() {
        return prefs.getInteger("coins", 0);
    }

    public static int getPoints() {
        return prefs.getInteger("points", 0);
    }

    public static int getBeetles() {
        return prefs.getInteger("beetles", 0);
    }

    public static boolean getAchievement(String achievement) {
        // An achievement never recorded reads as false.
        return prefs.getBoolean(achievement, false);
    }

    public static boolean getSounds() {
        // Sound is on by default until setSounds(false) is stored.
        return prefs.getBoolean("sounds", true);
    }
}
