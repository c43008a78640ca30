/*
 * Checks the game screen in the running app. The tests cover EMPEZAR starting a run, tree spawns
 * and score, the timer's ramp and paired spawns, a crash, saving the best score, REPETIR's reset,
 * and the A and SPACE keys. Most tests play real frames through Player. The timer and highscore
 * tests call GameScreen directly, setting startTime to 0 so that every timer call spawns; a score
 * of 60 after 60 calls checks this.
 */
package es.welnotec.rabbitski.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Arrays;

import org.junit.Test;

import es.welnotec.rabbitski.Player;
import es.welnotec.rabbitski.entities.Bunny;
import es.welnotec.rabbitski.entities.Tree;

public class GameScreenTest extends Player {

    /**
     * These are the preferences the highscore tests read "highscore" from.
     */
    Preferences prefs() {
        return Gdx.app.getPreferences("Preferences");
    }

    float lane(Tree tree) {
        return tree.body.getPosition().x * 100;
    }

    @Test
    public void empezarStartsTheRun() {
        GameScreen s = awaitGameScreen();
        play(1500);
        // Before EMPEZAR is pressed, no trees appear even after 1.5 s, and the stage receives
        // input.
        assertTrue(s.trees.isEmpty());
        assertSame(s.stage, Gdx.input.getInputProcessor());

        // The screen doubles in size, so EMPEZAR is now in the middle of 720 by 1280.
        ((GLSurfaceView) view).surfaceChanged(null, 0, 720, 1280);
        play(50);
        tap(360, 640);
        assertFalse(s.empezar.isVisible());
        assertTrue(s.music.isPlaying());
        // Starting a run moves input from the stage to the steering processor.
        assertSame(s.clicProcessor, Gdx.input.getInputProcessor());
        playUntil(() -> !s.trees.isEmpty());
        assertFalse(s.trees.isEmpty());
    }

    @Test
    public void treesComeUpInTheLanesAndScore() {
        GameScreen s = startRun();
        playUntil(() -> s.trees.size() == 2);
        play(50);
        Tree first = s.trees.get(0), second = s.trees.get(1);
        for (Tree tree : s.trees) assertTrue(Arrays.asList(40f, 180f, 320f).contains(lane(tree)));
        // The first spawn is higher, and its y velocity equals treeSpeed (2 at the start), so
        // trees move up the screen.
        assertTrue(first.body.getPosition().y > second.body.getPosition().y);
        assertEquals(s.treeSpeed, first.body.getLinearVelocity().y, 0.001f);
        // The score is the number of spawns, padded to four digits.
        assertEquals("0002", s.score.getText().toString());
    }

    @Test
    public void timerRampsForFiftySpawnsThenSendsPairsToOppositeSides() {
        GameScreen s = awaitGameScreen();
        for (int spawn = 1; spawn <= 60; spawn++) {
            s.startTime = 0;
            s.timer();
        }
        // Speed grows 3% per spawn for the first 50 only: 2 × 1.03^50 ≈ 8.77, unchanged by spawns
        // 51 to 60.
        assertEquals(2 * Math.pow(1.03, 50), s.treeSpeed, 0.01);
        // limitTime, which starts at 1000, ends between 392 and 400.
        assertTrue(s.limitTime < 400 && s.limitTime > 400 * 0.98f);
        assertEquals(60, s.scorePoints);

        // With probDouble at 0, every call adds two trees in different lanes, and the second one
        // is never in the middle lane.
        s.probDouble = 0;
        for (int spawn = 0; spawn < 20; spawn++) {
            int before = s.trees.size();
            s.startTime = 0;
            s.timer();
            assertEquals(before + 2, s.trees.size());
            float first = lane(s.trees.get(before)), second = lane(s.trees.get(before + 1));
            assertNotEquals(first, second, 0);
            assertNotEquals(180, second, 0);
        }
    }

