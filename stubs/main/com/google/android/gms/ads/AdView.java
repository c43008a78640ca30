// Stand-in for Google's ad SDK, which is not served here: AndroidLauncher only declares one.
package com.google.android.gms.ads;

public class AdView {
}
