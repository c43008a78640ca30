/*
 * Handles Box2D contacts between the bunny and a tree. When a contact begins, it reads both
 * fixtures' user data; if one is a Bunny, the other is a Tree and the GameScreen has not crashed,
 * it ends the game, plays the bunny's death animation and bounces the tree. The end-of-contact and
 * solver callbacks do nothing.
 */
package es.welnotec.rabbitski.listeners;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import es.welnotec.rabbitski.entities.Bunny;
import es.welnotec.rabbitski.entities.Tree;
import es.welnotec.rabbitski.screens.GameScreen;

/**
 * Ends the run when the bunny touches a tree: the game is over, the bunny dies and the tree
 * bounces.
 */
public class WorldListener implements ContactListener {

    GameScreen gameScreen;

    public WorldListener(GameScreen gameS) {
        gameScreen = gameS;
    }

    @Override
    public void beginContact(Contact contact) {
        Object a = contact.getFixtureA().getUserData();
        Object b = contact.getFixtureB().getUserData();
        // Whichever fixture is not the bunny is taken as the tree. If neither is a bunny this
        // picks a, and the bunny check below rejects the pair.
        Object tree = a instanceof Bunny ? b : a;
        // Once the screen's crashed flag is set, later contacts change nothing.
        if ((a instanceof Bunny || b instanceof Bunny) && tree instanceof Tree && !gameScreen.crashed) {
            gameScreen.gameOver();
            gameScreen.bunny.deadAnim();
            ((Tree) tree).bounce();
        }
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
