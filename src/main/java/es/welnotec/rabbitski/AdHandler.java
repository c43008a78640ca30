/*
 * Lets game code ask the platform layer to show an ad.
 */
package es.welnotec.rabbitski;

public interface AdHandler {
    public void showAds();
}
