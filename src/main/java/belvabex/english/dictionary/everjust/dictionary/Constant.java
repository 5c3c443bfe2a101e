/*
 * Static holders shared across the dictionary screens: language codes and names, page names for
 * each language, first-run and Bangla-mode flags, and an interstitial unit id.
 */
package belvabex.english.dictionary.everjust.dictionary;

public class Constant {

    public static String EN = "EN";
    public static String BN = "BN";

    public static String ENGLISH = "ENGLISH";
    public static String BANGLA = "BANGLA";

    public static String studyBnPage;
    public static String studyEnPage;
    public static String favBnPage;
    public static String favEnPage;
    public static String historyBnPage;
    public static String historyEnPage;
    public static String learnBnPage;
    public static String learnEnPage;
    /**
     * Starts true and is shared by every screen that reads or changes it.
     */
    public static boolean isFirstTime = true;
    public static boolean isBnMood;


    public static String MY_INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public static int adView;
    public static int adView1;

}
