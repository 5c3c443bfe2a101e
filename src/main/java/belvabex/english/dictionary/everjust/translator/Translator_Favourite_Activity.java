/*
 * Shows the saved favorite translations from the local database and lets the user clear them all,
 * with interstitial and banner ads when ads are enabled. onCreate reads the stored ad preference
 * and sets up the ads, then calls getList, which loads rows flagged "1" into the shared
 * Global.favoritelist and binds them to the list view. Leaving through the back row or the system
 * back key shows the interstitial if one is loaded, and its close callback finishes the activity;
 * otherwise the activity finishes at once. The clear-all dialog deletes through
 * SQLiteAdapter.UnFavorite and empties the shared list only when that call succeeds.
 */
package belvabex.english.dictionary.everjust.translator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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

public class Translator_Favourite_Activity extends AppCompatActivity {
    LinearLayout lin_back,lin_delete;
    private TextView tvFavorite;
    private SQLiteAdapter adp;
    private ListView favoriteList;
    public ListAdapter listAdapter;
    RelativeLayout layout;

    SharedPreferences spref;
    /**
     * Ad consent preference read from pref_ads: 0 requests ordinary ads, and any other value
     * requests non-personalized ones.
     */
    int ads_const;
    int ad_code;


    InterstitialAd mInterstitialAd;

    /**
     * Reloads the interstitial under the same consent rule as the banner; the non-personalized
     * variant adds the npa extras bundle to the request.
     */
    private void requestNewInterstitial() {

        if (ads_const==0) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
        else  //non -personalised add
        {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        // The npa key set to "1" asks the ad network for non-personalized ads.
        extras.putString("npa", "1");
        return extras;
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);


        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Adaptive banners take their width in density-independent pixels, so the pixel width is
        // divided by density. For example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.translator_favourite_activity);

        spref = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        ads_const= spref.getInt("ads_const", 0);

        // Created before the isActive_adMob check, so the back handlers always have an instance.
        // With ads off it gets no unit id and is never loaded, so back finishes directly.
        mInterstitialAd = new InterstitialAd(this);
        layout = findViewById(R.id.adView);

        if (Everjustapps_const.isActive_adMob) {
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
                //banner ad
                if (ads_const==0) {
                    AdView mAdView = new AdView(this);
                    mAdView.setAdSize(getAdSize());
                    mAdView.setAdUnitId(Everjustapps_const.BANNER_AD_PUB_ID);
                    layout.addView(mAdView);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                }
                else  //nonpersonalised add
                {
                    AdView mAdView = new AdView(this);
                    mAdView.setAdSize(getAdSize());
                    mAdView.setAdUnitId(Everjustapps_const.BANNER_AD_PUB_ID);
                    layout.addView(mAdView);


                    AdRequest adRequest2 = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                            .build();
                    mAdView.loadAd(adRequest2);
                }



            }
            catch (Exception e){
            }

        }

        // Must exist before getList runs, because getList reads the favorites through it.
        adp = new SQLiteAdapter(getApplicationContext());

        tvFavorite = findViewById(R.id.tvFavorite);
        favoriteList = findViewById(R.id.lvFavorite);

        // getList also needs tvFavorite and favoriteList to be bound above. Any exception while
        // loading is logged, and the screen still opens.
        try {
            getList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        lin_back = findViewById(R.id.lin_back);
        lin_back.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){


                // Same exit rule as onBackPressed.
                if (mInterstitialAd == null) {
                    finish();
                }
                else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        finish();
                    }
                }
            }
        });
        lin_delete = findViewById(R.id.lin_delete);
        lin_delete.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

                showClearAllFavoritesDialog();

            }
        });

    }

    private void showClearAllFavoritesDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(Translator_Favourite_Activity.this);
        builder.setTitle(getString(R.string.confirm));
        builder.setMessage(getString(R.string.msg_8));
        // Cancelable, so tapping outside the dialog or pressing back dismisses it without deleting
        // anything.
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Rows are cleared in the database first. The shared list and the view are emptied
                // only when UnFavorite reports success, so a failed delete leaves the list as
                // shown.
                adp.openToWrite();
                boolean res = adp.UnFavorite();
                adp.close();
                if (res) {
                    Global.favoritelist.clear();
                    listAdapter.notifyDataSetChanged();
                }
            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void getList() {
        Global.favoritelist = new ArrayList<Message>();
        Global.favoritelist.clear();
        // Fav value "1" selects rows saved by the translator's favorite button; history rows carry
        // "0".
        Global.favoritelist = getfavoritelist("1");
        listAdapter = new ListAdapter(Translator_Favourite_Activity.this.getApplicationContext(), Global.favoritelist);
        favoriteList.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Walks the cursor from its first row and builds one Message per row, in cursor order, from
     * the trimmed _id, text, language tag and fav columns. An empty result shows the "No Favorite
     * Data Found" text instead, and a non-empty one hides it. Both branches close the cursor and
     * the adapter.
     */
    private ArrayList<Message> getfavoritelist(String fav) {
        ArrayList<Message> words = new ArrayList<Message>();
        adp.openToRead();
        Cursor c = adp.Favoritelist(fav);
        c.moveToFirst();


        if (c.getCount() > 0) {
            tvFavorite.setVisibility(View.GONE);
            for (int i = 0; i < c.getCount(); i++) {

                Message tempMessage = new Message();
                String id = c.getString(c.getColumnIndex("_id")).trim();
                String strlang1 = c.getString(c.getColumnIndex("strlang1")).trim();
                String strlang2 = c.getString(c.getColumnIndex("strlang2")).trim();
                String taglang1 = c.getString(c.getColumnIndex("taglang1")).trim();
                String taglang2 = c.getString(c.getColumnIndex("taglang2")).trim();
                String fav1 = c.getString(c.getColumnIndex("fav")).trim();


                tempMessage.setID(id);
                tempMessage.setStrLang1(strlang1);
                tempMessage.setStrLang2(strlang2);
                tempMessage.setTagLang1(taglang1);
                tempMessage.setTagLang2(taglang2);
                tempMessage.setFav(fav1);
                words.add(tempMessage);
                c.moveToNext();
            }
            c.close();
            adp.close();
        } else {
            tvFavorite.setText("No Favorite Data Found");
            tvFavorite.setVisibility(View.VISIBLE);
            c.close();
            adp.close();
        }
        return words;
    }

    /**
     * super is not called, so leaving always goes through finish, either directly or from the
     * interstitial's onAdClosed.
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
}
