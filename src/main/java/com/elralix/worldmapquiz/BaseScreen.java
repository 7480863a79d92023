package com.elralix.worldmapquiz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.elralix.worldmapquiz.ads.AdsController;

public abstract class BaseScreen implements Screen {
    /**
     * The saved state (level, highScore, coinAmount, appRated) lives in these Preferences.
     */
    static final String PREFS_NAME = "WorldMapQuiz";

    // the sounds the screens play, loaded from sounds/sound<id>.wav
    static final int[] SOUND_IDS = {1, 2, 5, 6};

    QuizGame game;
    AdsController adsController;

    // a fixed 480 x 800 world, scaled to fit the window
    Viewport viewport;
    Stage mainStage;

    Preferences prefs;
    boolean appRated;

    BitmapFont buttonFont, titleFont, messageFont;
    Label.LabelStyle buttonWhiteStyle, levelOverWhiteStyle, messagePopupStyle;

    IntMap<Sound> sounds;

    public BaseScreen(QuizGame g, AdsController adsController) {
        game = g;
        this.adsController = adsController;

        viewport = new FitViewport(480, 800);
        mainStage = new Stage(viewport);

        // libGDX's built-in font, scaled per style
        buttonFont = new BitmapFont();
        buttonFont.getData().setScale(1.5f);
        buttonWhiteStyle = new Label.LabelStyle(buttonFont, Color.WHITE);
        titleFont = new BitmapFont();
        titleFont.getData().setScale(2.5f);
        levelOverWhiteStyle = new Label.LabelStyle(titleFont, Color.WHITE);
        messageFont = new BitmapFont();
        messageFont.getData().setScale(1.3f);
        messagePopupStyle = new Label.LabelStyle(messageFont, Color.WHITE);

        sounds = new IntMap<Sound>();
        for (int id : SOUND_IDS) {
            sounds.put(id, Gdx.audio.newSound(Gdx.files.internal("sounds/sound" + id + ".wav")));
        }

        // Building the screen loads textures, so screens are only made on the render thread.
        create();
    }

    public abstract void create();

    public abstract void update(float dt);

    /**
     * Opens the saved state into prefs and reads the rated flag from it.
     */
    public void loadState() {
        prefs = Gdx.app.getPreferences(PREFS_NAME);
        appRated = prefs.getBoolean("appRated");
    }

    public void playSound(int id) {
        sounds.get(id).play();
    }

    @Override
    public void render(float dt) {
        mainStage.act(dt);
        update(dt);
        ScreenUtils.clear(0, 0, 0, 1);
        mainStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(mainStage);
    }

    /**
     * Game.setScreen and Game.dispose only hide the screen, so a screen that is left or closed is
     * freed here.
     */
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        mainStage.dispose();
        buttonFont.dispose();
        titleFont.dispose();
        messageFont.dispose();
        for (Sound sound : sounds.values()) {
            sound.dispose();
        }
    }
}
