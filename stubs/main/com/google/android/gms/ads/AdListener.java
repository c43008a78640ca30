// Stand-in for Google's ad SDK, which is not served here: only what AndroidLauncher calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
