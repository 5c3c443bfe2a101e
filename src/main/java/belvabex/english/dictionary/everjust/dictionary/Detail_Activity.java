/*
 * Shows a dictionary entry for the word passed in the MEAN_ID intent extra, reading it from a
 * local database through TestAdapter in English or Bangla mode, as chosen by Constant.isBnMood.
 * onCreate opens the database, sets up banner and interstitial ads according to the ads_const
 * preference, binds the views and text-to-speech, and then runs one search. Each search hides
 * every detail card, fills the header, records the row id in history, wires the favourite button,
 * and parses bracketed id lists into up to eight word-type cards plus antonym and example cards.
 * Back and home show a loaded interstitial whose close handler finishes the activity; the options
 * menu opens consent, rating, sharing, contact and privacy screens.
 */
package belvabex.english.dictionary.everjust.dictionary;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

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

import java.util.Locale;

/**
 * Deprecation warnings are suppressed because the ads setup, the older speak overload and
 * NetworkInfo all use deprecated APIs.
 */
@SuppressWarnings("deprecation")
@SuppressLint("NewApi")
public class Detail_Activity extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy. Every lookup, favourite and history write goes
     * through it, so it must stay open while favourite clicks can still arrive.
     */
    public TestAdapter mDbHelper;
    /**
     * Created in onCreate before the isActive_adMob check, so it is never null after onCreate.
     * When ads are inactive it never loads, and back or home simply finish.
     */
    InterstitialAd mInterstitialAd;
    /**
     * English speech engine. Its language is set only after asynchronous init succeeds, and it is
     * shut down in onDestroy.
     */
    private TextToSpeech speech_eng;
    ImageView img_speak;
    Context context;
    /**
     * cardview1 to cardview8 show word-type groups by position in showCardView. The antonym and
     * example cards are shown by searchEnglish only, and all ten are hidden at the start of each
     * search.
     */
    CardView cardview1, cardview2, cardview3, cardview4, cardview5, cardview6,
            cardview7, cardview8, cardviewAntnym, cardviewExample;
    Toolbar toolbar;
    RelativeLayout layout;
    SharedPreferences spref;
    /**
     * Each wordTypeN/wordTypeDetailsN pair is the heading and body of cardviewN. The antonym and
     * example details views belong to their own cards.
     */
    TextView _word, _meaning, wordType1, wordTypeDetails1, wordType2,
            wordTypeDetails2, wordType3, wordTypeDetails3, wordType4,
            wordTypeDetails4, wordType5, wordTypeDetails5, wordType6,
            wordTypeDetails6, wordType7, wordTypeDetails7, wordType8,
            wordTypeDetails8, wordTypeDetailsAntnym, wordTypeDetailsExample,
            wordTypeAntnym, wordTypeExample, _pronunciation;
    private Button _favBtn;
    /**
     * meaning holds the raw MEAN_ID extra, which is the word to look up; the speak button reads it
     * as is. ttsWord is set by the searches: to the lowercased word in English mode, and to the
     * stored meaning or null in Bangla mode.
     */
    String ttsWord = null, meaning;
    /**
     * ads_const is read from the pref_ads preferences and defaults to 0. A value of 0 sends plain
     * ad requests; any other value adds the non-personalized extras bundle.
     */
    int ads_const,ad_code;

    /**
     * Loads the next interstitial into mInterstitialAd. It is called once during setup and again
     * from onAdClosed. Both branches register the same test-device placeholder and differ only in
     * whether the npa extras are attached.
     */
    private void requestNewInterstitial() {
        if (ads_const == 0) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .build();
            mInterstitialAd.loadAd(adRequest);
        } else {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }

    }
    /**
     * Builds a new bundle for each request, with the AdMob npa extra set to "1" so the request
     * asks for non-personalized ads.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * For example, 1080 px at density 3.0 gives 360; the int cast truncates any fraction.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * The order matters. The database must be open and every view bound before the final search
     * runs, because the search queries mDbHelper and toggles the card views straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meaning_acctvity);

        // createDatabase runs before open so the database exists before the first query.
        mDbHelper = new TestAdapter(this);
        mDbHelper.createDatabase();
        mDbHelper.open();

        // The extra is the looked-up word itself. It is lowercased only when passed to a search,
        // so the header shows it uppercased from that lowercased copy.
        meaning = getIntent().getStringExtra("MEAN_ID");

        // Private preferences file shared with whatever screen stores the consent choice as
        // ads_const.
        spref = this.getSharedPreferences("pref_ads", MODE_PRIVATE);
        ads_const = spref.getInt("ads_const",0);
        //--------------   admob maediation banner  ---------
        mInterstitialAd = new InterstitialAd(this);

        // Container that the banner AdView is added to at runtime.
        layout = findViewById(R.id.adView);
        // All ad setup is skipped when ads are disabled. Any exception during setup is swallowed
        // so that an ad failure cannot stop the rest of onCreate from binding views and running
        // the search.
        if (Everjustapps_const.isActive_adMob) {
            try {
                mInterstitialAd.setAdUnitId(Everjustapps_const.INTRESTITIAL_AD_PUB_ID);
                // Showing the interstitial is how back and home leave this screen, so closing it
                // has to finish the activity. Without finish the user would land back on the entry
                // after dismissing the ad.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        finish();
                    }
                });
                requestNewInterstitial();

                // Both banner branches size the banner adaptively to the current orientation and
                // width; the second one attaches the non-personalized extras.
                if (ads_const == 0) {

                    AdView mAdView = new AdView(this/* Context */);
                    mAdView.setAdSize(getAdSize());
                    mAdView.setAdUnitId(Everjustapps_const.BANNER_AD_PUB_ID);

                    layout.addView(mAdView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);

                } else {

                    AdView mAdView = new AdView(this/* Context */);
                    mAdView.setAdSize(getAdSize());
                    mAdView.setAdUnitId(Everjustapps_const.BANNER_AD_PUB_ID);

                    layout.addView(mAdView);
                    AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                            .build();
                    // Start loading the ad in the background.
                    mAdView.loadAd(adRequest);
                }
            } catch (Exception e) {

            }

        }
        //--------------     end admob maediation banner  ---------


        cardview1 = findViewById(R.id.wordDetails1);
        // Cards 1 to 8 map to the first eight word-type groups parsed from the database.
        cardview2 = findViewById(R.id.wordDetails2);
        cardview3 = findViewById(R.id.wordDetails3);
        cardview4 = findViewById(R.id.wordDetails4);
        cardview5 = findViewById(R.id.wordDetails5);
        cardview6 = findViewById(R.id.wordDetails6);
        cardview7 = findViewById(R.id.wordDetails7);
        cardview8 = findViewById(R.id.wordDetails8);
        // The antonym and example cards are filled only by searchEnglish.
        cardviewAntnym = findViewById(R.id.wordDetailsAntnym);
        cardviewExample = findViewById(R.id.wordDetailsExample);

        // Header views are made visible only when a row is found, in
        // setVisibleDetailsUnscrollableParts.
        _word = findViewById(R.id.mainWordTextView);
        _meaning = findViewById(R.id.mainMeaningTextView);
        _pronunciation = findViewById(R.id.mainPronountiationTextView);
        _favBtn = findViewById(R.id.mainMeaning_fav_btn);

        // Heading and body views for each of the eight cards, as filled by showCardView.
        wordType1 = findViewById(R.id.wordType1);
        wordType2 = findViewById(R.id.wordType2);
        wordTypeDetails1 = findViewById(R.id.wordTypeDetails1);
        wordTypeDetails2 = findViewById(R.id.wordTypeDetails2);

        wordType3 = findViewById(R.id.wordType3);
        wordType4 = findViewById(R.id.wordType4);
        wordTypeDetails3 = findViewById(R.id.wordTypeDetails3);
        wordTypeDetails4 = findViewById(R.id.wordTypeDetails4);

        wordType5 = findViewById(R.id.wordType5);
        wordType6 = findViewById(R.id.wordType6);
        wordTypeDetails5 = findViewById(R.id.wordTypeDetails5);
        wordTypeDetails6 = findViewById(R.id.wordTypeDetails6);

        wordType7 = findViewById(R.id.wordType7);
        wordType8 = findViewById(R.id.wordType8);
        wordTypeDetails7 = findViewById(R.id.wordTypeDetails7);
        wordTypeDetails8 = findViewById(R.id.wordTypeDetails8);

        wordTypeDetailsAntnym = findViewById(R.id.wordTypeDetailsAntym);
        wordTypeDetailsExample = findViewById(R.id.wordTypeDetailsExample);

        wordTypeExample = findViewById(R.id.wordTypeExample);


        // The toolbar shows an up arrow and no title. Tapping it arrives as android.R.id.home in
        // onOptionsItemSelected and behaves like back.
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Kept so the menu handlers can read the package name when building the store intents.
        context = this;
        // Engine initialisation is asynchronous. setLanguage runs only in the callback and only
        // when init did not report ERROR, so a tap before then uses the engine's default language.
        speech_eng = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    speech_eng.setLanguage(Locale.ENGLISH);
                }
            }
        });
        img_speak = findViewById(R.id.mainPronountiationBtn);
        img_speak.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                // API 21 and later use the four-argument speak with no params bundle and no
                // utterance id; older devices use the three-argument form. QUEUE_FLUSH drops any
                // speech still playing, so repeated taps restart it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    speech_eng.speak(meaning.toString(),TextToSpeech.QUEUE_FLUSH, null, null);
                } else {
                    speech_eng.speak(meaning.toString(), TextToSpeech.QUEUE_FLUSH, null);
                }

            }
        });
        // The mode decides which table and column layout is queried. The input is lowercased
        // before lookup, and the header later shows it in upper case.
        if (Constant.isBnMood) {
            searchBangla(meaning.toString().toLowerCase());
        } else {
            searchEnglish(meaning.toString().toLowerCase());
        }

    }

    /**
     * Looks up an English word and fills the header from the first row, then the antonym and
     * example cards. It then parses the group string from column 1 into word-type cards. If no row
     * matches, groupIds stays null and only the hidden state from hideAllMeaningDetailsTextView
     * remains.
     */
    @SuppressWarnings("NewApi")
    private void searchEnglish(String word) {
        String groupIds = null;
        String searchWord = word.toString();
        hideAllMeaningDetailsTextView();
        ttsWord = searchWord;

        // Columns used: 0 meaning, 1 nested group ids, 2 pronunciation, 3 antonym ids, 4 similar
        // words, 5 example, 6 row id.
        Cursor mCur = mDbHelper.getEnglishMeaningData(searchWord);

        if (mCur != null && mCur.getCount() != 0) {
            setVisibleDetailsUnscrollableParts();
            mCur.moveToFirst();

            // The row id is captured as final so the favourite click handler and the history write
            // both use this entry.
            final int id = mCur.getInt(6);

            _favBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Log.d("fav", "fav " + id + "Constant.isBnMood "
                            + Constant.isBnMood);
                    mDbHelper.add_to_fav(id);
                }
            });
            // Every successful lookup is recorded in history, including repeats of the same word.
            saveToHistory(id);

            _word.setText(searchWord.toUpperCase());

            if (mCur.getString(0) != null) {
                _meaning.setText(mCur.getString(0).toString());
            }
            if (mCur.getString(1) != null) {
                groupIds = mCur.getString(1).toString();
            }
            if (mCur.getString(2) != null) {
                _pronunciation.setText("/" + mCur.getString(2).toString() + "/");

            }
            // Antonyms are a bracketed id list. For example, "[4,7]" becomes "4,7", each id is
            // trimmed and parsed, and each found row adds "word-detail" plus a line break. Rows
            // that are empty or have a null column 0 are skipped.
            if (mCur.getString(3) != null) {
                String antonym = "";
                String arry0 = mCur.getString(3).toString();
                arry0 = arry0.replace("[", "");
                arry0 = arry0.replace("]", "");
                String[] array = arry0.split(",");
                for (int i = 0; i < array.length; i++) {
                    Cursor mCursor = mDbHelper.getRelatedWordsData(Integer
                            .parseInt(array[i].trim()));

                    if (mCursor != null && mCursor.getCount() != 0
                            && (mCursor.getString(0) != null)) {
                        antonym += mCursor.getString(0).toString() + "-"
                                + mCursor.getString(1).toString()
                                + System.getProperty("line.separator");

                    }
                }
                cardviewAntnym.setVisibility(View.VISIBLE);
                wordTypeDetailsAntnym.setText(antonym);
            }
            if (mCur.getString(4) != null) {

                String similar = mCur.getString(4).toString();

            }
            // A trailing line break is added after the example text before it is shown in its
            // card.
            if (mCur.getString(5) != null) {
                String example = mCur.getString(5).toString()
                        + System.getProperty("line.separator");
                cardviewExample.setVisibility(View.VISIBLE);
                wordTypeDetailsExample.setText(example);

            }

        }
        // Group ids come as "[[group,data,...],[group,data,...]]"
        if (groupIds != null)
            groupIds = groupIds.replace("[[", "");
        if (groupIds != null)
            groupIds = groupIds.replace("]]", "");

        // Worked example: "[[3,10,11],[5,12]]" becomes "3,10,11],[5,12" after stripping, and
        // splitting on "],[" gives "3,10,11" and "5,12", which are two groups.
        String array[] = null;
        if (groupIds != null)
            array = groupIds.split("\\],\\[");

        // The length check skips a string with nothing left after stripping. For example, "[[]]"
        // becomes empty and no cards are shown.
        if (array != null && groupIds != null && groupIds.length() > 1) {
            String subArray[];
            String wordType = "";
            String _wordTypeDetails = "";

            for (int i = 0; i < array.length; i++) {
                String groupMeaning = "";
                _wordTypeDetails = "";
                if (array[i] != null) {
                    // Within a group, element 0 is the group id used for the card heading, and
                    // elements 1 onward are item ids. Only the whole group string is trimmed, so
                    // element 0 must have no inner spaces for parseInt.
                    subArray = array[i].trim().split(",");
                } else {
                    subArray = null;
                }

                if (subArray != null) {
                    Cursor mCur1 = mDbHelper.getAdditionalDataGroup(Integer
                            .parseInt(subArray[0]));
                    // The heading is the group row's column 0 in upper case, or empty when that
                    // column is null.
                    if (mCur1.getString(0) != null) {
                        wordType = mCur1.getString(0).toString().toUpperCase();
                    } else {
                        wordType = "";
                    }

                    Log.d("DB", "wordType " + wordType);
                    // Starts at 1 because element 0 was already used as the group id.
                    for (int j = 1; j < subArray.length; j++) {

                        Cursor mCursor = mDbHelper.getAdditionalData(Integer
                                .parseInt(subArray[j].trim()));

                        if (mCursor != null) {

                            // Each item's text becomes one line ending in " :". Its related words
                            // then follow on the next line.
                            if (mCursor.getString(0) != null) {
                                groupMeaning = mCursor.getString(0).toString();
                                Log.d("DB", " groupMeaning " + groupMeaning);
                                _wordTypeDetails += groupMeaning
                                        + " :"
                                        + System.getProperty("line.separator");


                            }
                            // Column 1 is read before the loop below reassigns mCursor, and the
                            // next j iteration fetches a fresh cursor, so the reuse does not lose
                            // item data.
                            if (mCursor.getString(1) != null) {
                                String relatedWordsData = "";
                                String relatedWords = mCursor.getString(1)
                                        .toString();
                                relatedWords = relatedWords
                                        .replace("[", "");
                                relatedWords = relatedWords
                                        .replace("]", "");
                                relatedWords = relatedWords.trim();
                                String[] relatedArray = relatedWords.split(",");

                                for (int k = 0; k < relatedArray.length; k++) {

                                    mCursor = mDbHelper
                                            .getRelatedWordsData(Integer
                                                    .parseInt(relatedArray[k]
                                                            .trim()));
                                    if (mCursor != null) {
                                        if (mCursor.getString(0) != null) {
                                            // Related entries equal to the searched word are left
                                            // out, but the separator is still appended. For
                                            // example, with ids for the word itself then "b", the
                                            // result is " , b-y" followed by a line break.
                                            if (!mCursor.getString(0)
                                                    .equals(searchWord)) {
                                                relatedWordsData += mCursor
                                                        .getString(0)
                                                        .toString()
                                                        + "-"
                                                        + mCursor.getString(
                                                                1).toString();
                                            }

                                        }
                                    }
                                    // Entries are joined with " , ", and the last one ends the
                                    // line. For "[4,7]" the output is "a-x , b-y" plus a line
                                    // break.
                                    if (k != relatedArray.length - 1) {
                                        relatedWordsData += " , ";
                                    }
                                    if (k == relatedArray.length - 1) {
                                        relatedWordsData += System
                                                .getProperty("line.separator");
                                    }
                                }
                                Log.d("DB", " relatedWordsData "
                                        + relatedWordsData);
                                // The extra line break leaves a blank line between items in the
                                // card body.
                                _wordTypeDetails += relatedWordsData
                                        + System.getProperty("line.separator");
                            }

                        }

                    }
                    Log.d("DB", " wordType: " + wordType
                            + " :: _wordTypeDetails: " + _wordTypeDetails);
                    // The group's position selects the card, so groups past the eighth are
                    // silently not shown.
                    showCardView(i, wordType, _wordTypeDetails);
                }
            }

        }

    }

    /**
     * Looks up a Bangla word. It fills the header from columns 0 (meaning), 1 (English word ids)
     * and 2 (pronunciation), and uses column 3 as the row id for favourites and history. Word-type
     * cards come from the extra data of the first linked English word only. There are no antonym
     * or example cards in this mode.
     */
    private void searchBangla(String word) {
        String groupIds = null;
        String searchWord = word.toString();
        hideAllMeaningDetailsTextView();

        Cursor mCur = mDbHelper.getBanglaMeaningData(searchWord);

        if (mCur != null && mCur.getCount() != 0) {
            setVisibleDetailsUnscrollableParts();
            mCur.moveToFirst();

            final int id = mCur.getInt(3);
            _favBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mDbHelper.add_to_fav(id);
                }
            });
            saveToHistory(id);

            _word.setText(searchWord.toUpperCase());
            if (mCur.getString(0) != null) {
                String meani = mCur.getString(0).toString();
                _meaning.setText(meani);
                // In this mode ttsWord holds the stored meaning text rather than the searched
                // word.
                ttsWord = meani;
            } else {
                ttsWord = null;
            }
            if (mCur.getString(1) != null) {
                groupIds = mCur.getString(1).toString();
            }
            if (mCur.getString(2) != null) {
                _pronunciation.setText("/" + mCur.getString(2).toString() + "/");

            }

        }
        // Only the first English word id is used
        if (groupIds != null) {
            // For example, "[12,15]" becomes "12,15" and then "12". A single id such as "[12]"
            // becomes "12" and is used directly.
            groupIds = groupIds.replace("[", "").replace("]", "");
            if (groupIds.contains(",")) {
                groupIds = groupIds.split(",")[0];
            }
        }
        // Stops after the header when no row matched or the row had no linked English id.
        if (groupIds == null) {
            return;
        }

        // Column 0 of the English extra data holds the same nested "[[group,item,...],...]" form
        // that searchEnglish parses from its own column 1.
        Cursor mCursor = mDbHelper
                .getEnglishExtraData(Integer.parseInt(groupIds.trim()));
        String subArray2[];
        String groupIdsOfsubWord;
        if (mCursor.getString(0) != null) {
            groupIdsOfsubWord = mCursor.getString(0).toString();
            String array3[] = null;
            if (groupIdsOfsubWord != null) {
                groupIdsOfsubWord = groupIdsOfsubWord.replace("[[", "");
            }
            if (groupIdsOfsubWord != null) {
                groupIdsOfsubWord = groupIdsOfsubWord.replace("]]", "");
            }
            // Splitting works as in searchEnglish: each piece is one group with its id first,
            // followed by its item ids.
            if (groupIdsOfsubWord != null)
                array3 = groupIdsOfsubWord.split("\\],\\[");
            // Skips the cards when nothing but the outer brackets remained.
            if (array3 != null && groupIdsOfsubWord != null
                    && groupIdsOfsubWord.length() > 1) {
                String wordType = "";
                String _wordTypeDetails = "";
                for (int i = 0; i < array3.length; i++) {
                    String groupMeaning = "";
                    _wordTypeDetails = "";
                    if (array3[i] != null) {
                        subArray2 = array3[i].trim().split(",");
                    } else {
                        subArray2 = null;
                    }

                    if (subArray2 != null) {
                        Cursor mCur1 = mDbHelper
                                .getAdditionalDataGroup(Integer
                                        .parseInt(subArray2[0]));
                        if (mCur1.getString(0) != null) {
                            wordType = mCur1.getString(0).toString()
                                    .toUpperCase();
                        } else {
                            wordType = "";
                        }

                        Log.d("DB", "wordType " + wordType);
                        for (int j = 1; j < subArray2.length; j++) {

                            // mCursor is reassigned here and again in the inner loop. Column 1 is
                            // read before that inner reassignment, so each item's related list
                            // stays intact.
                            mCursor = mDbHelper.getAdditionalData(Integer
                                    .parseInt(subArray2[j].trim()));

                            if (mCursor != null) {

                                if (mCursor.getString(0) != null) {
                                    groupMeaning = mCursor.getString(0)
                                            .toString();
                                    Log.d("DB", " groupMeaning " + groupMeaning);
                                    _wordTypeDetails += groupMeaning
                                            + " :"
                                            + System.getProperty("line.separator");


                                }
                                if (mCursor.getString(1) != null) {
                                    String relatedWordsData = "";
                                    String relatedWords;
                                    relatedWords = mCursor.getString(1)
                                            .toString();
                                    relatedWords = relatedWords
                                            .replace("[", "");
                                    relatedWords = relatedWords
                                            .replace("]", "");
                                    relatedWords = relatedWords.trim();
                                    String[] relatedArray = relatedWords.split(",");
                                    for (int k = 0; k < relatedArray.length; k++) {

                                        mCursor = mDbHelper
                                                .getRelatedWordsData(Integer
                                                        .parseInt(relatedArray[k]
                                                                .trim()));
                                        if (mCursor != null) {
                                            // Unlike the English path, related entries are not
                                            // compared against the searched word, so every found
                                            // entry is listed.
                                            if (mCursor.getString(0) != null) {
                                                relatedWordsData += mCursor
                                                        .getString(0)
                                                        .toString()
                                                        + "-"
                                                        + mCursor.getString(
                                                                1).toString();
                                            }
                                        }
                                        // Same join rule as searchEnglish: " , " between entries
                                        // and a line break after the last one.
                                        if (k != relatedArray.length - 1) {
                                            relatedWordsData += " , ";
                                        }
                                        if (k == relatedArray.length - 1) {
                                            relatedWordsData += System
                                                    .getProperty("line.separator");
                                        }
                                    }
                                    Log.d("DB", " relatedWordsData "
                                            + relatedWordsData);
                                    _wordTypeDetails += relatedWordsData
                                            + System.getProperty("line.separator");
                                }
                            }
                        }
                        Log.d("DB", " wordType: " + wordType
                                + " :: _wordTypeDetails: " + _wordTypeDetails);
                        // Card position comes from the group's index, so only the first eight
                        // groups are displayed.
                        showCardView(i, wordType, _wordTypeDetails);
                    }
                }

            }
        }
    }

    /**
     * Fills and reveals the card for positions 0 to 7. Any other index changes nothing, which caps
     * the display at eight word-type groups.
     */
    private void showCardView(int index, String wordType, String wordTypeDetails) {

        if (index == 0) {
            cardview1.setVisibility(View.VISIBLE);
            wordType1.setText(wordType);
            wordTypeDetails1.setText(wordTypeDetails);
        } else if (index == 1) {
            cardview2.setVisibility(View.VISIBLE);
            wordType2.setText(wordType);
            wordTypeDetails2.setText(wordTypeDetails);
        } else if (index == 2) {
            cardview3.setVisibility(View.VISIBLE);
            wordType3.setText(wordType);
            wordTypeDetails3.setText(wordTypeDetails);
        } else if (index == 3) {
            cardview4.setVisibility(View.VISIBLE);
            wordType4.setText(wordType);
            wordTypeDetails4.setText(wordTypeDetails);
        } else if (index == 4) {
            cardview5.setVisibility(View.VISIBLE);
            wordType5.setText(wordType);
            wordTypeDetails5.setText(wordTypeDetails);
        } else if (index == 5) {
            cardview6.setVisibility(View.VISIBLE);
            wordType6.setText(wordType);
            wordTypeDetails6.setText(wordTypeDetails);
        } else if (index == 6) {
            cardview7.setVisibility(View.VISIBLE);
            wordType7.setText(wordType);
            wordTypeDetails7.setText(wordTypeDetails);
        } else if (index == 7) {
            cardview8.setVisibility(View.VISIBLE);
            wordType8.setText(wordType);
            wordTypeDetails8.setText(wordTypeDetails);
        }
    }

    /**
     * Resets all ten detail cards so that a search shows only the cards it fills. The header views
     * are not touched here.
     */
    private void hideAllMeaningDetailsTextView() {
        cardview1.setVisibility(View.GONE);
        cardview2.setVisibility(View.GONE);
        cardview3.setVisibility(View.GONE);
        cardview4.setVisibility(View.GONE);
        cardview5.setVisibility(View.GONE);
        cardview6.setVisibility(View.GONE);
        cardview7.setVisibility(View.GONE);
        cardview8.setVisibility(View.GONE);
        cardviewAntnym.setVisibility(View.GONE);
        cardviewExample.setVisibility(View.GONE);
    }

    /**
     * Called only when a row was found, so an unmatched word leaves the header in its
     * layout-defined state.
     */
    private void setVisibleDetailsUnscrollableParts() {
        _word.setVisibility(View.VISIBLE);
        _meaning.setVisibility(View.VISIBLE);
        _pronunciation.setVisibility(View.VISIBLE);
        _favBtn.setVisibility(View.VISIBLE);
    }



    /**
     * Thin wrapper that stores the row id through mDbHelper.
     */
    private void saveToHistory(int id) {
        mDbHelper.addToHistory(id);
    }

    /**
     * Releases the speech engine and closes the database before the superclass teardown. Lookups
     * or favourite clicks after this point would hit a closed helper.
     */
    @Override
    protected void onDestroy() {
        speech_eng.shutdown();
        mDbHelper.close();
        super.onDestroy();
    }

    /**
     * Does not call super. It either finishes directly or shows a loaded interstitial, and the
     * ad's close handler finishes afterwards. An ad that has not loaded yet never delays leaving.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd == null) {
            finish();
        } else if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }
    }

    /**
     * The same menu resource is used for every item handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    /**
     * Each handled item returns true except privacy, which breaks out and falls through to the
     * superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // CLEAR_TOP reuses an existing consent screen on the back stack instead of stacking
            // another one.
            case R.id.change_consent: {

                Intent intnt = new Intent(this, ChangeConsent_Activity.class);
                intnt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intnt);
            }
            return true;
            // Opens the store page for this package only when a network is connected or
            // connecting. Otherwise a centred short toast is shown.
            case R.id.rate:
                if (isOnline()) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            // Sends plain text with the store link for this package through a chooser. It also
            // requires isOnline.
            case R.id.share:
                if (isOnline()) {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi! I'm using a Bangla English Dictionary Application. Check it out:http://play.google.com/store/apps/details?id=" + context.getPackageName());
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(shareIntent, "Share with Friends"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            // Opens a mail chooser with a fixed recipient and empty subject and body.
            // ActivityNotFoundException is ignored, so the menu does nothing when no handler
            // exists.
            case R.id.contact:
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
                return true;
            // After starting the privacy screen, control falls through to
            // super.onOptionsItemSelected for the return value.
            case R.id.privacy:
                Intent intnt = new Intent(this, Privacy_Policy_activity.class);
                intnt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intnt);
                break;
            // The toolbar up arrow uses the same interstitial-then-finish logic as onBackPressed.
            case android.R.id.home:
                if (mInterstitialAd == null) {
                    finish();
                } else if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    finish();
                }
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null. Returns true while a connection is still being set up as well as once connected.
     */
    public boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            return true;
        }
        return false;
    }


}
