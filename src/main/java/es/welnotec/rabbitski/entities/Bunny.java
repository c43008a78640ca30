/*
 * Player rabbit: a Box2D body with an animated sprite that moves between three lanes by
 * teleporting, not by forces. Input code sets isLeft and isRight, calls lastTouchSystem on a press
 * and releaseFinger on a lift. Each frame, update moves the sprite onto the body and then runs
 * bunnySystem. Every lane is at y = 600 px, with x = 40, 180 or 320 px.
 */
package es.welnotec.rabbitski.entities;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import es.welnotec.rabbitski.MainGame;

import net.dermetfan.gdx.graphics.g2d.AnimatedSprite;

public class Bunny {

    public Body body;

    public boolean isRight = false;
    public boolean isLeft = false;

    public boolean isTouching = false;

    /**
     * Starts true, so the rabbit stays at its spawn point until the first touch. lastTouchSystem
     * and releaseFinger clear it, and bunnySystem reads it.
     */
    public boolean setMid = true;

    World world;

    TextureAtlas atlas;
    public Animation<TextureRegion> slide;
    public Animation<TextureRegion> dead;

    public AnimatedSprite animatedSprite;

    public enum Positions{MIDDLE, RIGHT, LEFT};
    public Positions currentPosition;

    public enum LastTouchs{LEFT, NOTOUCH, RIGHT};
    public LastTouchs lastTouch;

    public Bunny(float x, float y, World world) {

        this.world = world;

        atlas= new TextureAtlas("rabbit.pack");

        slide = new Animation<TextureRegion>(0.2f, atlas.findRegions("walk"), Animation.PlayMode.LOOP);
        dead = new Animation<TextureRegion>(0.5f, atlas.findRegions("dead"), Animation.PlayMode.NORMAL);

        animatedSprite = new AnimatedSprite(slide);
        animatedSprite.setBounds(0, 0, 96/MainGame.PPM ,96/ MainGame.PPM );

        generateBody(x,y);
        // The 96 px frame's lower-left corner goes 46 px left and 48 px below the body center.
        // This centers it vertically and puts it 2 px right of center.
        animatedSprite.setPosition(body.getPosition().x - 46/MainGame.PPM,body.getPosition().y -48/MainGame.PPM);

        currentPosition = Positions.MIDDLE;
        lastTouch = LastTouchs.NOTOUCH;
    }

    public void generateBody(float x, float y){
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(x / MainGame.PPM, y / MainGame.PPM);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        body = world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(7 / MainGame.PPM,20/MainGame.PPM);

        fixtureDef.shape = shape;
        body.createFixture(fixtureDef).setUserData(this);

        // Box2D reports a contact only when each fixture's category bits match the other's mask.
        // So this 16×10 px sensor only meets fixtures whose category includes RABBIT_BIT (2), and
        // only if their masks accept TREE_BIT.
        shape.setAsBox(8 / MainGame.PPM,5/MainGame.PPM);
        fixtureDef.shape = shape;
        fixtureDef.filter.categoryBits=MainGame.TREE_BIT;
        fixtureDef.filter.maskBits = MainGame.RABBIT_BIT;
        fixtureDef.isSensor = true;
        body.createFixture(fixtureDef).setUserData(this);
    }

    public void draw(Batch batch){
        animatedSprite.draw(batch);
    }

    public void deadAnim(){
        // Restarts from frame zero; NORMAL mode holds the last death frame.
        animatedSprite.setTime(0);
        animatedSprite.setAnimation(dead);
        animatedSprite.play();
    }

    public void update(float dt){

        animatedSprite.setPosition(body.getPosition().x - 46/MainGame.PPM,body.getPosition().y -48/MainGame.PPM);
        animatedSprite.update(dt);

        bunnySystem();

    }
    public void bunnySystem(){
        // isTouching is recomputed from the held sides every frame, overwriting what input code
        // set.
        if(!isLeft&&!isRight){
            isTouching=false;

        }else if(isLeft || isRight){

            isTouching = true;
        }

        if(!isTouching&&!setMid){
            setMid = false;
            currentPosition = Positions.MIDDLE;
            body.setTransform(new Vector2(180/MainGame.PPM,600/MainGame.PPM),0);

        }
    }

    public void lastTouchSystem(LastTouchs l){
        if(l==LastTouchs.RIGHT){
            setMid = false;
            currentPosition= Positions.RIGHT;
            body.setTransform(new Vector2(320/MainGame.PPM,600/MainGame.PPM),0);
        }
        if(l==LastTouchs.LEFT){
            setMid = false;
            currentPosition= Positions.LEFT;
            body.setTransform(new Vector2(40/MainGame.PPM,600/MainGame.PPM),0);
        }
    }

    /**
     * If the other side is still held, the rabbit moves there. For example, hold left, press
     * right, then lift right, and it returns to x = 40 px. Otherwise setMid is cleared, so the
     * next bunnySystem call, seeing no side held, puts it in the middle.
     */
    public void releaseFinger(LastTouchs l){
        if(l==LastTouchs.RIGHT){
            if(isLeft){
                body.setTransform(new Vector2(40/MainGame.PPM,600/MainGame.PPM),0);
                currentPosition= Positions.LEFT;
            }
            else{
                setMid = false;
            }
        }
        if(l==LastTouchs.LEFT){
            if(isRight){
                body.setTransform(new Vector2(320/MainGame.PPM,600/MainGame.PPM),0);
                currentPosition= Positions.RIGHT;
            }else{
                setMid = false;
            }
        }
    }
}
