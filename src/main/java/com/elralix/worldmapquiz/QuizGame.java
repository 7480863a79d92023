/*
 * Keeps the ads controller the launcher hands in, then opens MainScreen with it once libGDX calls
 * create.
 */
package com.elralix.worldmapquiz;

import com.badlogic.gdx.Game;
import com.elralix.worldmapquiz.ads.AdsController;

public class QuizGame extends Game {
    AdsController adsController;

    public QuizGame(AdsController adsController) {
        this.adsController = adsController;
    }

    @Override
    public void create() {
        setScreen(new MainScreen(this, adsController));
    }
}
