/*
 * Shows the privacy policy from the privacy_policy_activity layout. It has no logic of its own,
 * and the consent screens open it.
 */
package belvabex.english.dictionary.everjust;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's privacy policy.
 */
public class Privacy_Policy_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_activity);
    }
}
