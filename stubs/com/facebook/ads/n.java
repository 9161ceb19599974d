// Stand-in for the ad network's SDK (no ad network here): a native ad. A load reports the ad
// loaded at once; it carries empty texts and no call to action, and registering does nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class n implements a_2 {
    private p listener;

    public n(Context context, String placementId) {
    }

    public void a(p listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void i() {
        if (listener != null) {
            listener.c(this);
        }
    }

    /** Whether the ad has a call to action. */
    public boolean k() {
        return false;
    }

    /** The title. */
    public String m() {
        return "";
    }

    /** The body. */
    public String n() {
        return "";
    }

    /** The call to action. */
    public String o() {
        return "";
    }

    /** The social context. */
    public String p() {
        return "";
    }

    /** The sponsored label. */
    public String q() {
        return "";
    }

    /** Registers the ad's views for clicks. */
    public void a(View adView, MediaView media, AdIconView icon, List<View> clickableViews) {
    }

    /** Releases the ad: its listener is dropped. */
    public void destroy() {
        listener = null;
    }
}
