/*
 * Ad unit IDs; Banner_ID identifies the banner's MMAdTemplate requests.
 */
package com.zenbevio.www;

public class PayConstants {
    public static final String Native_ID = "native-placeholder";
    public static final String Banner_ID = "banner-placeholder";
}
