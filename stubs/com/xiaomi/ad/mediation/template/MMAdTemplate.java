// Stand-in for the ad SDK: answers on the main looper, one ad when a network is connected, else an error.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.List;

public class MMAdTemplate {
    private Context context;
    private String adId;

    public MMAdTemplate(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (connected) {
                    listener.onTemplateAdLoaded(List.of(new MMTemplateAd(adId, config)));
                } else {
                    MMAdError error = new MMAdError(-1);
                    error.errorMessage = "no connected network";
                    listener.onTemplateAdLoadError(error);
                }
            }
        });
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        default void onTemplateAdLoadError(MMAdError error) {}
    }
}
