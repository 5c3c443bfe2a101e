/*
 * Home screen that wires each of its five feature entries to an activity. onCreate binds
 * lin_dictionary, lin_translator, lin_phrases, lin_pronunciation and lin_word_of_day through
 * open(), which gives each view a listener that starts the paired class.
 */
package belvabex.english.dictionary.everjust;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import belvabex.english.dictionary.everjust.dictionary.Dictionary_Activity;
import belvabex.english.dictionary.everjust.grammer.Phrase_Activity;
import belvabex.english.dictionary.everjust.pronounciation.Pronunciation_Activity;
import belvabex.english.dictionary.everjust.translator.Translator_Activity;
import belvabex.english.dictionary.everjust.wordoftheday.Word_OfThe_Day_Activity;

/**
 * Home screen. Each entry opens one feature.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        open(R.id.lin_dictionary, Dictionary_Activity.class);
        open(R.id.lin_translator, Translator_Activity.class);
        open(R.id.lin_phrases, Phrase_Activity.class);
        open(R.id.lin_pronunciation, Pronunciation_Activity.class);
        open(R.id.lin_word_of_day, Word_OfThe_Day_Activity.class);
    }

    /**
     * Must run after setContentView, or findViewById finds no view and setOnClickListener throws.
     * screen is final so that the anonymous listener can capture it.
     */
    private void open(int viewId, final Class<?> screen) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
