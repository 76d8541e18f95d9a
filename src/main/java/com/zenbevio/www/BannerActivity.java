/*
 * Shows a banner ad along the bottom of MainActivity.activity. showAd drops any earlier banner,
 * adds a new full-width container to the content view, and loads a template ad into it, showing
 * the first result when the load callback fires. mBannerContainer is the only shared state, and
 * both methods change views, so they belong on the UI thread, as openBanner arranges.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

// Static controller for the banner at the bottom of MainActivity.activity.
public class BannerActivity extends Activity {
    private static FrameLayout mBannerContainer;

    // Replaces any banner already shown.
    public static void showAd() {
        destroyAd();
        mBannerContainer = new FrameLayout(MainActivity.activity);
        MainActivity.activity.addContentView(mBannerContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        MMAdTemplate bannerTemplate = new MMAdTemplate(MainActivity.activity, PayConstants.Banner_ID);
        bannerTemplate.onCreate();
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.setTemplateContainer(mBannerContainer);
        bannerTemplate.load(mmAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                list.get(0).showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                });
            }
        });
    }

    public static void destroyAd() {
        // Null means no banner is attached, so a repeated call or a call before any showAd does
        // nothing.
        if (mBannerContainer != null) {
            ((ViewGroup) mBannerContainer.getParent()).removeView(mBannerContainer);
            mBannerContainer = null;
        }
    }
}
