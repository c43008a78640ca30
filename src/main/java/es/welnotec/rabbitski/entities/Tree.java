/*
 * Obstacle tree: a Box2D body with a 70 px sprite that plays a stand or bounce animation. The body
 * has two identical 16×10 px boxes: a solid one with default filtering, and a sensor filtered to
 * RABBIT_BIT. The owner calls update each frame to keep the sprite on the body and to advance the
 * animation. bounce restarts the bounce animation, and delete frees the texture and removes the
 * body, after which the tree must not be used.
 */
package es.welnotec.rabbitski.entities;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import es.welnotec.rabbitski.MainGame;

import net.dermetfan.gdx.graphics.g2d.AnimatedSprite;

public class Tree {

    public Body body;
    World world;

    TextureAtlas atlas;
    Animation<TextureRegion> stand;
    public Animation<TextureRegion> bounce;
    public AnimatedSprite animatedSprite;

    public Tree(float x, float y, World world) {

        this.world= world;

        atlas = new TextureAtlas("tree.pack");

        stand = new Animation<TextureRegion>(0.125f, atlas.findRegions("stand"), Animation.PlayMode.NORMAL );
        bounce = new Animation<TextureRegion>(0.125f, atlas.findRegions("bounce"), Animation.PlayMode.NORMAL );

        animatedSprite = new AnimatedSprite(stand);
        animatedSprite.setBounds(0, 0, 70/ MainGame.PPM ,70/ MainGame.PPM );

        generateBody(x,y);
        // The left edge sits 35 px left of the body center, so the 70 px image is centered
        // horizontally and drawn upward from the body.
        animatedSprite.setPosition(body.getPosition().x - 35/MainGame.PPM,body.getPosition().y);

    }

    public void generateBody(float x,float y) {

        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(x / MainGame.PPM, y / MainGame.PPM);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        body = world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(8 / MainGame.PPM,5/MainGame.PPM);
        fixtureDef.shape = shape;
        body.createFixture(fixtureDef).setUserData(this);

        //detector area
        shape.setAsBox(8 / MainGame.PPM,5/MainGame.PPM);
        fixtureDef.shape = shape;
        fixtureDef.filter.categoryBits=MainGame.TREE_BIT;
        fixtureDef.filter.maskBits = MainGame.RABBIT_BIT;
        fixtureDef.isSensor = true;
        body.createFixture(fixtureDef).setUserData(this);

    }

    public void update(float dt){

        animatedSprite.setPosition(body.getPosition().x - 35/MainGame.PPM,body.getPosition().y);
        animatedSprite.update(dt);

    }

    public void draw(Batch batch){
        animatedSprite.draw(batch);
    }

    public void delete(){
        animatedSprite.getTexture().dispose();
        // Box2D does not allow destroying bodies while the world is stepping. Call this outside
        // the step and outside contact callbacks.
        world.destroyBody(body);
    }

    public void bounce(){
        animatedSprite.setTime(0);
        animatedSprite.setAnimation(bounce);

        animatedSprite.play();
    }

}
