/*
 * Starts the game on Android and keeps an interstitial ad loaded for it. onCreate passes this
 * activity to MainGame as its AdHandler and requests the first ad, and closing an ad requests the
 * next one. showAds only posts a message, so it can be called from any thread; the Handler then
 * shows the ad on the thread it was created on, and only if an ad has finished loading.
 */
package es.welnotec.rabbitski;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication implements AdHandler {

    private InterstitialAd mInterstitialAd;

    private static final String adUnitId = "ca-app-pub-0000000000000000/0000000000";

    private AdView adView;
    /**
     * Message code that handleMessage checks for; showAds sends it as an empty message.
     */
    private final int SHOW_ADS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new MainGame(this), config);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // An interstitial can be shown only once, so a fresh one is requested as soon as it
        // closes.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_ADS) {
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }
            }
        }
    };

    @Override
    public void showAds() {
        handler.sendEmptyMessage(SHOW_ADS);
    }
}
