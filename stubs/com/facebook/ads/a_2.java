// Stand-in for the ad network's SDK (no ad network here): an ad, as its listeners receive it.
package com.facebook.ads;

public interface a_2 {
}
