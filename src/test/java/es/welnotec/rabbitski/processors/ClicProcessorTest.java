/*
 * Tests touch steering on a started run. Lanes are read in pixels as 40, 180 and 320. Each finger
 * press steers toward its side of the screen, and the most recent press wins while two are down.
 * Releasing a finger falls back to the side still held, or to the middle.
 */
package es.welnotec.rabbitski.processors;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;

import es.welnotec.rabbitski.Player;
import es.welnotec.rabbitski.entities.Bunny;
import es.welnotec.rabbitski.screens.GameScreen;

public class ClicProcessorTest extends Player {

    GameScreen s;

    /**
     * Body x is in world units; the factor 100 turns 1.8 into the middle lane's 180 pixels.
     */
    float x() {
        return s.bunny.body.getPosition().x * 100;
    }

    @Test
    public void pressingASideSteersThereAndReleasingComesBack() {
        s = startRun();
        touch(MotionEvent.ACTION_DOWN, 300, 300);
        assertEquals(320, x(), 0.01);
        // Id 1 makes this a second pointer alongside finger 0, so both sides are pressed at once.
        touch(1, MotionEvent.ACTION_DOWN, 60, 300);
        assertEquals(40, x(), 0.01);
        touch(1, MotionEvent.ACTION_UP, 60, 300);
        assertEquals(320, x(), 0.01);
        touch(MotionEvent.ACTION_UP, 300, 300);
        assertEquals(180, x(), 0.01);

        // A finger that slides over the middle before lifting releases the side it pressed.
        touch(MotionEvent.ACTION_DOWN, 300, 300);
        touch(MotionEvent.ACTION_UP, 60, 300);
        assertEquals(false, s.bunny.isRight);
        assertEquals(180, x(), 0.01);
    }

    @Test
    public void splitsAtHalfTheWidthAndIgnoresPressesAfterACrash() {
        s = startRun();
        // The screen is 360 pixels wide, so 178 and 182 sit just either side of the 180 split.
        touch(MotionEvent.ACTION_DOWN, 178, 300);
        assertEquals(Bunny.Positions.LEFT, s.bunny.currentPosition);
        touch(MotionEvent.ACTION_UP, 178, 300);
        touch(MotionEvent.ACTION_DOWN, 182, 300);
        assertEquals(Bunny.Positions.RIGHT, s.bunny.currentPosition);

        // Key A kills the bunny. The left press that follows leaves it at 320.
        key(KeyEvent.KEYCODE_A);
        touch(1, MotionEvent.ACTION_DOWN, 60, 300);
        assertEquals(320, x(), 0.01);
        // Releases still count after the kill: lifting the right finger clears isRight and returns
        // it to 180.
        touch(MotionEvent.ACTION_UP, 300, 300);
        assertEquals(false, s.bunny.isRight);
        assertEquals(180, x(), 0.01);
    }
}
