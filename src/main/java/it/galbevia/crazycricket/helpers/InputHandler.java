/*
 * Turns libGDX key and touch events into GameWorld actions. Touch points are first mapped into
 * game coordinates through Utils, using the world's game size, and then tested against the buttons
 * that AssetLoader holds statically. Which buttons respond depends on the world state: splash,
 * playing, paused, game over, menu or about. A touch down and the touch up that follows it while
 * playing drive the cricket through touched(true/false, y). Every handler returns false, so no
 * event is marked as consumed.
 */
package it.galbevia.crazycricket.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import it.galbevia.crazycricket.GameWorld;
import it.galbevia.crazycricket.utils.Utils;

public class InputHandler implements InputProcessor {

	private GameWorld world = null;

	public InputHandler(GameWorld world) {
		this.world = world;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back and Escape are ignored during the splash. From play, menu or about they return
		// home; from any other screen they exit the application.
		if ((keycode == Keys.ESCAPE || keycode == Keys.BACK) && !world.isSplashing()) {
			if (world.isPlaying() || world.isMenu() || world.isAbout()) {
				world.home();
			} else {
				Gdx.app.exit();
			}
		}

		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Button bounds are recorded in game space by their draw calls, so raw screen coordinates
		// must be converted before any hit test.
		int x = Utils.getRealScreenX(screenX, (int) world.getGameWidth());
		int y = Utils.getRealScreenY(screenY, (int) world.getGameHeight());

		if (!world.isSplashing()) {
			// Outside play, buttons are tested in a fixed order and only the first one hit acts.
			if (!world.isPlaying()) {
				if (AssetLoader.homeButton.isTouched(x, y)) {
					world.home();
				} else if (AssetLoader.soundButton.isTouched(x, y)) {
					AssetLoader.setSounds(!AssetLoader.getSounds());
					// After flipping the setting, the ambient track is started if sound is now on
					// and the track is not looping or not playing. Otherwise it is stopped if it
					// is still looping or playing.
					if (AssetLoader.getSounds()
							&& (!AssetLoader.ambient.isLooping() || !AssetLoader.ambient.isPlaying())) {
						AssetLoader.ambient.play();
					} else if (AssetLoader.ambient.isLooping() || AssetLoader.ambient.isPlaying()) {
						AssetLoader.ambient.stop();
					}
				} else if (AssetLoader.menuButton.isTouched(x, y)) {
					world.menu();
				} else if (AssetLoader.aboutButton.isTouched(x, y)) {
					world.about();
				} else if (AssetLoader.highscoreButton.isTouched(x, y)) {
					world.openAchievements();
				} else if (AssetLoader.playGamesButton.isTouched(x, y)) {
					world.openGPGS();
				} else if (AssetLoader.logoButton.isTouched(x, y)) {
					world.openURL("http://www.example-studio.example/");
				} else if (AssetLoader.fbButton.isTouched(x, y)) {
					world.openURL("https://www.facebook.com/ExampleStudio");
				} else if (AssetLoader.psButton.isTouched(x, y)) {
					world.openURL("https://play.google.com/store/apps/developer?id=ExampleStudio");
				} else if (!world.isMenu() && !world.isAbout()) {
					world.newGame();
				}
			} else {
				if (!world.isGameOver()) {
					if (AssetLoader.pauseButton.isTouched(x, y)) {
						world.pause();
					} else {
						// During play, a touch outside the pause button presses the cricket with
						// the touch height, unless the game is paused.
						if (!world.isPaused()) {
							world.getCricket().touched(true, y);
						}
					}
				} else {
					// After game over, only home, menu, game services and retry respond.
					if (AssetLoader.homeButton.isTouched(x, y)) {
						world.home();
					} else if (AssetLoader.menuButton.isTouched(x, y)) {
						world.menu();
					} else if (AssetLoader.playGamesButton.isTouched(x, y)) {
						world.openGPGS();
					} else if (AssetLoader.retryButton.isTouched(x, y)) {
						world.newGame();
					}
				}
			}
		}

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Releasing the cricket needs only the vertical coordinate.
		int y = Utils.getRealScreenY(screenY, (int) world.getGameHeight());

		// The release is passed on only while play is active, so touches that end on a paused or
		// finished game do nothing.
		if (world.isPlaying() && !world.isPaused() && !world.isGameOver()) {
			world.getCricket().touched(false, y);
		}

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
