/*
 * Supplies a weighted random pick among three fixed float values through one stateless static
 * method.
 */
package es.welnotec.rabbitski.utils;

public class randomizer {


    // Picks one of three values: 40 (20%), 180 (50%) or 320 (30%)
    public static float getRandom(){
        // This yields a whole number from 1 to 10, so the .5 thresholds split after 2 and 7; for
        // example, a roll of 3 gives 180.
        double roll= (Math.floor(Math.random() * (10)+1));
        float laneX=180;
        if (roll<=2.5){
            laneX=40;
        }else if (roll>2.5 && roll<=7.5){
            laneX=180;
        }else if (roll>7.5){
            laneX=320;
        }
        return laneX;
    }
}
