/*
 * Sits between the splash and the home screen. Its only action, a tap on lin_start, starts
 * MainActivity. This screen does not finish, so it stays on the back stack.
 */
package belvabex.english.dictionary.everjust;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen after the splash: a tap on start opens the home screen.
 */
public class First_TaptoStart_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_taptostart_activity);

        findViewById(R.id.lin_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(First_TaptoStart_Activity.this, MainActivity.class));
            }
        });
    }
}
