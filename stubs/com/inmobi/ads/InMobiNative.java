// Stand-in for the InMobi SDK (not served): com.inmobi.ads.InMobiNative, with the members the app's
// copies call. No ad ever loads.
package com.inmobi.ads;

public class InMobiNative {
    public void pause() {
    }

    public void reportAdClickAndOpenLandingPage() {
    }

    public void resume() {
    }
}
