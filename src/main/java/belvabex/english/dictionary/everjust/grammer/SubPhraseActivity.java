/*
 * Shows one category of paired phrase strings in a list, chosen by the launching intent, with an
 * optional banner ad and an options menu. onCreate first builds the ad: the stored `ads_const`
 * value picks a plain request or one carrying the `npa` extra from getNonPersonalizedAdsBundle,
 * sized by getAdSize. It then sets up the toolbar and reads the `phrase_name` extra. It matches
 * that name against fixed category names, loads two string arrays for the match and hands them to
 * SubPhraseAdapter. The menu handlers open the store page, a share chooser, an e-mail chooser, or
 * the privacy or consent screens; rate and share first check isOnline.
 */
package belvabex.english.dictionary.everjust.grammer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import belvabex.english.dictionary.everjust.ChangeConsent_Activity;
import belvabex.english.dictionary.everjust.Everjustapps_const;
import belvabex.english.dictionary.everjust.Privacy_Policy_activity;
import belvabex.english.dictionary.everjust.R;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SubPhraseActivity extends AppCompatActivity {
    Context context;
    ListView listView;
    SubPhraseAdapter listviewAdapter1;
    RelativeLayout layout;
    /**
     * Parallel arrays for the current category: the adapter sizes the list from p_eng and reads
     * p_hin at the same index, so p_hin must have at least as many entries.
     */
    String[] p_eng, p_hin;
    String phraseName;
    AppCompatTextView toolbar_text;
    Toolbar toolbar;
    SharedPreferences spref;
    /**
     * Read once in onCreate; 0 selects a plain ad request, and any other value adds the
     * non-personalized extras.
     */
    int ads_const;

    /**
     * Builds the extras attached through AdMobAdapter in the nonzero `ads_const` branch, with
     * `npa` set to "1" so the request asks for non-personalized ads.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
    /** Returns ad size for an anchored adaptive banner as wide as the screen. */
    private AdSize getAdSize() {
        // Converts the screen width from pixels to density-independent units for the adaptive
        // banner. For example, 1080 px at density 3.0 gives 360, and the int cast truncates any
        // fraction.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        // Asks for an anchored adaptive banner at that width for the current orientation; the SDK
        // picks the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_phrase);

        // When the key is absent, getInt returns the default 0, so a fresh install takes the
        // plain-request branch.
        spref = getSharedPreferences("pref_ads",Context.MODE_PRIVATE);
        ads_const = spref.getInt("ads_const",0);

        // This container receives the AdView built below; if ads are off, it stays empty.
        layout = findViewById(R.id.adView);

        // Ad setup runs only when this flag is true; otherwise no AdView is created at all.
        if (Everjustapps_const.isActive_adMob == true) {
            // Any exception from ad setup is swallowed here, so the toolbar and list below are
            // still set up if the ad fails.
            try {
                // Both branches build an identical AdView and differ only in the request passed to
                // loadAd.
                if(ads_const == 0) {
                    AdView ad = new AdView(this);
                    AdSize adSize = getAdSize();
                    ad.setAdSize(adSize);
                    ad.setAdUnitId(Everjustapps_const.BANNER_AD_PUB_ID);
                    layout.addView(ad);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    ad.loadAd(adRequest);
                }
                else {
                    AdView ad = new AdView(this);
                    AdSize adSize = getAdSize();
                    ad.setAdSize(adSize);
                    ad.setAdUnitId(Everjustapps_const.BANNER_AD_PUB_ID);
                    layout.addView(ad);
                    // Adds the `npa` bundle under the AdMob adapter class, so this request is
                    // non-personalized.
                    AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle()).build();
                    ad.loadAd(adRequest);
                }
            }
            catch (Exception e) {}
        }




        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must run before getSupportActionBar, which otherwise returns null
        // and the next line would throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The default title is hidden because toolbar_text shows the category name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Kept for the menu handlers, which read the package name through it.
        context = this;
        listView = findViewById(R.id.lst1);
        toolbar_text = findViewById(R.id.toolbar_text);

        // The toolbar's navigation icon closes the screen, just as the home item does in
        // onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If the intent carries no extras, phraseName stays null, no adapter is set and the list
        // shows nothing.
        Bundle extra = getIntent().getExtras();
        if (extra != null)
        {
            // A missing key falls back to "", so the equals calls below cannot throw. An empty or
            // unknown name matches no branch and leaves the list empty.
            phraseName = extra.getString("phrase_name","");
            toolbar_text.setText(""+phraseName);

            // The branches are separate ifs, not else-ifs, but their names are distinct, so at
            // most one matches. Matching is exact and case-sensitive: "Insects" loads this pair of
            // arrays, while "insects" loads nothing.
            if(phraseName.equals("Insects")){
                p_eng = getResources().getStringArray(R.array.Insects_eng);
                p_hin = getResources().getStringArray(R.array.Insects_ban);
                // The adapter is built with the application context, which it uses only to get its
                // LayoutInflater.
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Vegetables")){
                p_eng = getResources().getStringArray(R.array.vegetables_eng);
                p_hin = getResources().getStringArray(R.array.vegetables_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Fruits")){
                p_eng = getResources().getStringArray(R.array.Fruits_eng);
                p_hin = getResources().getStringArray(R.array.Fruits_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Birds")){
                p_eng = getResources().getStringArray(R.array.birds_eng);
                p_hin = getResources().getStringArray(R.array.birds_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Calendar")){
                p_eng = getResources().getStringArray(R.array.calendar_eng);
                p_hin = getResources().getStringArray(R.array.calendar_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Direction")){
                p_eng = getResources().getStringArray(R.array.direction_eng);
                p_hin = getResources().getStringArray(R.array.direction_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Driving")){
                p_eng = getResources().getStringArray(R.array.Driving_eng);
                p_hin = getResources().getStringArray(R.array.Driving_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Expressions")){
                p_eng = getResources().getStringArray(R.array.Expressions_eng);
                p_hin = getResources().getStringArray(R.array.Expressions_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("General")){
                p_eng = getResources().getStringArray(R.array.general_eng);
                p_hin = getResources().getStringArray(R.array.general_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Greetings")){
                p_eng = getResources().getStringArray(R.array.Greetings_eng);
                p_hin = getResources().getStringArray(R.array.Greetings_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Health")){
                p_eng = getResources().getStringArray(R.array.Health_eng);
                p_hin = getResources().getStringArray(R.array.Health_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Kitchen")){
                p_eng = getResources().getStringArray(R.array.Kitchen_eng);
                p_hin = getResources().getStringArray(R.array.Kitchen_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Numbers")){
                p_eng = getResources().getStringArray(R.array.numbers_eng);
                p_hin = getResources().getStringArray(R.array.numbers_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Relations")){
                p_eng = getResources().getStringArray(R.array.relations_eng);
                p_hin = getResources().getStringArray(R.array.relations_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Weather")){
                p_eng = getResources().getStringArray(R.array.Weather_eng);
                p_hin = getResources().getStringArray(R.array.Weather_hin);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Work")){
                p_eng = getResources().getStringArray(R.array.Work_eng);
                p_hin = getResources().getStringArray(R.array.Work_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Animals")){
                p_eng = getResources().getStringArray(R.array.Animals_eng);
                p_hin = getResources().getStringArray(R.array.Animals_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Emergency")){
                p_eng = getResources().getStringArray(R.array.Emergency_eng);
                p_hin = getResources().getStringArray(R.array.Emergency_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Feelings")){
                p_eng = getResources().getStringArray(R.array.Feelings_eng);
                p_hin = getResources().getStringArray(R.array.Feelings_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Grocery")){
                p_eng = getResources().getStringArray(R.array.grocery_eng);
                p_hin = getResources().getStringArray(R.array.grocery_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Flowers")){
                p_eng = getResources().getStringArray(R.array.Flowers_eng);
                p_hin = getResources().getStringArray(R.array.Flowers_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Trees")){
                p_eng = getResources().getStringArray(R.array.Trees_eng);
                p_hin = getResources().getStringArray(R.array.Trees_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Grains")){
                p_eng = getResources().getStringArray(R.array.Grains_eng);
                p_hin = getResources().getStringArray(R.array.Grains_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Spices")){
                p_eng = getResources().getStringArray(R.array.Spices_eng);
                p_hin = getResources().getStringArray(R.array.Spices_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            // Multi-word category names must match with their space, so "HumanBody" would match
            // nothing.
            if(phraseName.equals("Human Body")){
                p_eng = getResources().getStringArray(R.array.HumanBody_eng);
                p_hin = getResources().getStringArray(R.array.HumanBody_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Household")){
                p_eng = getResources().getStringArray(R.array.Household_eng);
                p_hin = getResources().getStringArray(R.array.Household_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Ornaments")){
                p_eng = getResources().getStringArray(R.array.Ornaments_eng);
                p_hin = getResources().getStringArray(R.array.Ornaments_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            // Like "Human Body", this name must arrive with its space to match.
            if(phraseName.equals("Musical Instruments")){
                p_eng = getResources().getStringArray(R.array.MusicalInstruments_eng);
                p_hin = getResources().getStringArray(R.array.MusicalInstruments_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Colors")){
                p_eng = getResources().getStringArray(R.array.Colors_eng);
                p_hin = getResources().getStringArray(R.array.Colors_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Technology")){
                p_eng = getResources().getStringArray(R.array.Technology_eng);
                p_hin = getResources().getStringArray(R.array.Technology_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Relatives")){
                p_eng = getResources().getStringArray(R.array.Relatives_eng);
                p_hin = getResources().getStringArray(R.array.Relatives_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                listView.setAdapter(listviewAdapter1);
            }
            if(phraseName.equals("Travel")){
                p_eng = getResources().getStringArray(R.array.travel_eng);
                p_hin = getResources().getStringArray(R.array.travel_ban);
                listviewAdapter1 = new SubPhraseAdapter(getApplicationContext(), p_eng, p_hin);
                // Travel is the last category; any name not listed above leaves the list without
                // an adapter.
                listView.setAdapter(listviewAdapter1);
            }


        }


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu_main items appear in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // The up arrow's item id; it closes the screen like the navigation listener set in
            // onCreate.
            case android.R.id.home:
                finish();
                return  true;

            case R.id.rate:
                // The store page is opened only when isOnline reports a network. Otherwise a short
                // centered toast is shown, and true is still returned so the item counts as
                // handled.
                if(isOnline()) {
                    // Open the app's page on Google Play
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK lets the store page open in its own task rather than on top of this
                    // screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                else{
                    Toast toast = Toast.makeText(getApplicationContext(),"No Internet Connection..",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;

            case R.id.share:
                // Sharing also requires a network. The shared text is a fixed message followed by
                // the store URL built from this app's package name.
                if(isOnline()) {
                    // Share a link to the app's Google Play page
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String ShareBody = "Hi! I'm using a Bangla English Dictionary Application. Check it out:" + "http://play.google.com/store/apps/details?id=" + context.getPackageName();
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The chooser lets the user pick the receiving app and returns here
                    // afterwards.
                    startActivity(Intent.createChooser(sharingIntent, "Share with Friends"));
                }
                else{
                    Toast toast = Toast.makeText(getApplicationContext(),"No Internet Connection..",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;

            case R.id.contact: {
                // Send feedback by e-mail
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                String aEmailList[] = { "feedback@mail.example" };

                // The message/rfc822 type narrows the chooser to apps that handle e-mail.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL,aEmailList);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT,"");
                emailIntent.putExtra(Intent.EXTRA_TEXT,"");
                try {
                    String title = "Send mail...";
                    Intent chooser = Intent.createChooser(emailIntent, title);
                    startActivity(chooser);
                } catch (ActivityNotFoundException ex) {
                }
                return true;
            }
            case R.id.privacy:
                // Opens the privacy policy screen. This case breaks rather than returning, so the
                // method's result comes from the super call at the end.
                Intent s1 = new Intent(this, Privacy_Policy_activity.class);
                s1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(s1);
                break;


            case R.id.change_consent:
                // Opens the consent screen, which is presumably where `ads_const` is set;
                // CLEAR_TOP reuses an existing instance in the back stack.
                Intent changeconsent = new Intent(this,ChangeConsent_Activity.class);
                changeconsent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(changeconsent);
                return true;


            default:
                break;
        }

        // Ids not handled above, plus the privacy case, go to the default handling.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Returns true only when there is an active network that is connected or connecting. With no
     * active network, getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
