/*
 * Runs one round of the downhill game: a zero-gravity Box2D world holds the bunny and the trees,
 * and each frame update moves things and draw paints them. Before the start button is clicked, or
 * after a crash, trees are neither spawned nor pushed, but the bodies still update and the world
 * still steps. timer adds one tree per interval, shortening the interval and speeding the trees up
 * during the first 50 rounds, and from round 50 on it may add a second tree. gameOver, which is
 * public and never called in this class, freezes the trees, saves the high score and shows the
 * retry button. Input moves between the stage, which owns the buttons, and ClicProcessor, which
 * handles play.
 */
package es.welnotec.rabbitski.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import es.welnotec.rabbitski.MainGame;
import es.welnotec.rabbitski.entities.Bunny;
import es.welnotec.rabbitski.entities.Tree;
import es.welnotec.rabbitski.listeners.WorldListener;
import es.welnotec.rabbitski.processors.ClicProcessor;
import es.welnotec.rabbitski.templates.ScreenTemplate;
import es.welnotec.rabbitski.utils.randomizer;

import java.util.ArrayList;

public class GameScreen extends ScreenTemplate {
	Tree currentTree;
	long elapsedTime;
	double randomDoubleTree;
	float treeSpeed = 2f;
	/**
	 * A second tree appears only when a roll of 1 to 10 is greater than this. At 9, only a 10
	 * passes.
	 */
	double probDouble = 9;
	boolean started = false;
	public int slideVelocity = 150;
	public boolean crashed = false;
	int scorePoints = 0;
	int maxScorePoints = 0;
	int timesDied = 0;	
	/**
	 * Count of spawn intervals in this round. It caps the speed-up at 50 and decides when second
	 * trees may appear.
	 */
	int vueltas = 0;
	MainGame game;
	boolean movingLeft, movingRight;
	Preferences prefs;
	Music music;
	Sound crashSound;
	public ArrayList<Tree> trees;
	ArrayList<Tree> treesToDelete;
	TextureRegion fondo;
	ClicProcessor clicProcessor;
	WorldListener listener;
	World world;
	Box2DDebugRenderer debugRenderer;
	public Bunny bunny;
	long startTime;
	/**
	 * Milliseconds between spawns.
	 */
	float limitTime;
	ImageButton repetir, empezar;
	Label maxScore, currentScore, score;

