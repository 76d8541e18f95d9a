/*
 * Launcher activity that stores itself in the static activity field, which the static ad helpers
 * use as their context, and shows the template ad on create and destroys it on destroy.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    public static MainActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        TemplateAdViewModel.Init();
        TemplateAdViewModel.showAd();
    }

    @Override
    protected void onDestroy() {
        TemplateAdViewModel.destroyAd();
        super.onDestroy();
    }

    // Callers may be off the UI thread.
    public static void openBanner() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                BannerActivity.showAd();
            }
        });
    }
}
