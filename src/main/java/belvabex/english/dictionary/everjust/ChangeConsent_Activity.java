/*
 * Shows the consent form again and records the choice. A tap on yes or no writes ads_const to the
 * "pref_ads" preferences through the one editor made in onCreate, then closes the screen. The
 * privacy line opens the policy screen.
 */
package belvabex.english.dictionary.everjust;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Offers the splash's consent choice again: yes stores ads_const 0 (personalized ads), no stores
 * 1 (non-personalized), in the same "pref_ads" preferences.
 */
public class ChangeConsent_Activity extends AppCompatActivity {

    /**
     * Made once in onCreate and shared by both choices, so store() works only after onCreate has
     * run.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consent_form_everjust);
        editor = getSharedPreferences("pref_ads", MODE_PRIVATE).edit();

        findViewById(R.id.lin_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                store(0);
            }
        });
        findViewById(R.id.lin_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                store(1);
            }
        });
        TextView txt_privacy = findViewById(R.id.txt_privacy);
        // The string resource is parsed as HTML, so its markup shows as styled text rather than as
        // raw tags.
        txt_privacy.setText(Html.fromHtml(getString(R.string.privacy_link)));
        txt_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChangeConsent_Activity.this, Privacy_Policy_activity.class));
            }
        });
    }

    private void store(int ads_const) {
        editor.putInt("ads_const", ads_const);
        // commit() writes synchronously before finish(), so the value is stored by the time the
        // screen closes.
        editor.commit();
        finish();
    }
}
