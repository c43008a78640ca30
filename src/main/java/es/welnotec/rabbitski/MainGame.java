/*
 * Root game object that opens on the logo screen and clears each frame to red before the current
 * screen draws. It also holds the sizes, scale and collision bits that the other classes share.
 */
package es.welnotec.rabbitski;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import es.welnotec.rabbitski.screens.LogoScreen;

public class MainGame extends Game {

    public static int height = 640;
    public static int width = 360;

    /**
     * Pixels per Box2D meter, so 180 px becomes 1.8 m.
     */
    public static float PPM = 100;

    public final static short RABBIT_BIT =2;
    public final static short TREE_BIT =4;


    public AdHandler adHandler;

    LogoScreen logoScreen;
    public MainGame( AdHandler handler){
        this.adHandler = handler;
    }


    @Override
    public void create () {
        logoScreen = new LogoScreen(this);
        setScreen(logoScreen);
    }

    @Override
    public void render(){
        Gdx.gl.glClearColor(1, 0, 0, 1);
        // Clears depth as well as color, so each screen starts from an empty frame.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        super.render();
    }

    @Override
    public void dispose () {

    }
}
