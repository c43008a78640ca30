/*
 * Base for this game's screens. It builds one SpriteBatch, a world camera whose stretched viewport
 * measures the game size divided by MainGame.PPM, and a Stage on a second stretched viewport
 * measured in pixels. render calls update and then draw, so subclasses put logic and painting
 * there. show, pause, resume, hide and resize do nothing here.
 */
package es.welnotec.rabbitski.templates;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import es.welnotec.rabbitski.MainGame;

public abstract class ScreenTemplate implements Screen{
	public MainGame game;
	public SpriteBatch batch;
	public OrthographicCamera hudcam = new OrthographicCamera();
	public OrthographicCamera cam;
	public Viewport viewport;
	public Viewport stageViewport;
	public Stage stage;
	public Preferences prefs;
	public TiledMap map;
	public TmxMapLoader maploader;
	public OrthogonalTiledMapRenderer renderer;

	public ScreenTemplate(MainGame game) {
		this.game = game;
		batch = new SpriteBatch();
		cam = new OrthographicCamera();
		viewport = new StretchViewport(MainGame.width / MainGame.PPM,
				MainGame.height / MainGame.PPM, cam);
		stageViewport = new StretchViewport(MainGame.width, MainGame.height);
		// The stage shares the screen's batch. Stage.draw begins that batch itself, so a subclass
		// must end its own batch before calling it, or SpriteBatch throws IllegalStateException.
		stage = new Stage(stageViewport, batch);
		stageViewport.apply();
		viewport.apply();
	}
	
	@Override
	public void render(float delta) {
		// Logic runs before drawing, so each frame shows the state after that frame's update.
		update(delta);
		draw();
	}	
	
	public abstract void update(float delta);
	
	public abstract void draw();
	
	@Override
	public void show() {
	}
	
	
	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
	
	@Override
	public void hide() {
	}

	@Override
	public abstract void dispose();
	
	public OrthographicCamera getCam() {
		return cam;
	}
	
	public TiledMap getMap() {
		return map;
	}

	@Override
	public void resize(int width, int height) {
	}
}
