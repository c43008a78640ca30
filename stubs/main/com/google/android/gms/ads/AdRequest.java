// Stand-in for Google's ad SDK, which is not served here: only what AndroidLauncher calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
