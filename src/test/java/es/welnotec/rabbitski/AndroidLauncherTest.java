/*
 * Plays the whole app through Player. The first test sees the logo at 500 ms and starts a run,
 * then holds the right side until a crash. The second counts ads shown over three crash-and-retry
 * rounds.
 */
package es.welnotec.rabbitski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import es.welnotec.rabbitski.entities.Bunny;
import es.welnotec.rabbitski.screens.GameScreen;
import es.welnotec.rabbitski.screens.LogoScreen;

public class AndroidLauncherTest extends Player {

    @Test
    public void logoHandsOverAndARunEndsInACrash() {
        play(500);
        assertTrue(game.getScreen() instanceof LogoScreen);
        GameScreen screen = startRun();

        touch(MotionEvent.ACTION_DOWN, 300, 300);
        crash();

        assertEquals(Bunny.Positions.RIGHT, screen.bunny.currentPosition);
        // Each spawn adds a point, and a run's trees stay in the list until it is reset, so the
        // saved best equals the tree count.
        assertEquals(screen.trees.size(), Gdx.app.getPreferences("Preferences").getInteger("highscore"));
    }

    @Test
    public void everyThirdCrashShowsAnAdAndLoadsTheNext() {
        // The count is static, so the test compares against the value it had on entry.
        int shown = InterstitialAd.shown;
        startRun();
        for (int crashes = 1; crashes <= 3; crashes++) {
            assertEquals(shown, InterstitialAd.shown);
            crash();
            // The tap at 180, 320 hits REPETIR and starts the next run.
            tap(180, 320);
        }
        assertEquals(shown + 1, InterstitialAd.shown);
        InterstitialAd ad = ReflectionHelpers.getField(launcher, "mInterstitialAd");
        // Showing an ad leaves the launcher holding a newly loaded one.
        assertTrue(ad.isLoaded());
    }
}
