/*
 * Lists previously looked-up words from the history store and lets the user clear them. The ad
 * setup follows the favourites screen: the ads_const preference chooses requests with or without
 * the extras bundle, and a banner is added to the adView layout. The back key and the lin_back
 * button show a loaded interstitial whose close callback finishes the activity. Rows from the
 * TestAdapter history cursor are copied into the list_of_wordmeanings field, and the list adapter
 * is built on that field. This lets the delete button empty the field and refresh the view without
 * building a new adapter.
 */
package belvabex.english.dictionary.everjust.dictionary;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import belvabex.english.dictionary.everjust.Everjustapps_const;
import belvabex.english.dictionary.everjust.R;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class Dictionary_History_Activity extends AppCompatActivity{
    TestAdapter mDbHelper;
    ListView list_his;
    LinearLayout lin_back, lin_delete;
    /**
     * showHistoryWords appends to this list without clearing it first, and it runs once, from
     * onCreate.
     */
    ArrayList<HashMap<String, String>> list_of_wordmeanings = new ArrayList<>();

    SharedPreferences spref;
    int ads_const, ad_code;
    InterstitialAd mInterstitialAd;
    RelativeLayout layout;

    /**
     * Picks the request by ads_const: 0 sends a plain test-device request, and any other value
     * also attaches the extras bundle.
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

        // Pixels are divided by density and truncated. For example, 720 px at density 2.0 gives an
        // ad width of 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dictionary_history_activity);
        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        // A missing key reads as 0, which selects the requests without the extras bundle.
        ads_const = spref.getInt("ads_const", 0);

        // Always created, so the isLoaded checks below have an object even when ads are off; in
        // that case it never loads and every exit finishes directly.
        mInterstitialAd = new InterstitialAd(this);
        layout = findViewById(R.id.adView);
        if (Everjustapps_const.isActive_adMob) {
            // An exception during ad setup silently skips the rest of that setup. The back button,
            // the list and the delete handler are still wired up.
            try {
                mInterstitialAd.setAdUnitId(Everjustapps_const.INTRESTITIAL_AD_PUB_ID);

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        finish();
                    }
                });
                requestNewInterstitial();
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

        lin_back = findViewById(R.id.lin_back);
        // Same exit rule as onBackPressed: show a loaded ad and let onAdClosed finish the
        // activity, otherwise finish now.
        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        });
        list_his = findViewById(R.id.hisListView);
        // The helper must be opened before showHistoryWords queries it.
        initDB();
        showHistoryWords();

        lin_delete = findViewById(R.id.lin_delete);
        lin_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the stored history, then the list shared with the adapter.
                mDbHelper.clearHistory();
                list_of_wordmeanings.clear();
                ((BaseAdapter) list_his.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    private void showHistoryWords() {
        Cursor data = mDbHelper.getHistoryData(true);
        // Each row becomes a map with key_id, key_word and key_meaning, read from columns 0, 1 and
        // 2.
        for (int i = 0; i < data.getCount(); i++) {
            data.moveToPosition(i);

            HashMap<String, String> map_add = new HashMap<>();
            int key_id = data.getInt(0);
            String key_word = data.getString(1).toString();
            String key_mean = data.getString(2).toString();

            Log.d("fav ", "EN: " + key_id + "," + key_word + "," + key_mean);
            map_add.put("key_id", "" + key_id);
            map_add.put("key_word", key_word);
            map_add.put("key_meaning", key_mean);

            list_of_wordmeanings.add(map_add);
        }
        // The cursor is closed once all rows are copied, so the adapter depends only on
        // list_of_wordmeanings.
        data.close();
        HisListItemAdapter adapter = new HisListItemAdapter(this, list_of_wordmeanings);
        list_his.setAdapter(adapter);
    }

    private void initDB() {
        mDbHelper = new TestAdapter(Dictionary_History_Activity.this);
        mDbHelper.createDatabase();
        mDbHelper.open();
    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in initDB, which the delete button also uses for as long as the
        // activity exists.
        mDbHelper.close();
        super.onDestroy();
    }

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
}
