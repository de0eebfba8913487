/*
 * Runs the game loop on a fixed logical canvas. It builds the world, a renderer over it and an
 * input handler feeding it. Each frame it scales time, then advances the world before drawing. On
 * resize the canvas is recomputed and pushed to both world and renderer.
 */
package it.galbevia.crazycricket;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import it.galbevia.crazycricket.helpers.InputHandler;

public class GameScreen implements Screen {
	private GameWorld world = null;
	private GameRender renderer = null;
	private float myWidth = 0;
	private float myHeight = 0;
	private int gameWidth = 0;
	private int gameHeight = 0;
	private int midPointX = 0;
	private int midPointY = 0; 
	private float runTime = 0;
	private static int scaling = 2;
	
	public GameScreen(GooglePlayServicesInterface gpInterface) {
		// Must run first, since the sizes passed to the world are filled here.
		getMyScreenSize();
		world = new GameWorld(gpInterface, gameWidth, gameHeight, midPointX, midPointY);
		// GameWorld's constructor stores none of the sizes it receives; this call stores them and
		// sets the stage base for the orientation.
		world.setMyScreenSize(isPortrait(), gameWidth, gameHeight, midPointX, midPointY);
		renderer = new GameRender(world);
		Gdx.input.setInputProcessor(new InputHandler(world));
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void render(float delta) {
		// Pausing passes zero so runTime and motion freeze; slow motion shrinks time, a 16 ms
		// frame becoming 10 ms.
		if (world.isPaused()) {
			delta = 0;
		} else {
			if (world.isSlowMotion()) delta /= 1.6f;
		}
		runTime += delta;
		world.update(delta);
		renderer.render(runTime, delta);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void resize(int width, int height) {
		getMyScreenSize();
		world.setMyScreenSize(isPortrait(), gameWidth, gameHeight, midPointX, midPointY);
		renderer.resize(gameWidth, gameHeight);
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		// world.pause() toggles, so only a running, live, unpaused game is paused here.
		if (world.isPlaying() && !world.isGameOver() && !world.isPaused())
			world.pause();
	}

	@Override
	public void resume() {
		
	}

	private void getMyScreenSize() {
		myWidth = Gdx.graphics.getWidth();
		myHeight = Gdx.graphics.getHeight();
		//Formato fisso, scambiato in base all'orientamento
		gameWidth = isPortrait() ? 400 : 640;
		gameHeight = !isPortrait() ? 400 : 640;
		midPointX = gameWidth / 2;
		midPointY = gameHeight / 2;
	}
	
	public float getMyWidth() {
		return myWidth;
	}
	
	public float getMyHeight() {
		return myHeight;
	}
	
	public int getScaling() {
		return scaling;
	}
	
	public boolean isPortrait() {
		// A square screen counts as landscape.
		return myHeight > myWidth;
	}
}
