/*
 * Drives MainScreen through a headless QuizGame. start seeds the saved state, installs mocked GL
 * and audio, and launches the app. Checks on screen state run on the game's thread through onApp,
 * so they never race the render loop. Taps fire touchDown straight at actors, advance steps the
 * stage by hand, and each sound play is recorded by file name in played. stop exits the app and
 * waits for the game's dispose to count down disposed.
 */
package com.elralix.worldmapquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.elralix.worldmapquiz.ads.DesktopAdsController;

/**
 * Runs QuizGame in a headless application (GL mocked, saved state under target/test-home, see the
 * pom) and works its menu as a player does, tapping by firing touchDown on the actors.
 */
public class MainScreenTest {
    HeadlessApplication app;
    QuizGame game;
    MainScreen menu;
    /**
     * Sound names as played, such as "sound5" for sounds/sound5.wav; appended on the game thread
     * and read on the test thread, hence synchronized.
     */
    final List<String> played = Collections.synchronizedList(new ArrayList<String>());
    final CountDownLatch disposed = new CountDownLatch(1);

    /**
     * Opens the headless store under the default .prefs/ directory, the one BaseScreen.loadState
     * reads through Gdx.app.getPreferences; a new object loads the file again, so it sees what the
     * game has written.
     */
    static Preferences savedState() {
        return new HeadlessPreferences(BaseScreen.PREFS_NAME, ".prefs/");
    }

