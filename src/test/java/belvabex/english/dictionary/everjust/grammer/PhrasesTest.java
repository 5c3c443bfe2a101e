/*
 * Robolectric tests for the phrase screens. A row tapped in the category list opens a sub-screen
 * named by the "phrase_name" extra, which shows English and Bangla phrase pairs. The category
 * helper adds that extra only when a name is given, so the case with no extra can be tested too.
 * Every name in the phrase_categories array resource must open at least four pairs. A missing or
 * unknown name must leave the list with no adapter at all.
 */
package belvabex.english.dictionary.everjust.grammer;

import static belvabex.english.dictionary.everjust.Screens.launch;
import static belvabex.english.dictionary.everjust.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import belvabex.english.dictionary.everjust.R;
import belvabex.english.dictionary.everjust.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhrasesTest {

    /**
     * A null name leaves the extra out entirely rather than storing a null value.
     */
    private static SubPhraseActivity category(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPhraseActivity.class);
        if (name != null) {
            intent.putExtra("phrase_name", name);
        }
        return launch(SubPhraseActivity.class, intent);
    }

    /** Each row as "English = Bangla". */
    private static List<String> pairs(SubPhraseActivity screen) {
        return Screens.rows(screen.findViewById(R.id.lst1), R.id.text_idioms_eng1, R.id.text_idioms_hin1);
    }

    @Test
    public void aCategoryPickedInTheListShowsItsPhrasesBesideTheirBanglaOnes() {
        Phrase_Activity phrases = launch(Phrase_Activity.class);
        ListView list = phrases.findViewById(R.id.lst_phrases);
        // The first row's view is built straight from the adapter, so row 0 must be the "Insects"
        // label. Tapping row 1 must open "Vegetables" with "Potato" as its first pair.
        assertEquals("Insects", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        Screens.tap(list, 1);
        SubPhraseActivity vegetables = (SubPhraseActivity) next(phrases);
        assertEquals("Vegetables", ((TextView) vegetables.findViewById(R.id.toolbar_text)).getText().toString());
        assertEquals("Potato = আলু", pairs(vegetables).get(0));
    }

    @Test
    public void everyListedCategoryOpensPhrasePairs() {
        // Walks every name in the array resource and uses the name as the assertion message, so a
        // failure says which category has too few pairs.
        for (String name : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.phrase_categories)) {
            List<String> pairs = pairs(category(name));
            assertTrue(name, pairs.size() >= 4);
        }
    }

    @Test
    public void fruitsAndGreetingsShowTheirOwnWords() {
        assertEquals("Mango = আম", pairs(category("Fruits")).get(0));
        assertEquals("Good morning = সুপ্রভাত", pairs(category("Greetings")).get(0));
        assertEquals("Wheat = গম", pairs(category("Grains")).get(0));
    }

    @Test
    public void noExtraOrAnUnknownNameShowsAnEmptyList() {
        // Both cases expect no adapter at all, not an empty one.
        assertNull(((ListView) category(null).findViewById(R.id.lst1)).getAdapter());
        assertNull(((ListView) category("Planets").findViewById(R.id.lst1)).getAdapter());
    }
}
