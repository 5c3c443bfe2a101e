/*
 * Hosts a word search screen: each edit of the search box queries the TestAdapter helper on the
 * spot and replaces the list with the matching words. Tapping a word opens Detail_Activity with
 * that word. The helper is opened in onCreate and closed in onDestroy, so every listener in
 * between can use it. A mic button starts speech recognition with request code 1, and
 * onActivityResult shows the recognised phrases in a dialog; picking one writes it into the search
 * box, which runs the same search. Two images swap visibility to flip the static Constant.isBnMood
 * flag, and header buttons open the favourites or history screen or close this one.
 */
package belvabex.english.dictionary.everjust.dictionary;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import belvabex.english.dictionary.everjust.R;

import java.util.ArrayList;

public class Dictionary_Activity extends AppCompatActivity {

    /**
     * Created, then createDatabase and open run, in onCreate before any listener can fire; closed
     * in onDestroy. Every search on this screen goes through it.
     */
    public TestAdapter mDbHelper;
    ListView listView1;
    EditText editText1;
    ImageView speak;
    ImageView img_hindi, img_english;

    /**
     * lin_toogle is recoloured whenever the two language images swap, so its background shows
     * which one is active.
     */
    LinearLayout lin_hindi, lin_english, lin_fav, lin_back, lin_history, lin_toogle;

    // Guards against re-entrant searches while the result list is being updated
    public int isSearching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window to keep the focused search box in view when the soft keyboard
        // opens, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.dictionary_activity);

        lin_toogle = findViewById(R.id.lin_toogle);
        img_hindi = findViewById(R.id.img_hindi);
        img_english = findViewById(R.id.img_eng);
        lin_hindi = findViewById(R.id.lin_hindi);
        lin_english = findViewById(R.id.lin_english);
        lin_fav = findViewById(R.id.lin_fav);
        lin_back = findViewById(R.id.lin_back);
        lin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lin_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dictionary_Activity.this, Dictionary_Favourite_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        lin_history = findViewById(R.id.lin_history);
        lin_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dictionary_Activity.this, Dictionary_History_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // The flag is set to true on every creation, whatever value it held before, which is the
        // same value the img_english click sets.
        Constant.isBnMood = true;

        img_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_english.setVisibility(View.VISIBLE);
                img_hindi.setVisibility(View.GONE);
                lin_toogle.setBackgroundColor(Color.parseColor("#f76a60"));
                // The check changes nothing about the outcome: after this click the flag is false
                // whether it was true or already false.
                if (Constant.isBnMood) {
                    Constant.isBnMood = false;
                }
            }
        });
        img_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_english.setVisibility(View.GONE);
                img_hindi.setVisibility(View.VISIBLE);
                lin_toogle.setBackgroundColor(Color.parseColor("#00bff3"));
                Constant.isBnMood = true;
            }
        });

        // These three calls run in this order before the text watcher can query the helper.
        mDbHelper = new TestAdapter(Dictionary_Activity.this);
        mDbHelper.createDatabase();
        mDbHelper.open();

        listView1 = findViewById(R.id.hinToEngListView);
        editText1 = findViewById(R.id.myautocomplete);
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The search text is trimmed, so " cat " and "cat" run the same query. An empty
                // box is still sent to the helper.
                if (isSearching == 0) {
                    isSearching = 1;
                    // The modulo keeps only the milliseconds within the current second (0–999).
                    // These values are only written to the log and have no effect on the search.
                    long time1 = System.currentTimeMillis() % 1000;
                    Log.d("timekkk", "" + time1);
                    String[] words;
                    words = mDbHelper.getAutocompleteSearchData2(editable.toString().trim());

                    long time2 = System.currentTimeMillis() % 1000;

                    Log.d("timekkk", "diff1: " + (time2 - time1));

                    // A new adapter replaces the old one on every edit, so the list shows only the
                    // words from the latest query, one simple_list_item_1 row each.
                    listView1.setAdapter(new ArrayAdapter<String>(Dictionary_Activity.this, android.R.layout.simple_list_item_1, words));

                    long time3 = System.currentTimeMillis() % 1000;

                    Log.d("timekkk", "diff2: " + (time3 - time2));

                    Log.d("timekkk", "final diff: " + (time3 - time1));
                    isSearching = 0;
                }
            }
        });

        speak = findViewById(R.id.enToHinSpeakBtn);
        speak.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Asks for free-form recognition in en-US. Request code 1 is the value
                // onActivityResult matches to show the suggestion dialog.
                Intent a = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                a.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                a.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
                try {
                    startActivityForResult(a, 1);
                } catch (ActivityNotFoundException c) {
                    Toast message = Toast.makeText(Dictionary_Activity.this.getApplicationContext(), "Sorry! Your device doesn't support Speech to Text", Toast.LENGTH_SHORT);
                    message.setGravity(Gravity.CENTER, 0, 0);
                    message.show();
                }
            }
        });

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows come from simple_list_item_1, whose root view is a TextView, so this cast
                // holds for the adapter set in afterTextChanged.
                TextView textView = (TextView) view;
                Intent intent = new Intent(Dictionary_Activity.this, Detail_Activity.class);
                // Despite the key name, the extra carries the word text shown in the row, not a
                // numeric id.
                intent.putExtra("MEAN_ID", textView.getText().toString());
                Dictionary_Activity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int request_code, int result_code, Intent i) {
        super.onActivityResult(request_code, result_code, i);

        switch (request_code) {
            case 1:
                // The result intent is null when recognition returns no data, for example when the
                // user cancels it, so no dialog is shown.
                if (i == null) {
                    return;
                }
                ArrayList<String> result = i.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                final Dialog listDialog = new Dialog(this);
                listDialog.setTitle("Speeched Suggestion");
                listDialog.setContentView(R.layout.mic_dialog);
                // The mic_dialog layout must contain a ListView with id listViews, or lv2 is null
                // and setAdapter throws.
                final ListView lv2 = listDialog.findViewById(R.id.listViews);
                ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, result);
                lv2.setAdapter(adapter);
                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Setting the text fires afterTextChanged, so choosing a spoken phrase
                        // runs a search for it, just as typing would.
                        editText1.setText(lv2.getItemAtPosition(position).toString());
                        listDialog.dismiss();
                    }
                });
                listDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in onCreate before the activity is torn down.
        mDbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
