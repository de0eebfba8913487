/*
 * libGDX game entry point that loads shared assets, then shows one GameScreen built with the
 * platform services object passed in.
 */
package it.galbevia.crazycricket;

import com.badlogic.gdx.Game;

import it.galbevia.crazycricket.helpers.AssetLoader;

public class CrazyCricket extends Game {
	private GooglePlayServicesInterface gpInterface = null;
	
	public CrazyCricket(GooglePlayServicesInterface gpInterface) {
		this.gpInterface = gpInterface;
	}

	/**
	 * Assets must load before GameScreen is built, because the GameWorld it creates reads
	 * AssetLoader sounds in its constructor.
	 */
	@Override
	public void create() {		
		//Load resources
		AssetLoader.load();		
		//Set current screen
		setScreen(new GameScreen(gpInterface));
	}

	@Override
	public void dispose() {
		super.dispose();
		AssetLoader.dispose();
	}
}