    void start(int level, int coins) throws Exception {
        Preferences saved = savedState();
        // Clearing drops appRated, highScore and any key an earlier test left; the flush writes
        // the file before the app starts, so the menu's loadState reads these values.
        saved.clear();
        saved.putInteger("level", level);
        saved.putInteger("coinAmount", coins);
        saved.flush();

        // glCreate* and glGen* return handle 1, so textures and shaders look created with non-zero
        // handles, and compile and link status report success, so the stage's shader builds.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, inv -> {
            String name = inv.getMethod().getName();
            if (name.startsWith("glCreate") || name.startsWith("glGen")) return 1;
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int what = inv.getArgument(1);
                if (what == GL20.GL_COMPILE_STATUS || what == GL20.GL_LINK_STATUS) ((IntBuffer)inv.getArgument(2)).put(0, 1);
            }
            return RETURNS_DEFAULTS.answer(inv);
        });
        Audio audio = mock(Audio.class);
        // Each loaded file gets its own mock Sound whose play records the file name without
        // extension; add on this list returns true, so play returns 1.
        when(audio.newSound(org.mockito.ArgumentMatchers.any(FileHandle.class))).thenAnswer(inv -> {
            String name = ((FileHandle)inv.getArgument(0)).nameWithoutExtension();
            Sound sound = mock(Sound.class);
            when(sound.play()).then(p -> played.add(name) ? 1L : 0L);
            return sound;
        });
        game = new QuizGame(new DesktopAdsController()) {
            @Override
            public void create() {
                // Set inside create because the headless application installs its own audio before
                // calling create; MainScreen's constructor then loads its sounds from this mock.
                Gdx.audio = audio;
                super.create();
            }

            @Override
            public void dispose() {
                super.dispose();
                // Counted down after super.dispose, so a released latch means the screen has been
                // disposed.
                disposed.countDown();
            }
        };
        app = new HeadlessApplication(game);
        // Runs after create, so the screen read here is the MainScreen that create set.
        onApp(() -> menu = (MainScreen)game.getScreen());
    }

    @After
    public void stop() throws Exception {
        if (app != null) {
            app.exit();
            // Five seconds for the game thread to finish dispose; closingTheGameFreesTheMenu sets
            // app to null to skip this.
            assertTrue(disposed.await(5, TimeUnit.SECONDS));
        }
    }

    /** Runs r on the game's thread and waits for it, failing the test with whatever r threw. */
    void onApp(Runnable r) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> thrown = new AtomicReference<Throwable>();
        // Posted runnables run between frames of the game loop, so the stage is not acted or drawn
        // while r runs.
        app.postRunnable(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                // Keeps the failure out of the game loop and hands it to the test thread, which
                // rethrows it below.
                thrown.set(t);
            }
            done.countDown();
        });
        assertTrue("game thread did not answer", done.await(5, TimeUnit.SECONDS));
        if (thrown.get() != null) throw new AssertionError(thrown.get());
    }

    /** Acts the menu's stage frame by frame, as 60 rendered frames a second would. */
    void advance(float seconds) {
        // For example, 0.25 s gives Math.round(15.0) = 15 steps of 1/60 s; only the stage acts, so
        // the screen's update does not run and nothing is drawn.
        for (int i = 0; i < Math.round(seconds * 60); i++) menu.mainStage.act(1 / 60f);
    }

    /** Waits out the half second between a Play tap and the switch to GameScreen. */
    void awaitGameScreen() throws Exception {
        // Called outside onApp, since the switch happens on later frames and the game loop must be
        // free to run them.
        long deadline = System.currentTimeMillis() + 3000;
        while (!(game.getScreen() instanceof GameScreen) && System.currentTimeMillis() < deadline) Thread.sleep(10);
        assertTrue(game.getScreen() instanceof GameScreen);
    }

    /** A Play tap fades the menu's own overlay, still on the stage, to solid white within 0.25 s. */
    void tapPlayAndSeeTheOverlayFade() {
        tap(menu.playButton);
        advance(0.25f);
        assertSame(menu.mainStage, menu.whiteBackground.getStage());
        assertEquals(1, menu.whiteBackground.getColor().a, 0.01);
    }

    static void tap(Actor actor) {
        // touchDown goes straight to the actor, so no hit test, visibility or touchable check
        // stands between the tap and its listeners; hit tests are checked separately with
        // Stage.hit.
        InputEvent event = new InputEvent();
        event.setType(InputEvent.Type.touchDown);
        actor.fire(event);
    }

    static boolean freed(BaseActor actor) {
        // Disposing a texture resets its GL handle to 0, while the mocked GL gave each live
        // texture handle 1.
        return actor.region.getTexture().getTextureObjectHandle() == 0;
    }

    @Test
    public void startAnimatesTheMenuInOrder() throws Exception {
        start(5, 0);
        onApp(() -> {
            // Times add up across the steps: 1.7 s, then 2.4, 3.1, 3.6 and 6.1 s; the sky starts
            // at 800 - 2000 = -1200 and reaches 0 by 3.6 s.
            assertEquals(800 - 2000, menu.skyBackground.getY(), 1);
            advance(1.7f);
            assertEquals(-400, menu.globeBackground.getY(), 0.01);
            advance(0.7f);
            assertEquals(0, menu.playButton.getColor().a, 0.01);
            advance(0.7f);
            assertEquals(1, menu.playButton.getColor().a, 0.01);
            assertTrue(menu.playButton.getScaleX() > 1);
            assertEquals(0, menu.logo_m.getColor().a, 0.01);
            advance(0.5f);
            assertEquals(0, menu.skyBackground.getY(), 1);
            assertEquals(200, menu.globeBackground.getY(), 1);
            assertEquals(1, menu.logo_m.getColor().a, 0.01);
            assertEquals(0, menu.logo_a.getColor().a, 0.01);
            advance(2.5f);
            for (BaseActor block : Arrays.asList(menu.logo_a, menu.logo_p, menu.logo_q, menu.logo_u, menu.logo_i, menu.logo_z))
                assertEquals(1, block.getColor().a, 0.01);
        });
    }

    @Test
    public void startPlaysSoundFiveThenSoundSixBeforeTheFirstBlock() throws Exception {
        start(5, 0);
        long deadline = System.currentTimeMillis() + 6000;
        while (!played.contains("sound6") && System.currentTimeMillis() < deadline) Thread.sleep(10);
        onApp(() -> {
            assertEquals(Arrays.asList("sound5", "sound6"), played);
            assertTrue(menu.logo_m.getColor().a < 1);
        });
    }

    @Test
    public void buttonsFollowTheStoredLevelAtTheEdges() throws Exception {
        // Reset controls show from level 2 up and rate controls only at 2000, so levels 1/2 and
        // 1999/2000 sit on each side of both edges.
        boolean[][] shown = {{false, false}, {true, false}, {true, false}, {true, true}};
        int[] levels = {1, 2, 1999, 2000};
        for (int i = 0; i < levels.length; i++) {
            boolean reset = shown[i][0], rate = shown[i][1];
            // start seeds the state before launch, so each level needs a new app and the previous
            // one is stopped.
            if (app != null) stop();
            start(levels[i], 0);
            onApp(() -> {
                assertEquals(reset, menu.resetButton.isVisible());
                assertEquals(reset, menu.resetLabel.isVisible());
                for (Actor a : Arrays.asList(menu.rateButton, menu.rateLabel, menu.appLabel)) assertEquals(rate, a.isVisible());
                // A point 1 unit inside the rate button's bottom-right corner; with the touchable
                // flag true, Stage.hit skips hidden and untouchable actors, so only a shown button
                // is hit.
                float x = menu.rateButton.getX() + menu.rateButton.getWidth() - 1, y = menu.rateButton.getY() + 1;
                assertEquals(rate, menu.mainStage.hit(x, y, true) == menu.rateButton);
            });
        }
    }

    @Test
    public void playFadesToWhiteAndOpensTheGameAtTheStoredLevel() throws Exception {
        start(7, 0);
        onApp(() -> {
            tapPlayAndSeeTheOverlayFade();
            assertTrue(played.contains("sound2"));
        });
        awaitGameScreen();
        onApp(() -> {
            assertEquals("Level 7", ((GameScreen)game.getScreen()).levelLabel.getText().toString());
            // Switching screens hides the menu, and BaseScreen.hide disposes it, so its textures
            // are freed.
            assertTrue(freed(menu.playButton));
            assertTrue(freed(menu.whiteBackground));
        });
    }

    @Test
    public void resetConfirmsThenYesRestartsAndNoKeepsTheSavedState() throws Exception {
        start(5, 123);
        // Set after start to replace the net the headless application installed, so any openURI
        // call is recorded.
        Gdx.net = mock(Net.class);
        onApp(() -> {
            tap(menu.resetButton);
            assertEquals(MainScreen.resetState, menu.state);
            assertEquals("Your coin count of 123", menu.resetMessageLabel[2].getText().toString());
            BaseActor popup = menu.resetPopup;
            // Cleared so only the three taps below count: while the popup is up, they play sound1
            // twice in all and change neither the popup nor the rated flag.
            played.clear();
            tap(menu.playButton);
            tap(menu.rateButton);
            tap(menu.resetButton);
            assertEquals(Arrays.asList("sound1", "sound1"), played);
            assertSame(popup, menu.resetPopup);
            assertFalse(menu.appRated);

            tap(menu.resetNoButton);
            assertFalse(menu.resetPopup.hasParent());
            assertFalse(menu.whiteDot.hasParent());
        });
        // Read from disk on the test thread: after No the level is still the seeded 5 and no
        // highScore was written.
        verify(Gdx.net, never()).openURI(anyString());
        assertEquals(5, savedState().getInteger("level"));
        assertFalse(savedState().contains("highScore"));

        onApp(() -> {
            BaseActor firstPopup = menu.resetPopup;
            tap(menu.resetButton);
            // Each reset tap builds a new popup rather than reusing the old one.
            assertNotSame(firstPopup, menu.resetPopup);
            tap(menu.resetYesButton);
            assertEquals(MainScreen.menuState, menu.state);
            assertFalse(menu.resetPopup.hasParent());
        });
        Preferences saved = savedState();
        // Yes sets level and highScore to 1 but keeps the seeded coin count of 123.
        assertEquals(1, saved.getInteger("level"));
        assertEquals(1, saved.getInteger("highScore"));
        assertEquals(123, saved.getInteger("coinAmount"));

        // Play still reaches GameScreen after a reset.
        onApp(this::tapPlayAndSeeTheOverlayFade);
        awaitGameScreen();
    }

    @Test
    public void rateMarksTheAppRatedAndOpensTheStorePage() throws Exception {
        // Level 2000 is the lowest level that shows the rate button.
        start(2000, 0);
        Gdx.net = mock(Net.class);
        onApp(() -> {
            tap(menu.rateButton);
            assertEquals(Arrays.asList("sound1"), played);
            assertTrue(menu.appRated);
            assertTrue(menu.prefs.getBoolean("appRated"));
        });
        // The game's store page is opened with that exact address.
        verify(Gdx.net).openURI("https://play.google.com/store/apps/details?id=com.elralix.worldmapquiz");
    }

    @Test
    public void closingTheGameFreesTheMenu() throws Exception {
        start(5, 0);
        app.exit();
        assertTrue(disposed.await(5, TimeUnit.SECONDS));
        // Exits here and nulls app, so the @After stop does not exit a second time.
        app = null;
        for (BaseActor actor : Arrays.asList(menu.skyBackground, menu.playButton, menu.whiteBackground, menu.logo_z)) assertTrue(freed(actor));
    }
}
