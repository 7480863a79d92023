/*
 * Builds and animates the game's title menu and routes its taps. create stacks the actors in draw
 * order: sky, globe, the play, reset and rate buttons with their labels, the logo letters, and a
 * transparent white overlay on top. All timing comes from scene2d actions and Timer delays
 * measured from that moment. The int field state is shared by every tap handler. In menuState the
 * play, rate and reset taps act. In resetState only the popup's Yes and No buttons do, and both
 * return state to menuState. showResetPopup creates the popup actors and then resetTouches wires
 * them; closeResetPopup removes those actors and disposes their textures, while dispose releases
 * the textures that create loaded.
 */
package com.elralix.worldmapquiz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.elralix.worldmapquiz.ads.AdsController;

public class MainScreen extends BaseScreen{
    BaseActor rateButton;
    Label rateLabel, appLabel;
    BaseActor resetButton;
    Label resetLabel;
    BaseActor skyBackground;
    BaseActor globeBackground;

    /**
     * The two static ints are only the values compared against state; neither is ever changed.
     */
    static int menuState = 1;
    static int resetState = 2;

    // reset popup stuff
    BaseActor resetPopup, resetNoButton, resetYesButton;
    /**
     * Four lines of confirmation text, in top-to-bottom order, all removed together by
     * closeResetPopup.
     */
    Label[] resetMessageLabel;
    Label resetPopupLabel, resetNoLabel, resetYesLabel, okLabel;
    BaseActor okButton;

    // white background
    BaseActor whiteBackground;
    /**
     * Dimming layer created fresh by each showResetPopup call and disposed by closeResetPopup.
     */
    BaseActor whiteDot;

    // logo blocks
    BaseActor logo_m,logo_a, logo_p, logo_q, logo_u, logo_i, logo_z;

    BaseActor playButton;

    /**
     * Either menuState or resetState. Every listener checks it before acting on a tap.
     */
    int state;

    public MainScreen(QuizGame g, AdsController adsController) {

        super(g, adsController);

        this.adsController = adsController;

    }

    @Override
    public void dispose() {
        // Each of these actors got its own new Texture in create or initTitleBlocks, so dispose
        // must only run after create has filled these fields.
        playButton.region.getTexture().dispose();
        skyBackground.region.getTexture().dispose();
        globeBackground.region.getTexture().dispose();
        resetButton.region.getTexture().dispose();
        rateButton.region.getTexture().dispose();
        whiteBackground.region.getTexture().dispose();
        logo_m.region.getTexture().dispose();
        logo_a.region.getTexture().dispose();
        logo_p.region.getTexture().dispose();
        logo_q.region.getTexture().dispose();
        logo_u.region.getTexture().dispose();
        logo_i.region.getTexture().dispose();
        logo_z.region.getTexture().dispose();
        super.dispose();
    }

