/*
 * Turns touches into lane moves for the GameScreen's bunny. A press on the right half of the view
 * moves it right, and a press on the left half moves it left. Lifting that finger hands control to
 * the side still held, or lets the bunny return to the middle. Each press is stored by pointer so
 * its release matches the side it pressed. Presses are ignored after a crash, and key, drag,
 * mouse-move and scroll events are left unhandled.
 */
package es.welnotec.rabbitski.processors;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;

import es.welnotec.rabbitski.MainGame;
import es.welnotec.rabbitski.entities.Bunny;
import es.welnotec.rabbitski.screens.GameScreen;

public class ClicProcessor implements InputProcessor {


    public Vector3 mouse_posIn;
    // The side each finger pressed, by pointer. libGDX tracks up to 20 fingers.
    Bunny.LastTouchs[] pointerSides = new Bunny.LastTouchs[20];

    GameScreen gameScreen;

    public ClicProcessor(GameScreen gameS) {
        gameScreen = gameS;
    }


    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        if(!gameScreen.crashed) {

            mouse_posIn = new Vector3(screenX, screenY, 0);
            // Converts screen pixels, with y pointing down, into camera world units in place.
            gameScreen.cam.unproject(mouse_posIn);

            // The midline is (360 / 2) / 100 = 1.8 m, and a press exactly on it counts as right.
            if (mouse_posIn.x >= (MainGame.width / 2) / MainGame.PPM) {
                gameScreen.bunny.isRight = true;
                gameScreen.bunny.isTouching = true;
                gameScreen.bunny.lastTouchSystem(Bunny.LastTouchs.RIGHT);
                pointerSides[pointer] = Bunny.LastTouchs.RIGHT;
            }
            else if (mouse_posIn.x < (MainGame.width / 2) / MainGame.PPM) {
                gameScreen.bunny.isTouching = true;
                gameScreen.bunny.isLeft = true;
                gameScreen.bunny.lastTouchSystem(Bunny.LastTouchs.LEFT);
                pointerSides[pointer] = Bunny.LastTouchs.LEFT;
            }
        }


            // Consumes the press even after a crash.
            return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        // The side is the one this finger pressed, wherever it lifts. A press ignored after a crash
        // set no side, so its release changes nothing.
        if(pointerSides[pointer]==Bunny.LastTouchs.RIGHT){

            gameScreen.bunny.isRight = false;
            gameScreen.bunny.releaseFinger(Bunny.LastTouchs.RIGHT);
        }
       else if (pointerSides[pointer]==Bunny.LastTouchs.LEFT){
            gameScreen.bunny.isLeft = false;
            gameScreen.bunny.releaseFinger(Bunny.LastTouchs.LEFT);
        }
        // Reset so that a reused pointer index starts with no side.
        pointerSides[pointer] = Bunny.LastTouchs.NOTOUCH;

        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
