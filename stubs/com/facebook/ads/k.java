// Stand-in for the ad network's SDK (no ad network here): the interstitial's listener. c is
// called once the ad has loaded, a(ad, error) when it fails.
package com.facebook.ads;

public interface k {
    void a(a_2 ad);

    void a(a_2 ad, c error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
