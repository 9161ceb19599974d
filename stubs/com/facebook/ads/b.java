// Stand-in for the ad network's SDK (no ad network here): the ad choices view of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class b extends View {
    public b(Context context, n nativeAd, boolean expandable) {
        super(context);
    }
}
