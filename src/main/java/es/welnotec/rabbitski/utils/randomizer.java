package es.welnotec.rabbitski.utils;

public class randomizer {


    // Picks one of three values: 40 (20%), 180 (50%) or 320 (30%)
    public static float getRandom(){
        // Yields a whole number from 1 to 10, so the cuts at 2.5 and 7.5 split it 2/5/3.
        double ranD1= (Math.floor(Math.random() * (10)+1));
        float ran1=180;
        if (ranD1<=2.5){
            ran1=40;
        }else if (ranD1>2.5 && ranD1<=7.5){
            ran1=180;
        }else if (ranD1>7.5){
            ran1=320;
        }
        return ran1;
    }
}
