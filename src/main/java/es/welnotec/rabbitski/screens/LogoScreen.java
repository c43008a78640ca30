package es.welnotec.rabbitski.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import es.welnotec.rabbitski.MainGame;
import es.welnotec.rabbitski.templates.ScreenTemplate;

/**
 * Shows the studio's logo for a short pause, then hands over to a new GameScreen.
 */
public class LogoScreen extends ScreenTemplate {
	Texture logo;
	long startTime;
	float limitTime = 2000f;

	public LogoScreen(MainGame game) {
		super(game);
		logo = new Texture("logo.png");
		Image image = new Image(logo);
		image.setPosition(MainGame.width / 2 - image.getWidth() / 2,
				MainGame.height / 2 - image.getHeight() / 2);
		stage.addActor(image);
		startTime = System.currentTimeMillis();
	}

	@Override
	public void update(float delta) {
		if (System.currentTimeMillis() - startTime > limitTime) {
			// The switch waits for the next frame, because this frame still draws the logo.
			Gdx.app.postRunnable(() -> {
				game.setScreen(new GameScreen(game));
				dispose();
			});
		}
	}

	@Override
	public void draw() {
		stage.draw();
	}

	@Override
	public void dispose() {
		logo.dispose();
		stage.dispose();
		batch.dispose();
	}
}