	public GameScreen(MainGame game) {
		super(game);
		this.game = game;
		movingLeft = false;
		movingRight = false;
		prefs = Gdx.app.getPreferences("Preferences");
		// Preferences.getInteger returns 0 when the key has never been saved, so the first run
		// starts with a best score of 0.
		maxScorePoints = prefs.getInteger("highscore");
		music = Gdx.audio.newMusic(Gdx.files.internal("song.mp3"));
		crashSound = Gdx.audio.newSound(Gdx.files.internal("crash.wav"));
		music.setLooping(true);
		trees = new ArrayList<Tree>();
		treesToDelete = new ArrayList<Tree>();
		// The region is sized in world units, so it fills the camera view built by ScreenTemplate.
		fondo = new TextureRegion(new Texture("fondo.png"), 0, 0,
				MainGame.width / MainGame.PPM, MainGame.height / MainGame.PPM);
		cam.position.set(MainGame.width / 2 / MainGame.PPM, MainGame.height / 2
				/ MainGame.PPM, 0);
		clicProcessor = new ClicProcessor(this);
		listener = new WorldListener(this);
		// With zero gravity, trees move only by the velocity treesSystem sets each frame.
		world = new World(new Vector2(0, 0), true);
		world.setContactListener(listener);
		debugRenderer = new Box2DDebugRenderer();
		bunny = new Bunny(180, 600, world);
		// The clock starts at construction. If the player waits more than a second before clicking
		// start, the first timer call spawns a tree at once.
		startTime = System.currentTimeMillis();
		limitTime = 1000f;
		// The stage takes input first so the start button can be clicked. The buttons hand it to
		// clicProcessor.
		Gdx.input.setInputProcessor(stage);
		Gdx.app.setLogLevel(Application.LOG_DEBUG);

		final TextureRegionDrawable repetirDrawable = new TextureRegionDrawable(
				new TextureRegion(new Texture("repetir.png")));
		TextureRegionDrawable empezarDrawable = new TextureRegionDrawable(
				new TextureRegion(new Texture("empezar.png")));
		
		repetir = new ImageButton(repetirDrawable);
		repetir.setPosition(MainGame.width / 2 - repetir.getWidth() / 2,
				MainGame.height / 2 - repetir.getHeight() / 2);
		repetir.setVisible(false);
		repetir.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
					// Puts the difficulty values back to their constructor settings.
					vueltas = 0;
					limitTime=1000f;
					treeSpeed =2f;
					probDouble = 9;
					startTime = System.currentTimeMillis();
					repetir.setVisible(false);
					// Trees are copied to treesToDelete first because removing from trees while
					// iterating it would throw ConcurrentModificationException.
					treesToDelete.addAll(trees);
				for(Tree tree: treesToDelete) {
					tree.delete();
					trees.remove(tree);
				}
				treesToDelete.clear();
				// The body is moved back to the spawn point (180, 600 pixels, converted to world
				// units) only when the bunny is off the middle lane.
				if (bunny.currentPosition != Bunny.Positions.MIDDLE) {
					bunny.setMid = false;
					bunny.currentPosition = Bunny.Positions.MIDDLE;
					bunny.body.setTransform(new Vector2(180
							/ MainGame.PPM, 600 / MainGame.PPM), 0f);
				}
				bunny.animatedSprite.setAnimation(bunny.slide);
				bunny.isRight = false;
				bunny.isLeft = false;
				bunny.setMid = true;
				crashed = false;
				scorePoints = 0;
				score.setText(String.format("%04d", scorePoints));
				currentScore.setVisible(false);
				maxScore.setVisible(false);
				score.setVisible(true);
				music.play();
				Gdx.input.setInputProcessor(clicProcessor);
			}
		});
		
		empezar = new ImageButton(empezarDrawable);
		empezar.setPosition(MainGame.width / 2 - empezar.getWidth() / 2,
				MainGame.height / 2 - empezar.getHeight() / 2);
		empezar.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// started is never set back to false. Later rounds are restarted through the
				// repetir button instead.
				started = true;
				Gdx.input.setInputProcessor(clicProcessor);
				empezar.setVisible(false);
				music.play();
			}
		});
		
		maxScore = new Label("" , new LabelStyle(new BitmapFont(Gdx.files.internal("fuente.fnt")), Color.RED));
		
		maxScore.setAlignment(Align.left, Align.left);
		maxScore.setPosition(MainGame.width / 2 - 100, MainGame.height - 200);
		maxScore.setFontScale(0.8f);
		maxScore.setVisible(false);

		currentScore = new Label("", new LabelStyle(new BitmapFont(Gdx.files.internal("fuente.fnt")), Color.RED));
		
		currentScore.setAlignment(Align.left, Align.left);
		currentScore.setPosition(MainGame.width / 2 - 100, MainGame.height - 150);
		currentScore.setFontScale(0.8f);
		currentScore.setVisible(false);

		// "%04d" pads with zeros, so a score of 7 shows as "0007".
		score = new Label(String.format("%04d", scorePoints),
				new LabelStyle(new BitmapFont(Gdx.files.internal("fuente.fnt")), Color.RED));
		score.setAlignment(Align.left, Align.left);
		// Places the label near the top-right corner in stage pixels.
		score.setPosition((MainGame.width)-135, MainGame.height - score.getHeight()+10);
		score.setFontScale(0.7f);

		stage.addActor(empezar);
		stage.addActor(repetir);
		stage.addActor(score);
		stage.addActor(currentScore);
		stage.addActor(maxScore);
	}

	@Override
	public void update(float delta) {
		bunny.update(delta);
		for (Tree tree : trees)
			tree.update(delta);
		cam.update();
		inputs();
		// Trees are spawned and pushed only while a round is running.
		if(started ==  true && crashed == false) {
			treesSystem(delta);
			timer();
		}
		// The step is a fixed 1/60 s whatever the frame delta, with 6 velocity and 2 position
		// iterations.
		world.step(1/60f, 6, 2);
	}

	@Override
	public void draw() {
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		batch.draw(fondo, 0, 0);
		bunny.draw(batch);
		for (Tree tree : trees)
			tree.draw(batch);
		batch.end();
		stage.draw();
	}

	/**
	 * SPACE throws this screen away and builds a new one. A plays the death animation and sets
	 * crashed without running gameOver.
	 */
	public void inputs() {
		if (Gdx.input.isKeyJustPressed(Keys.SPACE)) {
			dispose();
			game.setScreen(new GameScreen(game));
		}
		if (Gdx.input.isKeyJustPressed(Keys.A)){
			crashed = true;
			bunny.deadAnim();
		}
	}

	
	public void timer() {
		elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > limitTime) {
			if(vueltas < 50) {
				// Example: limitTime goes 1000 → 980 → 960.4, and after 46 cuts (about 395) it
				// stops. treeSpeed goes 2 → 2.06, and after 50 rounds it reaches about 8.8, so the
				// 100 cap is never hit.
				if(limitTime > 400f) limitTime*= 0.98f;
				if(treeSpeed < 100) treeSpeed *= 1.03f;
			}
			vueltas ++;
			scorePoints ++;
			score.setText(String.format("%04d", scorePoints));
			trees.add(currentTree = new Tree(randomizer.getRandom(), -20f, world));
			
			// probDouble goes 9 → 8.1 at round 25 → 7.29 at round 50. So from round 50 a roll of
			// 8, 9 or 10 (3 in 10) adds a second tree.
			if(vueltas % 25 == 0) {
				probDouble *= 0.90;
			}
			if(vueltas >= 50) {
				randomDoubleTree = (Math.floor(Math.random()*10)) + 1;

				if(randomDoubleTree > probDouble) {
					// If the first tree sits exactly on the x = 40 or x = 320 lane, the second
					// goes on the other lane. Otherwise a roll of 5 to 10 (6 in 10) puts it at 40,
					// and any lower roll puts it at 320.
					if(currentTree.body.getPosition().x == 40f / MainGame.PPM) 
						trees.add(new Tree(320f, -20f, world));
					else if(currentTree.body.getPosition().x == 320f / MainGame.PPM)
						trees.add(new Tree(40f, -20f, world));
					else {
						randomDoubleTree = (Math.floor(Math.random()*10)) + 1;
						if(randomDoubleTree >= 5)
							trees.add(new Tree(40f, -20f, world));
						else
							trees.add(new Tree(320f, -20f, world));
					}
				}
			}
			// The next interval counts from this spawn.
			startTime = System.currentTimeMillis();
		}	
	}

	public void treesSystem(float delta) {
		// Velocity is set again every frame, so newly spawned trees take on the current treeSpeed.
		for (Tree tree : trees) {
			if (crashed == false)
				tree.body.setLinearVelocity(0, treeSpeed);
		}
	}
	
	/**
	 * Every third death, counted over this screen's lifetime, calls showAds. The best score is
	 * written and flushed only when beaten. Input goes back to the stage so the retry button can
	 * be clicked.
	 */
	public void gameOver() {
		crashed = true;
		crashSound.play();
		for (Tree tree : trees) {
			tree.body.setLinearVelocity(new Vector2(0, 0));
		}
		
		timesDied ++;
		if(timesDied % 3 == 0) {
			System.out.print("Ads Showed");
			game.adHandler.showAds();	
		}
		repetir.setVisible(true);
		currentScore.setText("Current = " + String.valueOf(scorePoints));
		if(scorePoints > maxScorePoints) {
			maxScorePoints = scorePoints;
			prefs.putInteger("highscore", maxScorePoints);
			prefs.flush();
		}
		currentScore.setVisible(true);
		maxScore.setText("max= " + String.valueOf(maxScorePoints));
		maxScore.setVisible(true);
		score.setVisible(false);
		music.stop();
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void resize(int width, int height) {

		// The game viewport keeps the camera position set in the constructor (false), while the
		// stage viewport recenters its own camera (true).
		viewport.update(width, height, false);
		stageViewport.update(width, height, true);
		cam.update();
	}

	@Override
	public void dispose() {
		fondo.getTexture().dispose();
		// Tree.delete is called on each tree and the tree is removed from the list, using the same
		// copy-then-remove pattern as the retry handler.
		for(Tree tree : trees) treesToDelete.add(tree);
		for(Tree tree: treesToDelete) {
			tree.delete();
			trees.remove(tree);
		}
		bunny.animatedSprite.getTexture().dispose();
		music.dispose();
		crashSound.dispose();
		stage.dispose();
		maxScore.getStyle().font.dispose();
		currentScore.getStyle().font.dispose();
		score.getStyle().font.dispose();
		((TextureRegionDrawable) repetir.getStyle().imageUp).getRegion().getTexture().dispose();
		((TextureRegionDrawable) empezar.getStyle().imageUp).getRegion().getTexture().dispose();
	}
}
