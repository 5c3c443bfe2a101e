/*
 * Shows the saved favourite words and also carries the app's ad and menu handling. onCreate reads
 * the stored ads_const preference and, when ads are switched on, sets up an interstitial and an
 * adaptive banner. It then opens the TestAdapter helper and fills the list from its favourites
 * cursor. The back key and the toolbar's up arrow both show a loaded interstitial instead of
 * closing, and the ad's close callback asks for another ad and finishes the activity; with no
 * loaded ad they finish at once. The options menu opens the privacy or consent screen, the store
 * listing, a share chooser or a mail chooser, and the store and share entries first check
 * isOnline.
 */
package belvabex.english.dictionary.everjust.dictionary;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import belvabex.english.dictionary.everjust.ChangeConsent_Activity;
import belvabex.english.dictionary.everjust.Everjustapps_const;
import belvabex.english.dictionary.everjust.Privacy_Policy_activity;
import belvabex.english.dictionary.everjust.R;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class Dictionary_Favourite_Activity extends AppCompatActivity {

    ListView favlistview;
    TestAdapter mDbHelper;

    Context context;
    public static Dictionary_Favourite_Activity obj_FavouriteActivity;
    InterstitialAd mInterstitialAd;
    SharedPreferences spref;
    /**
     * ads_const is 0 when nothing is stored. With 0, requests go out without the extras bundle;
     * any other value adds getNonPersonalizedAdsBundle to both the interstitial and the banner
     * requests.
     */
    int ads_const, ad_code;
    RelativeLayout layout;

    /**
     * Runs once from onCreate, and again from onAdClosed each time a shown ad is dismissed. It
     * loads into the single mInterstitialAd that the back handlers check with isLoaded.
     */
    private void requestNewInterstitial() {
        if (ads_const == 0) {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .build();
            mInterstitialAd.loadAd(adRequest);
        } else {
            AdRequest interstitialRequest;
            interstitialRequest = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            mInterstitialAd.loadAd(interstitialRequest);

        }
    }

    /**
     * Builds a new bundle on each call with one string extra, "npa" set to "1". Requests attach it
     * through AdMobAdapter.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units and truncates. For example, 1080 px at
        // density 2.625 gives 411.43, so the width is 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dictionary_favourite_activity);
        // When no value has been stored, ads_const is 0.
        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just run. The up
        // arrow it enables reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // context is read later by initDB and by the store-link and share URLs.
        context = this;
        // The interstitial is created even when ads are off, so the back handlers can call
        // isLoaded. In that case no unit id is set and nothing loads, so isLoaded stays false and
        // back finishes directly.
        mInterstitialAd = new InterstitialAd(this);
        layout = findViewById(R.id.adView);
        if (Everjustapps_const.isActive_adMob) {
            // Any exception during ad setup skips the rest of it without notice. The list setup
            // after this block still runs.
            try {
                mInterstitialAd.setAdUnitId(Everjustapps_const.INTRESTITIAL_AD_PUB_ID);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Without this finish, closing the ad would leave the user on this screen
                        // even though back was pressed.
                        requestNewInterstitial();
                        finish();
                    }
                });
                requestNewInterstitial();
                // The two branches differ only in whether the banner request carries the extras
                // bundle.
                if (ads_const == 0) {
                    AdView mBannerAdView = new AdView(this);
                    mBannerAdView.setAdSize(getAdSize());
                    mBannerAdView.setAdUnitId(Everjustapps_const.BANNER_AD_PUB_ID);
                    layout.addView(mBannerAdView);
                    AdRequest bannerRequest;
                    bannerRequest = new AdRequest.Builder()
                            .build();
                    mBannerAdView.loadAd(bannerRequest);
                } else {
                    AdView mBannerAdView = new AdView(this);
                    mBannerAdView.setAdSize(getAdSize());
                    mBannerAdView.setAdUnitId(Everjustapps_const.BANNER_AD_PUB_ID);
                    layout.addView(mBannerAdView);
                    AdRequest bannerRequest;
                    bannerRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                            .build();
                    mBannerAdView.loadAd(bannerRequest);
                }
            } catch (Exception e) {
            }
        }
        favlistview = findViewById(R.id.favListView);
        // The helper must be open before showFavWords reads the favourites cursor.
        initDB();
        showFavWords();
    }

    private void showFavWords() {
        final ArrayList<HashMap<String, String>> f_list_word = new ArrayList<>();

        Cursor data = mDbHelper.getFavEnData(true);
        // The cursor is read by position. With zero rows the loop does not run, and the list gets
        // an adapter with no items.
        for (int i = 0; i < data.getCount(); i++) {
            data.moveToPosition(i);

            HashMap<String, String> map_add = new HashMap<>();
            // The columns are read by index: 0 is an integer id, 1 is the word and 2 is the
            // meaning. The id is stored as a string in the map.
            int key_id = data.getInt(0);
            String key_word = data.getString(1).toString();
            String key_mean = data.getString(2).toString();

            map_add.put("key_id", "" + key_id);
            map_add.put("key_word", key_word);
            map_add.put("key_meaning", key_mean);

            f_list_word.add(map_add);
        }
        // The cursor is closed before the adapter is built, because the row values were already
        // copied into the maps.
        data.close();

        FavListItemAdapter adapter = new FavListItemAdapter(Dictionary_Favourite_Activity.this, f_list_word);
        favlistview.setAdapter(adapter);
    }

    private void initDB() {
        mDbHelper = new TestAdapter(context);
        mDbHelper.createDatabase();
        mDbHelper.open();
    }

    @Override
    protected void onDestroy() {
        mDbHelper.close();
        super.onDestroy();
    }

    /**
     * If an interstitial is loaded, back shows it and leaves the activity open; its onAdClosed
     * callback then finishes the activity. Otherwise the activity finishes immediately.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd == null) {
            finish();
        } else {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow repeats the back-key logic, so both exits show a loaded ad the same
            // way.
            case android.R.id.home:
                if (mInterstitialAd == null) {
                    finish();
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        finish();
                    }
                }
                return true;
            case R.id.privacy:
                Intent intent = new Intent(Dictionary_Favourite_Activity.this, Privacy_Policy_activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Unlike the other handled items, this one returns the superclass result instead
                // of true, after the privacy screen has been started.
                return super.onOptionsItemSelected(item);
            case R.id.change_consent:
                Intent intent1 = new Intent(Dictionary_Favourite_Activity.this, ChangeConsent_Activity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                return true;
            case R.id.rate:
                // Without a connection only a centred toast appears. With one, the store page for
                // this package opens in a new task.
                if (isOnline()) {
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myAppLinkToMarket);
                } else {
                    Toast message = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    message.setGravity(Gravity.CENTER, 0, 0);
                    message.show();
                }
                return true;

            case R.id.share:
                if (isOnline()) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a Bangla English Dictionary Application. Check it out:" + "http://play.google.com/store/apps/details?id=" + context.getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(i, "Share with Friends"));
                } else {
                    Toast message = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    message.setGravity(Gravity.CENTER, 0, 0);
                    message.show();
                }
                return true;
            case R.id.contact:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                // If no app can handle the mail intent, the exception is caught and nothing
                // happens.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which gives false. A
     * network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
