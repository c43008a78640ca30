package es.welnotec.rabbitski;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import es.welnotec.rabbitski.screens.GameScreen;

/**
 * Starts AndroidLauncher on the stand-in phone and plays it as a person would: touches and keys on
 * the game's view, with real time passing between frames.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Player {
    protected AndroidLauncher launcher;
    protected MainGame game;
    protected View view;

    @Before
    public void launch() {
        // The phone's speaker: every sound lasts two seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        view = ((AndroidGraphics) launcher.getGraphics()).getView();
        game = (MainGame) launcher.getApplicationListener();
    }

    protected void play(long millis) {
        long end = System.currentTimeMillis() + millis;
        playUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Draws a frame every 16 ms until done, for 30 s at most. */
    protected void playUntil(BooleanSupplier done) {
        long limit = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < limit) {
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    protected GameScreen screen() {
        return game.getScreen() instanceof GameScreen ? (GameScreen) game.getScreen() : null;
    }

    /** Waits for the logo to hand over to the game. */
    protected GameScreen awaitGameScreen() {
        playUntil(() -> screen() != null);
        return screen();
    }

    /** Waits for the game, then taps EMPEZAR. */
    protected GameScreen startRun() {
        GameScreen s = awaitGameScreen();
        tap(180, 320);
        return s;
    }

    protected void crash() {
        playUntil(() -> screen().crashed);
        play(50);
    }

    protected void touch(int action, float x, float y) {
        touch(0, action, x, y);
    }

    /** A touch by one finger; each finger down at once has its own id, as on a phone. */
    protected void touch(int finger, int action, float x, float y) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.id = finger;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, new MotionEvent.PointerProperties[] {properties},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 0, 0, 0, 0));
        play(50);
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    protected void key(int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        play(50);
    }
}
