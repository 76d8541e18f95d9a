package com.zenbevio.www;

public class FullScreenInterstitialViewModel {
    // True while a full-screen interstitial shows.
    public static boolean showSuc = false;
}
