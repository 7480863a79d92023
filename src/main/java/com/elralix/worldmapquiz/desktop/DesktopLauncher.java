/*
 * Starts the game on the desktop in a 480 x 800 window, the size of the screens' fixed world, with
 * an ads controller that shows no ads and reports wifi off.
 */
package com.elralix.worldmapquiz.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.elralix.worldmapquiz.QuizGame;
import com.elralix.worldmapquiz.ads.DesktopAdsController;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("World Map Quiz");
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new QuizGame(new DesktopAdsController()), config);
    }
}
