/*
 * Hosts Fragment_Pron_Hindi in fragment_container.
 */
package belvabex.english.dictionary.everjust.pronounciation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import belvabex.english.dictionary.everjust.R;

/**
 * Hosts Fragment_Pron_Hindi.
 */
public class Pronunciation_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pronunciation_activity);
        // Adds the fragment only on first creation. After a recreation the fragment manager
        // restores the earlier one, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new Fragment_Pron_Hindi())
                    .commit();
        }
    }
}
