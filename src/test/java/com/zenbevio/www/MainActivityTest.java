/*
 * Robolectric tests that launch MainActivity and check the template ad overlay, the bottom banner
 * and the rules between them. A dismissed ad blocks new ones for 30 seconds, a showing
 * interstitial or reward video blocks the template ad, and a blocked or failed template ad in
 * landscape falls back to the banner. The helpers find the overlay window, drive the paused main
 * looper, and read each ad's text from the first child of its container. The showSuc flags are
 * static and outlive a test, so the tests that set them clear them again.
 */
package com.zenbevio.www;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both constants match the text the ad view sets, "Ad: " followed by the unit ID, so an
     * assertion on them tells which placement filled a container.
     */
    private static final String AD = "Ad: " + PayConstants.Native_ID;
    private static final String BANNER = "Ad: " + PayConstants.Banner_ID;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The launcher intent starts the activity as the home screen would; the last test also checks
     * that it resolves to MainActivity.
     */
    private final Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    private ActivityController<MainActivity> controller;
    private FrameLayout overlay;

    private void launch() {
        // setup() runs create, start and resume and makes the activity visible.
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // The template ad shows in its own window; the loop keeps the last window root view whose
        // context is exactly this activity and casts it to FrameLayout.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.getContext() == controller.get()) {
                overlay = (FrameLayout) view;
            }
        }
        // Runs tasks already posted to the main looper, such as the load callback, without moving
        // the clock.
        idle(0);
    }

    private static void idle(int seconds) {
        // idleFor advances the looper clock and runs every task due by then, so idle(29) followed
        // by idle(1) lands exactly on the 30-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void showAd() {
        TemplateAdViewModel.showAd();
        idle(0);
    }

    private static String adText(ViewGroup container) {
        // Null for an empty container; otherwise the first child must be a TextView.
        return container.getChildCount() == 0 ? null : ((TextView) container.getChildAt(0)).getText().toString();
    }

    private String banner() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The first child of the content frame is the banner container, so this is null both when
        // no banner was added and when the banner holds no ad.
        return content.getChildCount() == 0 ? null : adText((ViewGroup) content.getChildAt(0));
    }

    @Test
    public void launchShowsTemplateAd() {
        launch();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(AD, adText(overlay));
        assertTrue(TemplateAdViewModel.showSuc);
        // Destroying the activity must also take down the overlay window, checked after the looper
        // drains.
        controller.destroy();
        idle(0);
        assertFalse(WindowManagerGlobal.getInstance().getWindowViews().contains(overlay));
    }

    @Test
    public void dismissalBlocksAdsFor30Seconds() {
        launch();
        // Tapping the ad view dismisses it, which must clear showSuc.
        overlay.getChildAt(0).performClick();
        assertFalse(TemplateAdViewModel.showSuc);
        // At 29 seconds after the dismissal, a template request and the banner must both stay
        // empty.
        idle(29);
        showAd();
        assertNull(adText(overlay));
        assertNull(banner());
        // One more second reaches 30 seconds, so the next request shows the ad again.
        idle(1);
        showAd();
        assertEquals(AD, adText(overlay));
    }

    @Test
    @Config(qualifiers = "land")
    public void interstitialOrRewardVideoBlocksTemplateAd() {
        // Set before launch so the first template request is blocked; in landscape the banner
        // shows instead.
        FullScreenInterstitialViewModel.showSuc = true;
        launch();
        assertEquals(BANNER, banner());
        FullScreenInterstitialViewModel.showSuc = false;
        // A reward video starts while the load is pending.
        TemplateAdViewModel.showAd();
        RewardVideoAdViewModel.showSuc = true;
        // The load result is delivered here, after the flag went up, and the overlay must end
        // hidden.
        idle(0);
        assertEquals(View.GONE, overlay.getVisibility());
        RewardVideoAdViewModel.showSuc = false;
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeFallsBackToBanner() {
        launch();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored after the one failing request.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Offline for this request only.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TemplateAdViewModel.showAd();
        // Restored before the looper runs, because the connection is checked inside the showAd
        // call and only the posted result arrives later.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        idle(0);
        assertEquals(BANNER, banner());
        // An online request succeeds, after which the banner must be gone.
        showAd();
        assertNull(banner());
        // Dismissing the template ad and waiting out the 30-second block must bring the banner
        // back without another request.
        overlay.getChildAt(0).performClick();
        idle(30);
        assertEquals(BANNER, banner());
    }

    @Test
    public void manifestDeclaresPermissionAndLauncher() throws Exception {
        // getPermissionInfo throws NameNotFoundException when the permission is not declared,
        // hence the throws clause.
        assertNotNull(app.getPackageManager().getPermissionInfo(Manifest.permission.TT_PANGOLIN, 0));
        // The launcher intent must resolve to MainActivity.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
    }
}
