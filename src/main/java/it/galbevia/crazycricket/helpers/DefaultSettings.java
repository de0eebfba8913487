package it.galbevia.crazycricket.helpers;

/**
 * Mutable static tuning values shared across the whole game. Changing one at run time affects
 * every reader from then on.
 */
public class DefaultSettings {
    // Game vars settings...
    public static float gameAccelleration = 3;
    // Cricket vars...
    public static int cricketDistance = 50, cricketWidth = 100, cricketHeight = 70, cricketAcceleration = 2000;
    public static float maxJumpY = 210;
    public static int jumpTreshold = 15, jumpMultiplier = 1;
    // Stage base vars...
    public static int stageBasePortrait = 432, stageBaseLandscape = 192;
    // Poison ball vars...
    public static int poisonBallWidth = 20, poisonBallHeight = 20, poisonShootRange = 300;
    // Ape and enemy vars...
    public static int apeWidth = 50, apeHeight = 35, enemyWidth = 100, enemyHeight = 70, enemyAcceleration = 300;
    public static float enemySpeed = 3;
    // Dirt and cloud vars...
    public static int defaultDirtHeight = 200, cloudWidth = 200, cloudHeight = 100;
    // Hand, Coin, Power vars...
    public static int handWidth = 30, handHeight = 30, coinWidth = 30, coinHeight = 30, powerTime = 500, powerWidth = 50, powerHeight = 50;
}