    @Test
    public void aCrashEndsTheRun() {
        GameScreen s = startRun();
        crash();
        boolean bounced = false;
        for (Tree tree : s.trees) {
            // A crash stops every tree, and at least one plays its bounce.
            assertEquals(0, tree.body.getLinearVelocity().len(), 0);
            bounced |= tree.animatedSprite.getAnimation() == tree.bounce;
        }
        assertTrue(bounced);
        assertSame(s.bunny.dead, s.bunny.animatedSprite.getAnimation());
        assertFalse(s.music.isPlaying());
        assertTrue(s.repetir.isVisible());
        assertEquals("Current = " + s.scorePoints, s.currentScore.getText().toString());
        assertEquals("max= " + s.scorePoints, s.maxScore.getText().toString());
        assertFalse(s.score.isVisible());
        // Input returns to the stage so that REPETIR can be tapped.
        assertSame(s.stage, Gdx.input.getInputProcessor());
    }

    @Test
    public void aNewBestIsSavedAndReadBackBySpace() {
        GameScreen s = startRun();
        crash();
        assertEquals(s.scorePoints, prefs().getInteger("highscore"));
        // SPACE opens a new GameScreen, which reads the saved best into maxScorePoints.
        key(KeyEvent.KEYCODE_SPACE);
        assertEquals(s.scorePoints, screen().maxScorePoints);
    }

    @Test
    public void theHighscoreIsSavedOnlyWhenBeaten() {
        GameScreen s = awaitGameScreen();
        s.maxScorePoints = 10;
        s.scorePoints = 5;
        // A score of 5 under a best of 10 saves nothing, and the label keeps the old best. A score
        // of 12 is stored.
        s.gameOver();
        assertFalse(prefs().contains("highscore"));
        assertEquals("max= 10", s.maxScore.getText().toString());
        s.scorePoints = 12;
        s.gameOver();
        assertEquals(12, prefs().getInteger("highscore"));
    }

    @Test
    public void repetirResetsEverything() {
        GameScreen s = startRun();
        // The right side is held through the crash and released afterwards, so the reset must
        // return the bunny to the middle with neither side set.
        touch(MotionEvent.ACTION_DOWN, 300, 300);
        crash();
        touch(MotionEvent.ACTION_UP, 300, 300);

        tap(180, 320);
        assertTrue(s.trees.isEmpty());
        assertEquals(Bunny.Positions.MIDDLE, s.bunny.currentPosition);
        // 1.8 world units is the middle lane at 180 pixels.
        assertEquals(1.8f, s.bunny.body.getPosition().x, 0.01f);
        assertFalse(s.bunny.isRight || s.bunny.isLeft);
        assertSame(s.bunny.slide, s.bunny.animatedSprite.getAnimation());
        assertFalse(s.crashed);
        assertEquals("0000", s.score.getText().toString());
        assertTrue(s.score.isVisible());
        assertFalse(s.currentScore.isVisible() || s.maxScore.isVisible() || s.repetir.isVisible());
        // Laps, limitTime and treeSpeed return to their starting values of 0, 1000 and 2.
        assertEquals(0, s.vueltas);
        assertEquals(1000f, s.limitTime, 0);
        assertEquals(2f, s.treeSpeed, 0);
        assertTrue(s.music.isPlaying());
        assertSame(s.clicProcessor, Gdx.input.getInputProcessor());
    }

    @Test
    public void aKillsTheBunnyWithoutAGameOverAndSpaceRestarts() {
        GameScreen s = startRun();
        playUntil(() -> !s.trees.isEmpty());
        play(100);
        Tree tree = s.trees.get(0);
        // The bunny waits in the tree's lane, so the tree runs into it after the kill.
        if (lane(tree) != 180) touch(MotionEvent.ACTION_DOWN, lane(tree), 300);
        key(KeyEvent.KEYCODE_A);
        assertSame(s.bunny.dead, s.bunny.animatedSprite.getAnimation());
        // The tree rises past the bunny's height after the kill, yet REPETIR stays hidden, so the
        // contact brought no game over.
        playUntil(() -> tree.body.getPosition().y > 5.7);
        play(200);
        assertFalse(s.repetir.isVisible());

        key(KeyEvent.KEYCODE_SPACE);
        // After a kill by A, SPACE stops the music and replaces the screen with a fresh one that
        // waits on EMPEZAR.
        assertFalse(s.music.isPlaying());
        assertNotSame(s, screen());
        assertTrue(screen().empezar.isVisible());
    }
}
