/*
 * Full-screen view of today's word. It loads a medium-rectangle banner, reads today's line through
 * FileHandler, and shows the word, its counterpart, the first example pair and the date. Each text
 * can be heard through text-to-speech. Two TextToSpeech engines are created in onCreate, one set
 * to Bengali and one to English once each initializes, and onDestroy shuts both down. The word
 * fields are static, so all instances share them.
 */
package belvabex.english.dictionary.everjust.wordoftheday;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import belvabex.english.dictionary.everjust.Everjustapps_const;
import belvabex.english.dictionary.everjust.R;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Word_OfThe_Day_Activity extends AppCompatActivity {
    TextView txt_date, txt_en_word, txt_hn_word, txt_en_st, txt_hn_st;
    Calendar cal;
    ImageView img_eng_speak, img_hn_speak, img_engst_speak, img_hnst_speak;
    LinearLayout lin_back;
    TextToSpeech speech_bangla;
    TextToSpeech speech_eng;
    /**
     * Static, so a failed parse leaves on screen whatever an earlier instance parsed, or null if
     * none did.
     */
    private static String meaning, title, type;
    private static String example1, example2, translation2, translation1;
    SharedPreferences spref;
    /**
     * Same meaning as in the translator history screen: 0 gives a plain request, and any other
     * value a non-personalized one.
     */
    int ads_const;
    RelativeLayout layout;

    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_of_day_activity);

        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);
        layout = findViewById(R.id.adView);

        if (Everjustapps_const.isActive_adMob) {

            if (ads_const == 0) {
                AdView adView = new AdView(this);
                // Unlike the adaptive banner in the history screen, this one uses the fixed
                // medium-rectangle size.
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(Everjustapps_const.BANNER_AD_PUB_ID);
                layout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } else {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(Everjustapps_const.BANNER_AD_PUB_ID);
                layout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle()).build();
                adView.loadAd(adRequest);
            }
        }
        // Captured once, so the date label reflects the moment the screen was created.
        cal = Calendar.getInstance();

        lin_back = findViewById(R.id.lin_back);
        txt_date = findViewById(R.id.txt_date);
        txt_en_word = findViewById(R.id.txt_eng_word);
        txt_hn_word = findViewById(R.id.txt_hn_word);

        txt_en_st = findViewById(R.id.txt_eng_st);
        txt_hn_st = findViewById(R.id.txt_hn_st);

        img_eng_speak = findViewById(R.id.img_eng_speak);
        img_hn_speak = findViewById(R.id.img_hn_speak);

        img_engst_speak = findViewById(R.id.img_enst_speak);
        img_hnst_speak = findViewById(R.id.img_hnst_speak);


        try {


            String line = FileHandler.getLineFromFile(this);
            String[] token = line.split("\\|");

            // Token 2 goes to title and token 1 to meaning, so txt_en_word shows field 1 and
            // txt_hn_word shows field 2.
            title = token[2];
            meaning = token[1];
            type = token[3];
            example1 = token[4];
            translation1 = token[5];
            example2 = token[6];
            translation2 = token[7];
            // Only the first example pair is displayed; type and the second pair are parsed but
            // not shown here.
            Log.v("WordWidget", "line:" + line);

        } catch (Exception e) {
            Log.e("WordWidget", "Exception", e);
        }

        txt_en_word.setText(meaning);
        txt_hn_word.setText(title);
        txt_en_st.setText(example1);
        txt_hn_st.setText(translation1);
        // "dd-MMM" gives a two-digit day and a short month name in the default locale, followed by
        // a space.
        txt_date.setText(new SimpleDateFormat("dd-MMM").format(cal.getTime()) + " ");

        // The language can only be set inside the init callback, once the engine is ready; an
        // ERROR status leaves the engine's default language.
        speech_bangla = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR)
                    speech_bangla.setLanguage(Locale.forLanguageTag("bn"));
            }
        });

        speech_eng = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR)
                    speech_eng.setLanguage(Locale.ENGLISH);
            }
        });

        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_eng_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // API 21 and up uses the four-argument speak with no params or utterance id; older
                // versions use the three-argument form. QUEUE_FLUSH drops anything still queued,
                // so a repeat tap restarts the speech.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    speech_eng.speak(txt_en_word.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                else
                    speech_eng.speak(txt_en_word.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        // The Bengali engine reads the word shown in txt_hn_word.
        img_hn_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    speech_bangla.speak(txt_hn_word.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                else
                    speech_bangla.speak(txt_hn_word.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        // The English engine reads the first example sentence.
        img_engst_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    speech_eng.speak(txt_en_st.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                else
                    speech_eng.speak(txt_en_st.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        // The Bengali engine reads the translation of the first example.
        img_hnst_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    speech_bangla.speak(txt_hn_st.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                else
                    speech_bangla.speak(txt_hn_st.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both engines are released before the activity is torn down.
        speech_bangla.shutdown();
        speech_eng.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();


    }
}
