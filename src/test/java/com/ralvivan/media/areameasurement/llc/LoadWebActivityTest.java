/*
 * Starts LoadWebActivity with or without a "keyHTML" extra and reads, through Robolectric's
 * shadow, the URL its WebView last loaded.
 */
package com.ralvivan.media.areameasurement.llc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoadWebActivityTest {

    private String loadedUrl(Intent intent) {
        LoadWebActivity activity = Robolectric.buildActivity(LoadWebActivity.class, intent).setup().get();
        // setup runs create, start and resume, so the page load requested during start-up has
        // already been recorded.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void loadsTheGivenUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadWebActivity.class)
                .putExtra("keyHTML", "https://example.org/help.html");
        // A URL given in the extra is loaded as it is.
        assertEquals("https://example.org/help.html", loadedUrl(intent));
    }

    @Test
    public void loadsTheBundledPageWithoutExtras() throws Exception {
        assertEquals("file:///android_asset/default_page.html",
                loadedUrl(new Intent(RuntimeEnvironment.getApplication(), LoadWebActivity.class)));
        // Without an extra the bundled page is loaded, and the page must exist at the root of the
        // assets so that the URL resolves.
        assertTrue(Arrays.asList(RuntimeEnvironment.getApplication().getAssets().list("")).contains("default_page.html"));
    }
}
