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

    Label.LabelStyle buttonWhiteStyle, levelOverWhiteStyle, messagePopupStyle;

    IntMap<Sound> sounds;

    public BaseScreen(QuizGame g, AdsController adsController) {
        game = g;
        this.adsController = adsController;

        viewport = new FitViewport(480, 800);
        mainStage = new Stage(viewport);

        buttonWhiteStyle = whiteStyle(1.5f);
        levelOverWhiteStyle = whiteStyle(2.5f);
        messagePopupStyle = whiteStyle(1.3f);

        sounds = new IntMap<Sound>();
        for (int id : SOUND_IDS) {
            sounds.put(id, Gdx.audio.newSound(Gdx.files.internal("sounds/sound" + id + ".wav")));
        }

        // Building the screen loads textures, so screens are only made on the render thread.
        create();
    }

    /**
     * A white style on its own copy of libGDX's built-in font, scaled; dispose frees the font.
     */
    static Label.LabelStyle whiteStyle(float scale) {
        BitmapFont font = new BitmapFont();
        font.getData().setScale(scale);
        return new Label.LabelStyle(font, Color.WHITE);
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
        buttonWhiteStyle.font.dispose();
        levelOverWhiteStyle.font.dispose();
        messagePopupStyle.font.dispose();
        for (Sound sound : sounds.values()) {
            sound.dispose();
        }
    }
}