    @Override
    public void create() {

        // Runs before anything else in create, ahead of the prefs reads further down.
        loadState();

        // Starting in menuState is what lets the play, rate and reset handlers act.
        state = menuState;

        skyBackground = new BaseActor();
        skyBackground.setTexture(new Texture(Gdx.files.internal("misc/background.png")));
        // The sky's top edge starts flush with the world's top edge.
        skyBackground.setPosition(viewport.getWorldWidth()/2 - skyBackground.getWidth()/2, viewport.getWorldHeight()-skyBackground.getHeight());
        skyBackground.setColor(1,1,1,1);
        mainStage.addActor(skyBackground);
        skyBackground.setTouchable(Touchable.disabled);
        // The move sets y to 0, so the image ends bottom-aligned. With world height 800 and image
        // height 2000, y goes from -1200 to 0 over 3.5 s.
        skyBackground.addAction(Actions.moveBy(0,skyBackground.getHeight()-viewport.getWorldHeight(),3.5f, Interpolation.exp5));

        globeBackground = new BaseActor();
        globeBackground.setTexture(new Texture(Gdx.files.internal("misc/globe.png")));
        // The globe starts at y = -height, fully below the screen.
        globeBackground.setPosition(viewport.getWorldWidth()/2 - globeBackground.getWidth()/2, -globeBackground.getHeight());
        globeBackground.setColor(1,1,1,1);
        mainStage.addActor(globeBackground);
        globeBackground.setTouchable(Touchable.disabled);
        // After 1.8 s it rises by 1.5 heights over 1.7 s, so it settles at y = 0.5 × its height.
        globeBackground.addAction(
                Actions.sequence(
                        Actions.delay(1.8f),
                        Actions.moveBy(0,globeBackground.getHeight()*1.5f,1.7f, Interpolation.exp5Out)
                )
        );

        // big play button
        playButton = new BaseActor();
        playButton.setTexture(new Texture(Gdx.files.internal("buttons/big_play_button.png")));
        playButton.setPosition(viewport.getWorldWidth()*.5f - playButton.getWidth()/2, viewport.getWorldHeight()*.575f - playButton.getHeight()/2);
        mainStage.addActor(playButton);

        // fadeOut(0) hides the button at once. It becomes fully visible at 3.0 s, the same
        // schedule used by the reset and rate actors below.
        playButton.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.delay(2.5f),Actions.fadeIn(.5f)));


        //pulsing effect
        playButton.setOrigin(Align.center);
        ScaleByAction scaleUp = new ScaleByAction();
        scaleUp.setAmount(0.1f);
        scaleUp.setDuration(0.4f);
        ScaleByAction scaleDown = new ScaleByAction();
        scaleDown.setAmount(-0.1f);
        scaleDown.setDuration(0.4f);
        // The two relative steps cancel out, so the scale cycles 1.0 → 1.1 → 1.0 every 0.8 s
        // without drifting. This runs alongside the fade sequence.
        playButton.addAction(Actions.forever(Actions.sequence(scaleUp, scaleDown)));

        // setting up reset button
        resetButton = new BaseActor();
        resetButton.setTexture(new Texture(Gdx.files.internal("buttons/green_button_large.png")));
        resetButton.setPosition(viewport.getWorldWidth()*0.55f - resetButton.getWidth()/2, viewport.getWorldHeight()*0.8f);
        mainStage.addActor(resetButton);

        resetButton.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.delay(2.5f),Actions.fadeIn(.5f)));
        // Sways left by a tenth of the world width and back, 4 s per cycle. The rate actors move
        // the opposite way, so the two buttons spread apart and close in mirror image.
        resetButton.addAction(Actions.forever(Actions.sequence(Actions.moveBy(-viewport.getWorldWidth()*0.1f, 0f, 2f),Actions.moveBy(viewport.getWorldWidth()*0.1f, 0f, 2f))));

        // Actions.color also sets alpha to 1. Starting it at 2.7 s with a 1.6 s inner delay means
        // the first tint begins at 4.3 s, after the 2.5–3.0 s fade-in has finished. Each 2 s cycle
        // then dims to 70 % gray and back.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                resetButton.addAction(Actions.forever(Actions.sequence(Actions.delay(1.6f),Actions.color(new Color(0.7f,0.7f,0.7f,1),0.2f),Actions.color(new Color(1,1,1,1),0.2f))));

            }
        },2.7f);

        //reset label
        resetLabel = new Label("Reset",buttonWhiteStyle);
        // x is worked out from the button's own position formula rather than getX, putting the
        // text 43 % of the spare width in from the button's left edge. Its y sits 35 % up the
        // button.
        resetLabel.setPosition(viewport.getWorldWidth()*.55f - resetButton.getWidth()/2 + (resetButton.getWidth()-resetLabel.getWidth())*0.43f, viewport.getWorldHeight()*.8f +  resetButton.getHeight()*0.35f);
        resetLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(resetLabel);

        resetLabel.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.delay(2.5f),Actions.fadeIn(.5f)));
        // Given the same sway as the button, so the text stays on it.
        resetLabel.addAction(Actions.forever(Actions.sequence(Actions.moveBy(-viewport.getWorldWidth()*0.1f, 0f, 2f),Actions.moveBy(viewport.getWorldWidth()*0.1f, 0f, 2f))));

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                resetLabel.addAction(Actions.forever(Actions.sequence(Actions.delay(1.6f),Actions.color(new Color(0.7f,0.7f,0.7f,1),0.2f),Actions.color(new Color(1,1,1,1),0.2f))));

            }
        },2.7f);

        // setting up rate button
        rateButton = new BaseActor();
        rateButton.setTexture(new Texture(Gdx.files.internal("buttons/orange_button_large.png")));
        rateButton.setPosition(viewport.getWorldWidth()*0.65f - rateButton.getWidth()/2, viewport.getWorldHeight()*0.8f);
        mainStage.addActor(rateButton);

        rateButton.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.delay(2.5f),Actions.fadeIn(.5f)));
        // Opposite direction from the reset sway: right first, then left.
        rateButton.addAction(Actions.forever(Actions.sequence(Actions.moveBy(viewport.getWorldWidth()*0.1f, 0f, 2f),Actions.moveBy(-viewport.getWorldWidth()*0.1f, 0f, 2f))));

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                rateButton.addAction(Actions.forever(Actions.sequence(Actions.delay(1.6f),Actions.color(new Color(0.7f,0.7f,0.7f,1),0.2f),Actions.color(new Color(1,1,1,1),0.2f))));

            }
        },2.7f);

        //rate label
        rateLabel = new Label("Rate",buttonWhiteStyle);
        // "Rate" sits at 48 % and "App" below it at 22 % of the button height, forming two stacked
        // lines on one button.
        rateLabel.setPosition(viewport.getWorldWidth()*.65f - rateButton.getWidth()/2 + (rateButton.getWidth()-rateLabel.getWidth())*0.46f, viewport.getWorldHeight()*.8f +  rateButton.getHeight()*0.48f);
        rateLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(rateLabel);

        rateLabel.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.delay(2.5f),Actions.fadeIn(.5f)));
        rateLabel.addAction(Actions.forever(Actions.sequence(Actions.moveBy(viewport.getWorldWidth()*0.1f, 0f, 2f),Actions.moveBy(-viewport.getWorldWidth()*0.1f, 0f, 2f))));

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                rateLabel.addAction(Actions.forever(Actions.sequence(Actions.delay(1.6f),Actions.color(new Color(0.7f,0.7f,0.7f,1),0.2f),Actions.color(new Color(1,1,1,1),0.2f))));

            }
        },2.7f);

        //app label
        appLabel = new Label("App",buttonWhiteStyle);
        appLabel.setPosition(viewport.getWorldWidth()*.65f - rateButton.getWidth()/2 + (rateButton.getWidth()-appLabel.getWidth())*0.46f, viewport.getWorldHeight()*.8f +  rateButton.getHeight()*0.22f);
        appLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(appLabel);

        appLabel.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.delay(2.5f),Actions.fadeIn(.5f)));
        // Same sway and flash as rateButton, keeping the second line of text aligned with it.
        appLabel.addAction(Actions.forever(Actions.sequence(Actions.moveBy(viewport.getWorldWidth()*0.1f, 0f, 2f),Actions.moveBy(-viewport.getWorldWidth()*0.1f, 0f, 2f))));

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                appLabel.addAction(Actions.forever(Actions.sequence(Actions.delay(1.6f),Actions.color(new Color(0.7f,0.7f,0.7f,1),0.2f),Actions.color(new Color(1,1,1,1),0.2f))));

            }
        },2.7f);

        // hide rate button and labels if level less than 2000
        if(prefs.getInteger("level") < 2000){
            rateButton.setVisible(false);
            rateLabel.setVisible(false);
            appLabel.setVisible(false);
            // Touch is turned off on the button itself. The labels already ignore touch.
            rateButton.setTouchable(Touchable.disabled);
        }

        // hide reset
        if(prefs.getInteger("level") <= 1){
            resetButton.setVisible(false);
            resetLabel.setVisible(false);
        }


        // The logo letters are added here, after the buttons, so they draw above them.
        initTitleBlocks();
        // white background
        whiteBackground = new BaseActor();
        whiteBackground.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        whiteBackground.setSize(viewport.getWorldWidth(),viewport.getWorldHeight());
        whiteBackground.setColor(1f,1f,1f,0);
        mainStage.addActor(whiteBackground);
        // Without this, the invisible overlay would catch every tap meant for the buttons under
        // it.
        whiteBackground.setTouchable(Touchable.disabled);

        // Listeners are attached only now, because every button they reference must already exist.
        touches();

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                playSound(5);
            }

        },1.2f);

    }


    /**
     * Places seven letter tiles on one row at 72 % of the world height. Each x offset is a whole
     * number of tile widths from the center: -4, -3 and -2 for the first word, then 0, +1, +2 and
     * +3 for the second, leaving slot -1 empty as a gap. With world width 480 and 60-wide tiles, x
     * runs 0, 60, 120, then 240, 300, 360, 420. Each tile is hidden at once and fades in on its
     * own delay.
     */
    private void initTitleBlocks() {

        // m
        logo_m = new BaseActor();
        logo_m.setTexture(new Texture(Gdx.files.internal("logoname/logoquiz_m.png")));
        logo_m.setPosition(viewport.getWorldWidth()*0.5f - 4*logo_m.getWidth(), viewport.getWorldHeight()*0.72f - logo_m.getHeight()/2);
        mainStage.addActor(logo_m);
        // fadeOut(0) is added as a separate action so the tile is invisible from the first frame,
        // while the fade-in waits out its delay.
        logo_m.addAction(Actions.fadeOut(0f));
        logo_m.addAction(Actions.sequence(
                Actions.delay(3.5f),
                Actions.fadeIn(0f)
        ));

        // Each letter's sound is scheduled 0.25 s before its fade starts, except this second
        // letter's, which comes 0.35 s early (3.55 s against 3.9 s).
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                playSound(6);
            }
        },3.25f);

        // a
        logo_a = new BaseActor();
        logo_a.setTexture(new Texture(Gdx.files.internal("logoname/logoquiz_a.png")));
        logo_a.setPosition(viewport.getWorldWidth()*0.5f - 3*logo_a.getWidth(), viewport.getWorldHeight()*0.72f - logo_a.getHeight()/2);
        mainStage.addActor(logo_a);
        logo_a.addAction(Actions.fadeOut(0f));
        logo_a.addAction(Actions.sequence(
                Actions.delay(3.9f),
                Actions.fadeIn(0.25f)
        ));

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                playSound(6);
            }
        },3.55f);

        // p
        logo_p = new BaseActor();
        logo_p.setTexture(new Texture(Gdx.files.internal("logoname/logoquiz_p.png")));
        logo_p.setPosition(viewport.getWorldWidth()*0.5f - 2*logo_p.getWidth(), viewport.getWorldHeight()*0.72f - logo_p.getHeight()/2);
        mainStage.addActor(logo_p);
        logo_p.addAction(Actions.fadeOut(0f));
        logo_p.addAction(Actions.sequence(
                Actions.delay(4.1f),
                Actions.fadeIn(0.25f)
        ));

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                playSound(6);
            }
        },3.85f);

        // q
        logo_q = new BaseActor();
        logo_q.setTexture(new Texture(Gdx.files.internal("logoname/logoquiz_q.png")));
        // The multiplier of 0 puts the second word's first tile's left edge exactly at the screen
        // center.
        logo_q.setPosition(viewport.getWorldWidth()*0.5f + 0*logo_q.getWidth(), viewport.getWorldHeight()*0.72f - logo_q.getHeight()/2);
        mainStage.addActor(logo_q);
        logo_q.addAction(Actions.fadeOut(0f));
        logo_q.addAction(Actions.sequence(
                Actions.delay(4.8f),
                Actions.fadeIn(0.25f)
        ));

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                playSound(6);
            }
        },4.55f);

        // u
        logo_u = new BaseActor();
        logo_u.setTexture(new Texture(Gdx.files.internal("logoname/logoquiz_u.png")));
        logo_u.setPosition(viewport.getWorldWidth()*0.5f + 1*logo_u.getWidth(), viewport.getWorldHeight()*0.72f - logo_u.getHeight()/2);
        mainStage.addActor(logo_u);
        logo_u.addAction(Actions.fadeOut(0f));
        logo_u.addAction(Actions.sequence(
                Actions.delay(5.3f),
                Actions.fadeIn(0.25f)
        ));

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                playSound(6);
            }
        },5.05f);

        // i
        logo_i = new BaseActor();
        logo_i.setTexture(new Texture(Gdx.files.internal("logoname/logoquiz_i.png")));
        logo_i.setPosition(viewport.getWorldWidth()*0.5f + 2*logo_i.getWidth(), viewport.getWorldHeight()*0.72f - logo_i.getHeight()/2);
        mainStage.addActor(logo_i);
        logo_i.addAction(Actions.fadeOut(0f));
        logo_i.addAction(Actions.sequence(
                Actions.delay(5.6f),
                Actions.fadeIn(0.25f)
        ));

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                playSound(6);
            }
        },5.35f);

        // z
        logo_z = new BaseActor();
        logo_z.setTexture(new Texture(Gdx.files.internal("logoname/logoquiz_z.png")));
        logo_z.setPosition(viewport.getWorldWidth()*0.5f + 3*logo_z.getWidth(), viewport.getWorldHeight()*0.72f - logo_z.getHeight()/2);
        mainStage.addActor(logo_z);
        logo_z.addAction(Actions.fadeOut(0f));
        logo_z.addAction(Actions.sequence(
                Actions.delay(5.8f),
                Actions.fadeIn(0.25f)
        ));

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                playSound(6);
            }
        },5.55f);

    }

    /**
     * Attaches the menu listeners. Each handler returns false from touchDown, so scene2d doesn't
     * hand it the touchUp or drag events for that press.
     */
    private void touches() {
        System.out.println("Activating Touches");
        //tap mainScreen play button
        playButton.addListener(new ClickListener(){
            public boolean touchDown (InputEvent event, float x, float y,int pointer, int button) {
                // Taps are ignored while the reset popup is open.
                if(state == menuState){
                    System.out.println("Play Button Tapped");
                    playSound(2);
                    // Starts the white overlay fade. The screen switch below comes about 0.5 s
                    // later, after the 0.2 s fade has finished.
                    whiteBackground.addAction(Actions.fadeIn(.2f));

                    new Thread(new Runnable() { //wait on a separate thread, then switch screens on the render thread
                        public void run() {
                            // transition
                            long now = System.currentTimeMillis();
                            while(System.currentTimeMillis() < now + 500) {
                                // do nothing
                            }
                            // setScreen must run on the render thread, so the switch is posted
                            // back to it with postRunnable.
                            Gdx.app.postRunnable(new Runnable() {
                                public void run() {
                                    game.setScreen(new GameScreen(game,adsController));
                                }
                            });
                        }
                    }).start();
                }


                return false;
            }
        });

        // tap rateButton
        rateButton.addListener(new ClickListener(){
            public boolean touchDown (InputEvent event, float x, float y,int pointer, int button) {

                // The sound plays whatever the state, but the rating actions below run only from
                // the menu state.
                playSound(1);

                if(state == menuState) {

                    appRated = true;
                    // Records that the rate button was used, both in the appRated field and in the
                    // preferences, then opens the app's store page in the browser.
                    prefs.putBoolean("appRated",true);
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.elralix.worldmapquiz");
                }
                return false;
            }
        });

        // tap resetButton
        resetButton.addListener(new ClickListener(){
            public boolean touchDown (InputEvent event, float x, float y,int pointer, int button) {
                playSound(1);
                if(state == menuState) {
                    // Switching state first makes the play and rate handlers ignore taps while the
                    // popup is up.
                    state = resetState;
                    showResetPopup();
                }
                return false;
            }
        });
    }

    /**
     * Builds the confirmation popup on top of the menu each time it's called, giving every actor a
     * new texture, then wires its buttons. Because all these fields are overwritten, each call
     * must be balanced by closeResetPopup, which frees exactly these textures.
     */
    private void showResetPopup() {
        System.out.println("entering reset popup");

        // white bg
        whiteDot = new BaseActor();
        whiteDot.setTexture(new Texture(Gdx.files.internal("misc/whitedot.png")));
        whiteDot.setSize(viewport.getWorldWidth(),viewport.getWorldHeight());
        whiteDot.setColor(1f,1f,1f,0);
        mainStage.addActor(whiteDot);
        whiteDot.setTouchable(Touchable.disabled);
        // The dim layer's alpha starts at 0 and rises to 0.6 over 0.4 s, tinting the menu behind
        // the popup.
        whiteDot.addAction(Actions.fadeOut(0f));
        whiteDot.addAction(Actions.color(new Color(1f,1f,1f,0.6f),.4f));

        //resetpopup
        resetPopup = new BaseActor();
        resetPopup.setTexture(new Texture(Gdx.files.internal("popups/congrats_popup.png")));
        // The popup is centered horizontally with its middle at 60 % of the world height. The
        // title and message lines are placed by fixed fractions of the world height to sit on it.
        resetPopup.setPosition(viewport.getWorldWidth()/2 - resetPopup.getWidth()*.5f, viewport.getWorldHeight()*.6f - resetPopup.getHeight()/2);
        mainStage.addActor(resetPopup);

        // title label
        resetPopupLabel = new Label("RESET",levelOverWhiteStyle);
        resetPopupLabel.setPosition(viewport.getWorldWidth()/2 - resetPopupLabel.getWidth()*.5f, viewport.getWorldHeight()*.703f);
        resetPopupLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(resetPopupLabel);

        //reset no button
        resetNoButton = new BaseActor();
        resetNoButton.setTexture(new Texture(Gdx.files.internal("buttons/green_button_rect.png")));
        resetNoButton.setPosition(viewport.getWorldWidth()*.3f - resetNoButton.getWidth()/2, viewport.getWorldHeight()*0.35f);
        mainStage.addActor(resetNoButton);

        // reset no label
        resetNoLabel = new Label("NO", buttonWhiteStyle);
        // Centers the text on the button by matching their midpoints, both horizontally and
        // vertically.
        resetNoLabel.setPosition((resetNoButton.getX() + resetNoButton.getWidth()/2) - resetNoLabel.getWidth()/2, (resetNoButton.getY() +resetNoButton.getHeight()/2) - resetNoLabel.getHeight()/2);
        resetNoLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(resetNoLabel);

        //reset yes button
        resetYesButton = new BaseActor();
        resetYesButton.setTexture(new Texture(Gdx.files.internal("buttons/pink_button_rect.png")));
        resetYesButton.setPosition(viewport.getWorldWidth()*.7f - resetYesButton.getWidth()/2, viewport.getWorldHeight()*0.35f);
        mainStage.addActor(resetYesButton);

        // reset yes label
        resetYesLabel = new Label("YES", buttonWhiteStyle);
        resetYesLabel.setPosition((resetYesButton.getX() + resetYesButton.getWidth()/2) - resetYesLabel.getWidth()/2, (resetYesButton.getY() + resetYesButton.getHeight()/2) - resetYesLabel.getHeight()/2);
        resetYesLabel.setTouchable(Touchable.disabled);
        mainStage.addActor(resetYesLabel);

        //reset popup message
        resetMessageLabel = new Label[4];
        // Each message line is centered horizontally by its own width. The lines are 4 % of the
        // world height apart, from 0.62 down to 0.5.
        resetMessageLabel[0] = new Label("Confirm: Do you wish to", messagePopupStyle);
        resetMessageLabel[0].setPosition(viewport.getWorldWidth()*.5f - resetMessageLabel[0].getWidth()/2, viewport.getWorldHeight()*.62f);
        resetMessageLabel[0].setTouchable(Touchable.disabled);
        mainStage.addActor(resetMessageLabel[0]);

        resetMessageLabel[1] = new Label("reset the game to Level 1?",messagePopupStyle);
        resetMessageLabel[1].setPosition(viewport.getWorldWidth()*.5f - resetMessageLabel[1].getWidth()/2, viewport.getWorldHeight()*.58f);
        resetMessageLabel[1].setTouchable(Touchable.disabled);
        mainStage.addActor(resetMessageLabel[1]);

        // The coin total is read once, when the popup opens.
        resetMessageLabel[2] = new Label("Your coin count of " + prefs.getInteger("coinAmount"),messagePopupStyle);
        resetMessageLabel[2].setPosition(viewport.getWorldWidth()*.5f - resetMessageLabel[2].getWidth()/2, viewport.getWorldHeight()*.54f);
        resetMessageLabel[2].setTouchable(Touchable.disabled);
        mainStage.addActor(resetMessageLabel[2]);

        resetMessageLabel[3] = new Label("will not be reset",messagePopupStyle);
        resetMessageLabel[3].setPosition(viewport.getWorldWidth()*.5f - resetMessageLabel[3].getWidth()/2, viewport.getWorldHeight()*.5f);
        resetMessageLabel[3].setTouchable(Touchable.disabled);
        mainStage.addActor(resetMessageLabel[3]);


        resetTouches();
    }

    /**
     * Listeners go onto the freshly created popup buttons, so reopening the popup never stacks
     * handlers.
     */
    private void resetTouches() {
        System.out.println("Activating Reset Touches");

        //tap reset yes button
        resetYesButton.addListener(new ClickListener(){
            public boolean touchDown (InputEvent event, float x, float y,int pointer, int button) {
                state = menuState;
                // Only level and highScore go back to 1. The coin amount is left alone, as the
                // message says.
                prefs.putInteger("level",1);
                prefs.putInteger("highScore", 1);
                // flush writes the reset values to storage before the popup closes.
                prefs.flush();
                closeResetPopup();
                playSound(1);
                return false;
            }
        });

        //tap reset no button
        resetNoButton.addListener(new ClickListener(){
            public boolean touchDown (InputEvent event, float x, float y,int pointer, int button) {
                // Cancelling only restores the menu state, so the menu buttons respond again.
                state = menuState;
                closeResetPopup();
                playSound(1);
                return false;
            }
        });
    }

    /**
     * Takes down everything showResetPopup added. Labels are only removed. The four actors that
     * had their own texture are removed and their textures disposed, which leaves those fields
     * pointing at released textures until the popup is shown again.
     */
    private void closeResetPopup() {
        // Walks the whole array, so all four message lines are removed.
        for(int i = 0; i < resetMessageLabel.length; i++) {
            resetMessageLabel[i].remove();
        }
        resetPopup.remove();
        resetPopup.region.getTexture().dispose();

        resetNoButton.remove();
        resetNoButton.region.getTexture().dispose();
        resetYesButton.remove();
        resetYesButton.region.getTexture().dispose();
        resetPopupLabel.remove();
        resetNoLabel.remove();
        resetYesLabel.remove();

        whiteDot.remove();
        whiteDot.region.getTexture().dispose();
    }


    @Override
    public void update(float dt) {

    }
}
