/*
 * Fills an LWJGL configuration and opens the desktop window with it; the launcher then runs a
 * CrazyCricket game constructed around a DesktopGPSInterface.
 */
package it.galbevia.crazycricket;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Desktop start: a portrait window with a GL 1 context, which Button and GameRender draw through.
 */
public class Main {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Crazy Cricket";
		cfg.useGL20 = false;
		cfg.width = 400;
		cfg.height = 640;
		new LwjglApplication(new CrazyCricket(new DesktopGPSInterface()), cfg);
	}
}
