package belvabex.english.dictionary.everjust;

import belvabex.english.dictionary.everjust.dictionary.Constant;

/**
 * Ad settings read by every screen that shows ads.
 */
public class Everjustapps_const {

    public static boolean isActive_adMob = true;

    public static String INTRESTITIAL_AD_PUB_ID = Constant.MY_INTERSTITIAL_UNIT_ID;
    public static String BANNER_AD_PUB_ID = "ca-app-pub-0000000000000000/0000000001";
}
