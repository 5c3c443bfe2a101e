/*
 * Translates text between the two language codes held in Global.lan1 and Global.lan2 through an
 * HTTP service, and offers swapping, copying, sharing, speech input, speech output and saving to
 * favorites around that result. Pressing search first checks for input and a network. MyAsyncTask1
 * then posts the text off the main thread, and its onPostExecute writes the translation to
 * tvOutput and stores the pair as a history row flagged "0" through SQLiteAdapter. The swap button
 * rewrites Global.lan1 and Global.lan2, and each later request, speech prompt, speech output and
 * saved row reads those two shared fields at the moment it runs. Each speech button replaces the
 * single TextToSpeech engine, which onDestroy releases.
 */
package belvabex.english.dictionary.everjust.translator;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import belvabex.english.dictionary.everjust.Const_Activity;
import belvabex.english.dictionary.everjust.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Translator_Activity extends AppCompatActivity implements TextWatcher {

    private int Count = 0;
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private int mWindowWidth;
    private Button[] mB = new Button[64];
    /**
     * Database adapter used by both the favorites button and onPostExecute; each of them opens it
     * for writing before inserting a row.
     */
    SQLiteAdapter adp;
    EditText etInput;
    TextView tvOutput;
    LinearLayout btnSearch;
    LinearLayout centerButtons1;
    LinearLayout centerButtons01;
    LinearLayout topButtons1;
    LinearLayout topButtons01;
    LinearLayout bottomButtons1;
    LinearLayout bottomButtons01;
    ImageView btnMicrohpone, btnRemove;
    ImageButton mBack, mShift;
    Button mSpace;

    TextView tvlang1, tvlang2;
    ImageView btnSwap, btnCopy, btnShare, btnAddToFavorites, btnToSpeach1, btnToSpeach2;
    LinearLayout lin_back, lin_fav, lin_history;

    ProgressBar progressBar1;

    private TextToSpeech tts;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.translator_activity);

        adp = new SQLiteAdapter(this);

        mContext = getApplicationContext();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        tvlang1 = findViewById(R.id.tvlang1);
        tvlang2 = findViewById(R.id.tvlang2);
        btnSwap = findViewById(R.id.btnSwap);
        btnRemove = findViewById(R.id.btnRemove);
        btnSearch = findViewById(R.id.btn_search);
        btnMicrohpone = findViewById(R.id.btnMicrohpone);
        btnToSpeach1 = findViewById(R.id.btnToSpeach1);
        btnCopy = findViewById(R.id.btnCopy);
        btnShare = findViewById(R.id.btnShare);
        btnAddToFavorites = findViewById(R.id.btnAddToFavorites);
        btnToSpeach2 = findViewById(R.id.btnToSpeach2);
        etInput = findViewById(R.id.etInput);
        tvOutput = findViewById(R.id.tvOutput);
        progressBar1 = findViewById(R.id.progressBar1);

        enterWord = new StringBuffer();

        lin_back = findViewById(R.id.lin_back);
        lin_fav = findViewById(R.id.lin_fav);


        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });


        lin_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Translator_Activity.this, Translator_Favourite_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        lin_history = findViewById(R.id.lin_history);

        lin_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Translator_Activity.this, Translator_History_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        btnSwap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                TranslateAnimation animation;

                // The slide distance in pixels comes from a dimension resource. The labels slide
                // apart by it and then back, and their texts are exchanged between the two pairs
                // of animations.
                int index = getResources().getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
                animation = new TranslateAnimation(0, index, 0, 0);
                animation.setDuration(150);
                animation.setFillAfter(true);
                tvlang1.startAnimation(animation);

                animation = new TranslateAnimation(0, -index, 0, 0);
                animation.setDuration(150);
                animation.setFillAfter(true);
                tvlang2.startAnimation(animation);

                String source = tvlang1.getText().toString();
                tvlang1.setText(tvlang2.getText().toString());
                tvlang2.setText(source);

                animation = new TranslateAnimation(index, 0, 0, 0);
                animation.setDuration(150);
                animation.setFillAfter(true);
                tvlang1.startAnimation(animation);

                animation = new TranslateAnimation(-index, 0, 0, 0);
                animation.setDuration(150);
                animation.setFillAfter(true);
                tvlang2.startAnimation(animation);

                // Toggles the direction between the two Global.tran pairs: if the codes are
                // currently tran2 to tran1 they become tran1 to tran2, and any other state,
                // including tran1 to tran2, becomes tran2 to tran1. Example: with lan1=tran1 and
                // lan2=tran2 the test fails and the pair flips; a second press passes the test and
                // flips it back.
                if (Global.lan1.equalsIgnoreCase(Global.tran2) && Global.lan2.equalsIgnoreCase(Global.tran1)) {
                    Global.lan1 = Global.tran1;
                    Global.lan2 = Global.tran2;
                } else {
                    Global.lan1 = Global.tran2;
                    Global.lan2 = Global.tran1;
                }

            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // An empty field only shows a toast. A non-empty one also needs an active or
                // connecting network before any request is made.
                if (etInput.getText().toString().length() != 0) {
                    if (isOnline()) {

                        try {
                            // The task receives the text as it is right now, so edits made while
                            // it runs change neither the request nor the history row.
                            new MyAsyncTask1().execute(etInput.getText().toString());
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // This runs after the task has started, so if no view has focus and
                            // requireNonNull throws, the catch leaves the request running and only
                            // the keyboard stays open.
                            Objects.requireNonNull(imm).hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);

                        } catch (Exception e) {
                        }

                    } else {
                        Toast toast = Toast.makeText(Translator_Activity.this.getApplicationContext(), "Check Internet Connection..", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    Toast toast = Toast.makeText(Translator_Activity.this.getApplicationContext(), "Write something..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        btnAddToFavorites.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                adp.openToWrite();
                // Saving needs a non-empty translation. The row gets fav flag "1", the value the
                // favorites screen queries, together with the trimmed texts and the current
                // language codes.
                if (tvOutput.getText().toString().length() > 0) {
                    adp.Fav("1", etInput.getText().toString().trim(), tvOutput.getText().toString().trim(), Global.lan1, Global.lan2);
                    Toast toast = Toast.makeText(Translator_Activity.this.getApplicationContext(), "Added to favorite", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });


        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }

        });


        etInput.addTextChangedListener(this);


        // The initial labels come from string resources; after this only the swap handler changes
        // them, by exchanging the two texts.
        tvlang1.setText((R.string.lang2));
        tvlang2.setText(R.string.lang1);

        btnCopy.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the output as plain text, whatever it holds, including an empty string
                // after a clear or a failed request.
                ClipData clip = ClipData.newPlainText("Text Label", tvOutput.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast toast = Toast.makeText(Translator_Activity.this.getApplicationContext(), "Copied to Clipboard!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share translated text");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, tvOutput.getText().toString());
                // The chooser is titled with the app name, and the subject and body are passed as
                // extras to whichever app the user picks.
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
            }
        });

        btnToSpeach2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                createTextToSpeechFortranslated();
            }
        });


        btnRemove.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Clears both fields together so the output never shows a translation of text that
                // is no longer in the input.
                etInput.setText("");
                tvOutput.setText("");
            }
        });


        btnToSpeach1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                createTextToSpeechForInput();
            }
        });

        btnMicrohpone.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The input is emptied before the recognizer opens, and onActivityResult later
                // fills it with the recognized text.
                etInput.setText("");
                promptSpeechInput();
            }
        });
    }


    /**
     * Reports a network as usable when an active network exists and is connected or still
     * connecting. With no active network, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Any previous engine is shut down first, so tts holds at most one TextToSpeech instance.
     * Speaking waits for onInit because the engine cannot be used until it has initialised. The
     * locale is built from the Global.lan1 code read at that moment, and only a missing or
     * unsupported language stops playback.
     */
    protected void createTextToSpeechForInput() {

        if (tts != null) tts.shutdown();
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status == TextToSpeech.SUCCESS) {
                    int errorCode = tts.setLanguage(new Locale(Global.lan1));
                    if (errorCode == TextToSpeech.LANG_MISSING_DATA || errorCode == TextToSpeech.LANG_NOT_SUPPORTED) {
                        //Language is not supported
                        Toast toast = Toast.makeText(Translator_Activity.this.getApplicationContext(), "This Language is not supported", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    } else {
                        //Language is supported
                        speakOut();
                    }
                }
            }
        });

    }

    private void speakOut() {
        // QUEUE_FLUSH drops anything still queued on this engine before speaking the current input
        // text.
        tts.speak(etInput.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

    }

    /**
     * Request code 100 ties this launch to onActivityResult, and the recognition language follows
     * Global.lan1, the source side. A device with no speech recognizer activity raises
     * ActivityNotFoundException, which is shown as a toast instead.
     */
    protected void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, new Locale(Global.lan1));
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Say Something...");
        try {
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException a) {
            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored.
        if (requestCode != 100) return;

        switch (resultCode) {
            // On cancel the input stays empty, because it was cleared before the prompt. Only the
            // first, most likely hypothesis is used.
            case RESULT_OK:
                if (data != null) {
                    final ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    etInput.setText(results.get(0));

                    break;
                }

        }
    }

    /**
     * Same flow as createTextToSpeechForInput, but for the target side: the locale comes from
     * Global.lan2 and speakOut2 reads the output view.
     */
    protected void createTextToSpeechFortranslated() {

        if (tts != null) tts.shutdown();
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int errorCode = tts.setLanguage(new Locale(Global.lan2));
                    if (errorCode == TextToSpeech.LANG_MISSING_DATA || errorCode == TextToSpeech.LANG_NOT_SUPPORTED) {
                        //Language is not supported

                        Toast toast = Toast.makeText(Translator_Activity.this.getApplicationContext(), "This Language is not supported", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();


                    } else {
                        //Language is supported
                        speakOut2();
                    }
                }
            }
        });
    }

    protected void speakOut2() {
        tts.speak(tvOutput.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
    }


    /**
     * Runs one translation request. onPreExecute shows the progress bar on the main thread,
     * doInBackground makes the blocking HTTP call, and onPostExecute hides the bar, shows the
     * result and records history back on the main thread.
     */
    private class MyAsyncTask1 extends AsyncTask<String, Void, String> {

        // The input this request was sent for, stored with its translation.
        private String text;

        @Override
        protected void onPreExecute() {
            // before doInBackground start
            progressBar1.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... params) {

            String response = null;
            // Kept in a field because onPostExecute receives only the result, yet it must store
            // the original input beside it.
            text = params[0];
            DefaultHttpClient client = new DefaultHttpClient();
            try {

                HttpPost httpPost = new HttpPost(Const_Activity.URLS);

                // The host and key headers come from Const_Activity, and the body is sent as
                // form-encoded data.
                httpPost.addHeader("x-rapidapi-host", Const_Activity.HOST);
                httpPost.addHeader("x-rapidapi-key", Const_Activity.KEYss);
                httpPost.addHeader("content-type", "application/x-www-form-urlencoded");
                httpPost.addHeader("http.protocol.content-charset", "utf-8");
                StringBuffer buffer = new StringBuffer();

                // Only the text is URL-encoded; the language codes are appended as they are.
                // Example: text "good day" with lan1 "en" and lan2 "fr" gives
                // from=en&text=good+day&to=fr.
                buffer.append("from=" + Global.lan1 + "&");
                buffer.append("text=" + URLEncoder.encode(params[0], "UTF-8"));
                buffer.append("&to=" + Global.lan2);

                httpPost.setEntity(new StringEntity(buffer.toString()));

                HttpResponse httpResponse = client.execute(httpPost);
                response = EntityUtils.toString(httpResponse.getEntity());

                // A body that is not JSON throws JSONException here, and the method then returns
                // null.
                JSONObject jsonObject = new JSONObject(response);

                // The translation is read from the object under translated_text, keyed by the
                // target code. For example, {"translated_text":{"fr":"bonjour"}} with lan2 "fr"
                // yields bonjour. A missing key also throws JSONException.
                String trandata = jsonObject.getJSONObject("translated_text").getString(Global.lan2);

                ByteBuffer byteBuffer = StandardCharsets.UTF_8.encode(trandata);
                return StandardCharsets.UTF_8.decode(byteBuffer).toString();

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached on a network or parse failure; onPostExecute then shows an empty output and
            // stores nothing.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar1.setVisibility(View.GONE);
            tvOutput.setText(result);
            adp.openToWrite();
            // History is written only for inputs under 499 characters with a non-empty result. The
            // row is flagged "0", so the favorites query for "1" never returns it. Example: a
            // 600-character input is still translated and shown, but not stored.
            if (text.length() < 499 && result != null && result.length() > 0) {
                adp.insert(text.trim(), result.trim(), Global.lan1, Global.lan2, "0");
                adp.close();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine so it does not outlive the activity.
        if (tts != null) tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    StringBuffer enterWord = null;

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


}
