package com.elralix.worldmapquiz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.elralix.worldmapquiz.ads.AdsController;

/**
 * The screen Play opens: the white the menu's transition ends on, with the player's stored level.
 */
public class GameScreen extends BaseScreen {
    BaseActor whiteBackground;
    Label levelLabel;

    public GameScreen(QuizGame g, AdsController adsController) {
        super(g, adsController);
    }

    @Override
    public void create() {
        loadState();

        whiteBackground = new BaseActor();
        whiteBackground.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        whiteBackground.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
        mainStage.addActor(whiteBackground);

        // A new player has no stored level yet and starts at level 1.
        levelLabel = new Label("Level " + prefs.getInteger("level", 1), new Label.LabelStyle(levelOverWhiteStyle.font, Color.BLACK));
        levelLabel.setPosition(viewport.getWorldWidth()/2 - levelLabel.getWidth()/2, viewport.getWorldHeight()/2 - levelLabel.getHeight()/2);
        mainStage.addActor(levelLabel);
    }

    @Override
    public void update(float dt) {

    }

    @Override
    public void dispose() {
        whiteBackground.region.getTexture().dispose();
        super.dispose();
    }
}
