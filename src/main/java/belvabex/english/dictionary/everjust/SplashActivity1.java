/*
 * Shows a splash screen and decides whether to go through an interstitial-ad path before opening
 * First_TaptoStart_Activity. When offline it just waits three seconds and opens the home screen.
 * When online it asks the consent SDK for the user's status and stores the choice under
 * "ads_const" in the "pref_ads" preferences. That value is 0 for personalized and 1 for
 * non-personalized, and a custom dialog is shown first when an EEA user's status is unknown.
 * LoadAd then loads the interstitial while a 15-second fallback timer runs. The shared Ad_Show
 * flag is set when loading starts and cleared by the first navigation, so later timers and
 * callbacks do not open the home screen again.
 */
package belvabex.english.dictionary.everjust;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity1 extends Activity {

    /**
     * Created in LoadAd and read inside its own listener to check isLoaded and to show the ad.
     */
    public InterstitialAd interstitialAd;
    AdRequest interstitial_adRequest;
    SharedPreferences spref;
    SharedPreferences.Editor editor;
    /**
     * Copy of the stored "ads_const" preference, filled in LoadAd: 1 requests non-personalized
     * ads, any other value requests normal ads.
     */
    int ads_const;
    /**
     * True only while the ad path still has to navigate; each delayed callback checks it so
     * navigation happens once.
     */
    boolean Ad_Show=false;
    private Context mContext;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The translucent status bar flag is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.splashactivity);

        // The editor is kept as a field because the consent callback and both dialog buttons write
        // through it.
        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        editor = spref.edit();
        mContext=this;
        progressBar = findViewById(R.id.progressBar);
        // MULTIPLY with white keeps the spinner drawable's shape and alpha and tints it white.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#ffffff"),
                PorterDuff.Mode.MULTIPLY);

        //Check Internet Connection and Select either Ads OR Without Ads Process
        if (isOnline()){

            String[] publisherIds = {"pub-0000000000000000"};
            ConsentInformation consentInformation = ConsentInformation.getInstance(this);

            // The update is asynchronous: onCreate returns at once, and the ad process starts only
            // from one of these callbacks.
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                    ConsentInformation consentInformation = ConsentInformation.getInstance(SplashActivity1.this);
                    // Outside the EEA nothing is written, so LoadAd reads any earlier stored
                    // choice, or the default 0 on a first launch, and builds a personalized
                    // request.
                    if (consentInformation.isRequestLocationInEeaOrUnknown()) {

                        if (consentStatus == ConsentStatus.PERSONALIZED) {
                            // commit writes synchronously, so the value is on disk before LoadAd
                            // reads it back.
                            editor.putInt("ads_const", 0);
                            editor.commit();
                            ContinueAdsProcess();

                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {

                            editor.putInt("ads_const", 1);
                            editor.commit();
                            ContinueAdsProcess();

                        } else if (consentStatus == ConsentStatus.UNKNOWN) {

                            // Nothing continues here; the ad process waits until one of the
                            // dialog's buttons is tapped.
                            showdailog();

                        }

                    } else {

                        ContinueAdsProcess();

                    }
                }

                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {

                    // User's consent status failed to update.
                    ContinueAdsProcess();
                }
            });


        }else {

            // Offline there is no ad request and no Ad_Show check, only the 3-second delay.
            ContinueWithoutAdsProcess();

        }


    }

    /**
     * Returns false when there is no active network, so null network info never reaches
     * isConnectedOrConnecting.
     */
    public boolean isOnline() {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    private void showdailog() {

        // The dialog cannot be dismissed by back or an outside touch, so the user must pick yes or
        // no to leave the splash.
        Dialog dialog = new Dialog(SplashActivity1.this);
        dialog.setContentView(R.layout.consent_form_everjust);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        LinearLayout lin_yes = dialog.findViewById(R.id.lin_yes);
        LinearLayout lin_no = dialog.findViewById(R.id.lin_no);
        TextView txt_privacy = dialog.findViewById(R.id.txt_privacy);

        String privacy="<a href='https://privacy.example/policy'>Learn how our partners will collect and use data under our Privacy Policy.</a>";
        txt_privacy.setText(Html.fromHtml(privacy));

        txt_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the policy screen on top; the dialog stays open and still awaits a choice
                // on return.
                Intent i = new Intent(SplashActivity1.this,Privacy_Policy_activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        lin_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "Yes" stores 0, so LoadAd sends a normal personalized request.
                editor.putInt("ads_const", 0);
                editor.commit();
                dialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                ContinueAdsProcess();
            }
        });

        lin_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "No" stores 1, so LoadAd adds the npa extra.
                editor.putInt("ads_const", 1);
                editor.commit();
                dialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                ContinueAdsProcess();

            }
        });

        dialog.show();

    }

    /**
     * Rebuilds the request from the stored choice on each call and starts loading; navigation then
     * comes from the listener or the timers.
     */
    private void LoadAd() {

        // Defaults to 0 when no choice has been stored yet.
        ads_const=spref.getInt("ads_const", 0);

        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        // For example, a stored 1 makes the request carry npa=1 through AdMobAdapter, while 0
        // builds a plain request.
        if (ads_const == 1) {
            interstitial_adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }else{
            interstitial_adRequest = new AdRequest.Builder().build();
        }

        interstitialAd = new InterstitialAd(SplashActivity1.this);
        interstitialAd.setAdUnitId(Everjustapps_const.INTRESTITIAL_AD_PUB_ID);
        interstitialAd.loadAd(interstitial_adRequest);
        // Set after loadAd, but the 15-second timer from ContinueAdsProcess reads the flag only
        // later, so it sees this value.
        Ad_Show=true;

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                // If loading finishes before any timer has navigated, the home screen is started
                // and the ad is then shown over it.
                if(interstitialAd.isLoaded()) {

                    if(Ad_Show==true){

                        // The splash is not finished here because onAdClosed finishes it once the
                        // ad is dismissed.
                        HomeScreenWithoutFinish();
                        Ad_Show=false;

                        interstitialAd.show();
                        // Zero enter and exit animations, so no transition plays as the ad
                        // appears.
                        overridePendingTransition(0, 0);

                    }

                }
            }

            @Override
            public void onAdFailedToLoad(int i) {

                // After a load failure the splash waits three more seconds, then navigates unless
                // the 15-second timer already did.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        if(Ad_Show==true){

                            HomeScreen();

                        }
                    }
                }, 3000);

            }

            @Override
            public void onAdClosed() {
                SplashActivity1.this.finish();
            }


            public void onAdOpened() {

                super.onAdOpened();
            }

            public void onAdLeftApplication() {

                super.onAdLeftApplication();
            }


        });
    }

    public void ContinueAdsProcess(){

        // Fallback: if neither ad callback has navigated within 15 seconds, the home screen opens
        // anyway. For example, an ad that loads at 4 s clears Ad_Show, so this timer then does
        // nothing.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                if(Ad_Show==true){

                    HomeScreen();

                }
            }
        }, 15000);

        // The timer is posted before LoadAd so the 15 seconds count from the start of loading.
        LoadAd();

    }

    public void ContinueWithoutAdsProcess(){

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {


                HomeScreen();


            }
        }, 3000);

    }

    /**
     * Same as HomeScreen but keeps the splash alive for the ad to close over it.
     */
    public void HomeScreenWithoutFinish() {

        Ad_Show=false;
        startActivity(new Intent(SplashActivity1.this, First_TaptoStart_Activity.class));
    }
    /**
     * Clearing the flag first stops any pending timer or failure callback from starting the home
     * screen a second time.
     */
    public void HomeScreen() {

        Ad_Show=false;
        startActivity(new Intent(SplashActivity1.this, First_TaptoStart_Activity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the task is sent to the background and the whole
        // process is killed.
        ExitApp();
    }

    public void ExitApp() {

        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }

}
