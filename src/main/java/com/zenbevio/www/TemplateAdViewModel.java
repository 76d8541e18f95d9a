/*
 * Shows a template ad in a floating window overlay and falls back to a banner in landscape when it
 * cannot. Init must run first: it adds a hidden FrameLayout to the window and creates the ad
 * template, and destroyAd undoes both. showAd checks the bShow flag and the showSuc flags of the
 * interstitial and reward-video classes, then loads on the UI thread. The load callback stores the
 * first ad in mAd, and show renders it into the container. After a dismissal, new requests are
 * blocked for 30 seconds.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.zenbevio.www.util.UiHelper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class TemplateAdViewModel extends Activity {
    private static String TAG = "test native";
    /**
     * show reads this with getValue, so the load callback must set it before show runs.
     */
    private static MutableLiveData<MMTemplateAd> mAd = new MutableLiveData();
    private static MutableLiveData<MMAdError> mAdError = new MutableLiveData();

    private static FrameLayout mAdContainer;
    private static MMAdTemplate mAdTemplate;


    /**
     * These are padding sizes in pixels, applied to all four sides of the container; Init sets
     * mSize to the BIG value (0).
     */
    private static int AD_PADDING_SIZE_BIG = 0;
    private static int AD_PADDING_SIZE_MIDDLE = 50;
    private static int AD_PADDING_SIZE_SMALL = 100;

    private static int mSize;

    /**
     * Init fills this with the WindowManager; addView and removeView only need the ViewManager
     * interface.
     */
    private static ViewManager mWindowManager;

    /**
     * Set to false on dismissal and back to true 30 seconds later; while false, showAd requests
     * nothing.
     */
    private static boolean bShow = true;

    public static void Init() {
        // The container fills the width and wraps its height, and starts GONE so the window shows
        // nothing until show runs.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAdContainer = new FrameLayout(MainActivity.activity);
        mAdContainer.setLayoutParams(layoutParams);
        mAdContainer.setVisibility(View.GONE);
        WindowManager.LayoutParams windowManagerParams = new WindowManager.LayoutParams();
        windowManagerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowManagerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowManagerParams.gravity = Gravity.CENTER;
        // Both branches add FLAG_NOT_FOCUSABLE, so the overlay never takes key focus from the
        // activity below; landscape also hides the status bar.
        if (UiHelper.isLandscape(MainActivity.activity)) {
            windowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            windowManagerParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        // 将view添加到window中
        mWindowManager = (WindowManager) MainActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mAdContainer, windowManagerParams);

        // onCreate is called before any load on this template.
        mAdTemplate = new MMAdTemplate(MainActivity.activity, PayConstants.Native_ID);
        mAdTemplate.onCreate();

        mSize = AD_PADDING_SIZE_BIG;
    }

    /**
     * Init must have run, or both fields are still null here.
     */
    public static void destroyAd() {
        mWindowManager.removeView(mAdContainer);
        mAdTemplate.onDestroy();
    }

    /**
     * True from onAdShow until a render failure, error or dismissal.
     */
    public static boolean showSuc = false;

    public static void showAd() {
        // Loads only while bShow is true and neither of the other two ads is showing. For example,
        // 10 seconds after a dismissal bShow is false, so landscape opens the banner instead.
        if (!(bShow == false || FullScreenInterstitialViewModel.showSuc || RewardVideoAdViewModel.showSuc)) {
            // requestAd changes view padding, so it is posted to the UI thread.
            MainActivity.activity.runOnUiThread(new Runnable() {
                public void run() {
                    requestAd();
                }
            });
        } else {
            if (UiHelper.isLandscape(MainActivity.activity)) {
                MainActivity.openBanner();
            }
        }
    }

    //请求模版广告
    private static void requestAd() {
        final MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.imageHeight=1920;
        mmAdConfig.imageWidth=1080;
        // The padding is set again on every request from mSize.
        mAdContainer.setPadding(mSize, mSize, mSize, mSize);
        mmAdConfig.setTemplateContainer(mAdContainer);
        mAdTemplate.load(mmAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                Log.e(TAG, "onTemplateAdLoaded");
                // Only the first ad is used. A null or empty list records error code -100 and
                // shows nothing.
                if (list != null && !list.isEmpty()) {
                    mAd.setValue(list.get(0));
                    show();
                } else {
                    mAdError.setValue(new MMAdError(-100));
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                Log.e(TAG, "onTemplateAdLoadError:" + mmAdError.errorCode + "msg = " + mmAdError.errorMessage);
                mAdError.setValue(mmAdError);
                if (UiHelper.isLandscape(MainActivity.activity)) {
                    MainActivity.openBanner();
                }
            }
        });
    }

    private static void show() {
        // The check runs again because a full-screen or reward ad may have started while this one
        // loaded; in that case the container stays GONE.
        if (FullScreenInterstitialViewModel.showSuc) {
            return;
        }
        if (RewardVideoAdViewModel.showSuc) {
            return;
        }
        // The container must be visible before showAd renders into it.
        mAdContainer.setVisibility(View.VISIBLE);
        mAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "onAdLoaded");
            }

            @Override
            public void onAdRenderFailed() {
                Log.e(TAG, "onAdRenderFailed");
                showSuc = false;
                if (UiHelper.isLandscape(MainActivity.activity)) {
                    MainActivity.openBanner();
                }
            }

            @Override
            public void onError(MMAdError mmAdError) {
                Log.e(TAG, "onError:" + mmAdError.errorCode + "msg = " + mmAdError.errorMessage);
                showSuc = false;
                if (UiHelper.isLandscape(MainActivity.activity)) {
                    MainActivity.openBanner();
                }
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "onAdShow");
                // In landscape the banner is torn down while the template ad is on screen.
                showSuc = true;
                if (UiHelper.isLandscape(MainActivity.activity)) {
                    BannerActivity.destroyAd();
                }
            }

            @Override
            public void onAdClicked() {
                Log.e(TAG, "onAdClicked");
            }

            @Override
            public void onAdDismissed() {
                Log.e(TAG, "onAdDismissed");
                showSuc = false;
                bShow = false;
                // Handler() binds to the calling thread's Looper, so bShow is reset on that thread
                // 30,000 ms later.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                bShow = true;
                            }
                        }, 30000L);
                if (UiHelper.isLandscape(MainActivity.activity)) {
                    MainActivity.openBanner();
                }
            }

        });
    }
}
