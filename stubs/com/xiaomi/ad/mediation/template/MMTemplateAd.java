// Stand-in for the ad SDK: a text ad; a tap dismisses it.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private String adId;
    private MMAdConfig config;

    MMTemplateAd(String adId, MMAdConfig config) {
        this.adId = adId;
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        ViewGroup container = config.templateContainer;
        TextView adView = new TextView(container.getContext());
        adView.setText("Ad: " + adId);
        adView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                container.removeView(adView);
                listener.onAdDismissed();
            }
        });
        container.addView(adView);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        default void onAdLoaded() {}
        default void onAdRenderFailed() {}
        default void onError(MMAdError error) {}
        default void onAdShow() {}
        default void onAdClicked() {}
        default void onAdDismissed() {}
    }
}
