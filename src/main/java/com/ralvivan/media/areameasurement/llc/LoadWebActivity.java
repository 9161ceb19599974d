/*
 * Shows a web page in a WebView and, next to it, sets up the interstitialAd object from the
 * fb_interstitial string. onCreate takes the page address from the "keyHTML" intent extra, or a
 * bundled asset page when the intent has no extras. onDestroy destroys the ad object before the
 * activity goes.
 */
package com.ralvivan.media.areameasurement.llc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.facebook.ads.k;

public class LoadWebActivity extends AppCompatActivity {
    private WebView webView;


    private com.facebook.ads.h interstitialAd;

    private void loadInterstitialAd() {

        interstitialAd = new com.facebook.ads.h(this,getString(R.string.fb_interstitial));

        // Set listeners for the Interstitial Ad
        interstitialAd.a(new k() {

            @Override
            public void a(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c adError) {

            }

            @Override
            public void b(com.facebook.ads.a_2 ad) {

            }

            // Of the six listener callbacks only c acts: it calls interstitialAd.c() when
            // interstitialAd.b() returns true.
            @Override
            public void c(com.facebook.ads.a_2 ad) {
                // Show the ad when it's done loading.
                if (interstitialAd != null && interstitialAd.b()) {
                    interstitialAd.c();
                }

            }

            @Override
            public void d(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void e(com.facebook.ads.a_2 ad) {

            }
        });

        // The listener is registered before a() is invoked on the same object.
        interstitialAd.a();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_web);

        loadInterstitialAd();

        String url;

        Bundle extras = getIntent().getExtras();
        // Any extras bundle takes this branch, even one without "keyHTML".
        if (extras != null) {
            url = extras.getString("keyHTML");
        } else {
            url = "file:///android_asset/default_page.html";
        }

        webView = findViewById(R.id.webView);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // An ad keeps its listener, and through it this activity, until it is destroyed.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
