/*
 * Lists the phrase categories from the phrase_categories string array through Tenses_Adpter. A tap
 * starts SubPhraseActivity with the tapped category's name as the "phrase_name" extra.
 */
package belvabex.english.dictionary.everjust.grammer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import belvabex.english.dictionary.everjust.R;

/**
 * Lists the phrase categories that SubPhraseActivity knows. A tap opens that category.
 */
public class Phrase_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phrase_activity);

        // final so that the click listener can read it. The same array both fills the list and
        // names the tapped item, so a list position is also an index into the array.
        final String[] categories = getResources().getStringArray(R.array.phrase_categories);
        ListView list = findViewById(R.id.lst_phrases);
        list.setAdapter(new Tenses_Adpter(this, categories));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Phrase_Activity.this, SubPhraseActivity.class);
                intent.putExtra("phrase_name", categories[position]);
                startActivity(intent);
            }
        });
    }
}
