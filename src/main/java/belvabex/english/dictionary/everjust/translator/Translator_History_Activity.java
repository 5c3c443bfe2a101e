/*
 * Shows the translator history stored in SQLite as a list, lets the user wipe it after a
 * confirmation dialog, and carries AdMob banner and interstitial ads. onCreate reads the ads
 * preference, sets up both ads, then fills Global.historylist from a database cursor and binds a
 * ListAdapter to that list. The delete dialog clears that same shared list in place, so the bound
 * adapter sees the change. Leaving through the back button or the back key shows a loaded
 * interstitial first, and closing that ad finishes the activity.
 */
package belvabex.english.dictionary.everjust.translator;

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

public class Translator_History_Activity extends AppCompatActivity {
    private ListView historyList;
    /**
     * Database helper; each use here opens it for reading or writing and closes it again before
     * the method returns.
     */
    private SQLiteAdapter adp;
    /**
     * Built by getList over Global.historylist; the delete dialog relies on this adapter still
     * holding that same list object.
     */
    public ListAdapter listAdapter;

    LinearLayout lin_delete, lin_back;
    private TextView tvHistory;
    SharedPreferences spref;
    /**
     * Read from the "pref_ads" preferences: 0 gives plain ad requests, and any other value adds
     * the non-personalized extras bundle.
     */
    int ads_const;
    RelativeLayout layout;
    InterstitialAd mInterstitialAd;
    int ad_code;

    /**
     * Chooses the request by ads_const in the same way as the banner; called once during setup and
     * again from onAdClosed.
     */
    private void requestNewInterstitial() {
        if (ads_const == 0) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
            mInterstitialAd.loadAd(adRequest);
        } else {

            AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")

                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * The "npa" extra, passed through AdMobAdapter, asks AdMob for non-personalized ads.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;

    }

    /**
     * Converts the screen width to density-independent pixels for the adaptive banner: for
     * example, 1080 px at density 3.0 gives 360, and the int cast drops any fraction.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);



        float widthPixels = outMetrics.widthPixels;

        float density = outMetrics.density;



        int adWidth = (int) (widthPixels / density);



        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translator_history_activity);

        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);


        mInterstitialAd = new InterstitialAd(this);

        layout = findViewById(R.id.adView);
        // The interstitial object is created above either way, but it gets an ad unit, a listener
        // and a load only while this flag is on.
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
                if (ads_const == 0) {
                    AdView adView = new AdView(this);

                    adView.setAdSize(getAdSize());
                    adView.setAdUnitId(Everjustapps_const.BANNER_AD_PUB_ID);
                    layout.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                } else {
                    AdView adView = new AdView(this);
                    adView.setAdSize(getAdSize());
                    adView.setAdUnitId(Everjustapps_const.BANNER_AD_PUB_ID);
                    layout.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle()).build();
                    adView.loadAd(adRequest);
                }
            }  catch (Exception e) {

            }




        }


    // Must exist before getList runs, because gethistorylist reads through it.
    adp = new SQLiteAdapter(getApplicationContext());
        tvHistory = findViewById(R.id.tvHistory);
        historyList = findViewById(R.id.lvFavorite);
        try {
            getList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same interstitial check as onBackPressed: a missing or unloaded ad means an immediate
        // finish.
        lin_back = findViewById(R.id.lin_back);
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

        lin_delete = findViewById(R.id.lin_delete);
        lin_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearAllHistoryDialog();
            }
        });
    }

    // Delete all history
    private void showClearAllHistoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.confirm));
        builder.setMessage(getString(R.string.msg_8));
        builder.setCancelable(true);

        builder.setPositiveButton(getString(R.string.confirm),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        // Opens for writing, deletes the rows selected by "translator", and closes
                        // before any UI change.
                        adp.openToWrite();

                        boolean deleted = adp.deleteRow("translator");
                        adp.close();


                        // The list is emptied only when the delete succeeds; clearing it in place
                        // rather than replacing it keeps the adapter's reference valid.
                        if (deleted) {
                            Global.historylist.clear();
                            listAdapter.notifyDataSetChanged();
                        }

                    }
                });

        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();

        alert.show();
    }


    // list history
    private void getList() {

        historyList = findViewById(R.id.lvHistory);

        // The shared list is replaced by the freshly read one, and the adapter is then built over
        // that exact object.
        Global.historylist = new ArrayList<Message>();
        Global.historylist.clear();

        Global.historylist = gethistorylist();
        listAdapter = new ListAdapter(getApplicationContext(), Global.historylist);

        historyList.setAdapter(listAdapter);

        listAdapter.notifyDataSetChanged();
    }

    // Message list
    private ArrayList<Message> gethistorylist() {
        ArrayList<Message> list = new ArrayList<Message>();
        Message listItem;
        String id, strLang1, strLang2, tagLang1, tagLang2, fav;

        int count;

        adp.openToRead();

        Cursor cursor = adp.Historylist();
        // The cursor is moved to the first row before the loop; the loop then reads count rows,
        // advancing with moveToNext after each.
        cursor.moveToFirst();
        count = cursor.getCount();

        // With zero rows the empty-history label is shown and an empty list is returned; otherwise
        // the label is hidden.
        if (count > 0) {
            tvHistory.setVisibility(View.GONE);

            for (int i = 0; i < cursor.getCount(); i++) {
                listItem = new Message();

                // Every column is trimmed; a null column value would throw here, and that
                // exception reaches the try around getList in onCreate.
                id = cursor.getString(cursor.getColumnIndex("_id")).trim();
                strLang1 = cursor.getString(cursor.getColumnIndex("strlang1")).trim();
                strLang2 = cursor.getString(cursor.getColumnIndex("strlang2")).trim();
                tagLang1 = cursor.getString(cursor.getColumnIndex("taglang1")).trim();
                tagLang2 = cursor.getString(cursor.getColumnIndex("taglang2")).trim();
                fav = cursor.getString(cursor.getColumnIndex("fav")).trim();

                listItem.setID(id);
                listItem.setStrLang1(strLang1);
                listItem.setStrLang2(strLang2);
                listItem.setTagLang1(tagLang1);
                listItem.setTagLang2(tagLang2);
                listItem.setFav(fav);

                list.add(listItem);
                cursor.moveToNext();
            }

            cursor.close();
            adp.close();
        } else {
            tvHistory.setVisibility(View.VISIBLE);
            cursor.close();
            adp.close();
        }

        return list;
    }

    @Override
    public void onBackPressed() {
        // The same interstitial check as the back button: a loaded ad shows before the screen
        // finishes.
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
