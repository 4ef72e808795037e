/*
 * Robolectric test of the settings screen, opened from the second row of the tab at index 4. Each
 * row click is checked by the ACTION_VIEW intent that Robolectric recorded as started. The rate
 * row is checked three times: when the market link can be started, when only a web link resolves,
 * and when neither does.
 */
package net.gartanex.imusicios10.myscreens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import net.gartanex.imusic.ios10.R;

public class SettingsTest extends AppTest {
    /**
     * Returns "action data" for the next recorded start, or null when the last click started
     * nothing.
     */
    private static String nextView(SettingIMusicActivity settings) {
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void rowsOpenPagesAndBackCloses() throws Exception {
        tabList(launch(), 4).performItemClick(null, 1, 1);
        SettingIMusicActivity settings = (SettingIMusicActivity) Device.next();
        settings.findViewById(R.id.rlt_theme_blue_apps).performClick();
        assertEquals(Intent.ACTION_VIEW + " https://music-app.example/privacy-policy/", nextView(settings));
        settings.findViewById(R.id.rlt_rate_apps).performClick();
        // Before checkActivities is turned on, Robolectric records the market intent without
        // resolving it.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=net.gartanex.imusic.ios10", nextView(settings));

        // From here on, starting an intent that no activity resolves throws. The market intent now
        // fails, and the app falls back to the web link, which resolves to the registered fake
        // "browser".
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=net.gartanex.imusic.ios10";
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(web));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(webIntent, browser);
        settings.findViewById(R.id.rlt_rate_apps).performClick();
        assertEquals(Intent.ACTION_VIEW + " " + web, nextView(settings));

        // With the browser gone, neither link resolves, so no start is recorded and a toast is
        // shown instead.
        shadowOf(settings.getPackageManager()).removeResolveInfosForIntent(webIntent, "browser");
        settings.findViewById(R.id.rlt_rate_apps).performClick();
        assertNull(nextView(settings));
        assertEquals("unable to find market app", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.btn_back_setting).performClick();
        assertTrue(settings.isFinishing());
    }
}
