/*
 * Home screen with five icons that open the measuring screens and the calculator, plus two ad
 * objects set up in onCreate. onCreate starts the interstitial and native ad setup, then wires
 * every icon to this activity's onClick, which starts Map with a "trueorfalse" value from 1 to 4
 * or starts CalculatorActivity. When the native ad's c callback fires, loadNativeAd shows the
 * container and inflateAd fills it with a fresh ad layout. onDestroy destroys both ad objects, so
 * both must already have been created by onCreate.
 */
package com.ralvivan.media.areameasurement.llc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.k;
import com.facebook.ads.n;
import com.facebook.ads.p;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener  {

    /**
     * Kept only for wiring click listeners; onClick tells the icons apart by view id.
     */
    ImageView distanceIcon,areaIcon,myDistanceIcon,myAreaIcon,calculatorIcon;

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

            // Of the six callbacks only c acts, calling interstitialAd.c() when interstitialAd.b()
            // returns true.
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

        interstitialAd.a();
    }


    private n nativeAd;
    private LinearLayout nativeAdContainer;

    /**
     * Creates the native ad with the given context, registers a listener that logs errors and
     * fills container on the c callback, then calls i() on the ad; c and container are captured by
     * that listener.
     */
    public void loadNativeAd(final Context c, final LinearLayout container) {

        // Instantiate a NativeAd object.
        nativeAd = new n(c, getString(R.string.fb_native));

        nativeAd.a(new p() {

            @Override
            public void a(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void d(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void e(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c adError) {
                // Errors only go to the log under tag "hr"; the container is not touched.
                Log.i("hr","onError:n " + adError.a() + " " + adError.b());

            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {

                container.setVisibility(View.VISIBLE);

                // Inflate Native Ad into Container
                inflateAd(nativeAd, container,c);
            }
        });

        // Request an ad
        nativeAd.i();
    }

    /**
     * Builds the ad's view: it inflates ad_unit_fb, makes it the container's only child, fills its
     * text views from getters of the nativeAd parameter, adds a b view to ad_choices_container and
     * passes the views back to the ad.
     */
    private void inflateAd(n nativeAd, LinearLayout container, Context c) {

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(c);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit_fb, container, false);
        // Add the inflated view to the layout
        // Remove the Dummy Ad View from its container
        if (container != null) {
            // Removing earlier children means a repeat call replaces the old ad view instead of
            // stacking a second one.
            container.removeAllViews();
        }
        container.addView(adView);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.m());
        nativeAdSocialContext.setText(nativeAd.p());
        nativeAdBody.setText(nativeAd.n());
        // INVISIBLE rather than GONE keeps the button's space in the layout when k() is false.
        nativeAdCallToAction.setVisibility(nativeAd.k() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.o());

        sponsoredLabel.setText(nativeAd.q());

        // Create a AdChoices icon and add it to the ad view.
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        com.facebook.ads.b adChoicesView = new com.facebook.ads.b(c, nativeAd, true);
        adChoicesContainer.addView(adChoicesView);


        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The list passed here holds only the title and call-to-action views; the body and
        // social-context texts are left out.
        nativeAd.a(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    @Override
    public void onClick(View v) {
        // Each map icon sends its own "trueorfalse" value to Map (distance 1, area 2, my distance
        // 3, my area 4); ids not listed are ignored.
        switch (v.getId()) {
            case R.id.distance:
                startActivity(new Intent(this, Map.class).putExtra("trueorfalse", 1));
                break;
            case R.id.area:
                startActivity(new Intent(this, Map.class).putExtra("trueorfalse", 2));
                break;
            case R.id.mydistance:
                startActivity(new Intent(this, Map.class).putExtra("trueorfalse", 3));
                break;
            case R.id.myarea:
                startActivity(new Intent(this, Map.class).putExtra("trueorfalse", 4));
                break;
            case R.id.calculator:
                startActivity(new Intent(this, CalculatorActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadInterstitialAd();

        nativeAdContainer = findViewById(R.id.native_ad_container);
        // Load native ad container with a native ad first.
        loadNativeAd(this, nativeAdContainer);

        distanceIcon = findViewById(R.id.distance);
        areaIcon = findViewById(R.id.area);
        myDistanceIcon = findViewById(R.id.mydistance);
        myAreaIcon = findViewById(R.id.myarea);
        calculatorIcon = findViewById(R.id.calculator);

        distanceIcon.setOnClickListener(this);
        areaIcon.setOnClickListener(this);
        myDistanceIcon.setOnClickListener(this);
        myAreaIcon.setOnClickListener(this);
        calculatorIcon.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // An ad keeps its listener, and through it this activity, until it is destroyed.
        interstitialAd.destroy();
        // nativeAd is only assigned in loadNativeAd, which onCreate calls, so it is set here
        // whenever onCreate ran.
        nativeAd.destroy();
        super.onDestroy();
    }
}
