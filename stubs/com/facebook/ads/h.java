// Stand-in for the ad network's SDK (no ad network here): an interstitial ad. A load reports the
// ad loaded at once; showing it shows nothing.
package com.facebook.ads;

import android.content.Context;

public class h implements a_2 {
    private k listener;
    private boolean loaded;

    public h(Context context, String placementId) {
    }

    public void a(k listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        loaded = true;
        if (listener != null) {
            listener.c(this);
        }
    }

    /** Whether the ad is loaded and not yet shown. */
    public boolean b() {
        return loaded;
    }

    /** Shows the ad, once. */
    public void c() {
        loaded = false;
    }

    /** Releases the ad: its listener is dropped and it can no longer be shown. */
    public void destroy() {
        listener = null;
        loaded = false;
    }
}
