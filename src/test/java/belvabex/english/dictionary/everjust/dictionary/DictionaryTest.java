/*
 * Robolectric tests that drive the dictionary screens from end to end: search, word detail,
 * history, favourites and the speech-suggestion dialog. Detail screens are opened through the
 * detail helper. It sets the static Constant.isBnMood flag before each launch, so the language a
 * word is looked up in depends on the order of calls. Several tests rely on detail launches that
 * write history or favourites, which a later launch of the search or history screen in the same
 * test reads back. Reading text and checking visibility go through the small text and shown
 * helpers.
 */
package belvabex.english.dictionary.everjust.dictionary;

import static belvabex.english.dictionary.everjust.Screens.click;
import static belvabex.english.dictionary.everjust.Screens.items;
import static belvabex.english.dictionary.everjust.Screens.launch;
import static belvabex.english.dictionary.everjust.Screens.next;
import static belvabex.english.dictionary.everjust.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import belvabex.english.dictionary.everjust.R;
import belvabex.english.dictionary.everjust.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    /**
     * Sets the static mode flag before building the intent, so the flag is already in place when
     * the launched screen starts. The word travels in the "MEAN_ID" extra. Because the flag is
     * static, it stays set for every later screen in the same test until the next call changes it.
     */
    private static Detail_Activity detail(boolean bangla, String word) {
        Constant.isBnMood = bangla;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Detail_Activity.class).putExtra("MEAN_ID", word);
        return launch(Detail_Activity.class, intent);
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView or a subclass of it. Any
     * other id throws instead of returning text.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown. INVISIBLE and GONE both give false.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void searchListsBanglaWordsThenEnglishOnesAfterTheToggleAndATapOpensTheDetail() {
        Dictionary_Activity search = launch(Dictionary_Activity.class);
        ListView list = search.findViewById(R.id.hinToEngListView);
        EditText query = search.findViewById(R.id.myautocomplete);

        // In the default Bangla mode, one typed letter is expected to list every Bangla word
        // starting with it, in exactly the asserted order.
        query.setText("ব");
        assertEquals(Arrays.asList("বই", "বড়", "বাড়ি"), items(list));

        // Tapping img_hindi switches the input to English, and the test confirms the switch by
        // checking that img_eng is now visible.
        click(search, R.id.img_hindi);
        assertTrue(shown(search, R.id.img_eng));
        // The padded query " b " must give the same rows as "b", so the expected matching ignores
        // the surrounding spaces.
        query.setText(" b ");
        assertEquals(Arrays.asList("bad", "big", "book"), items(list));

        // Row index 2 is "book", the third row. The detail screen opened by the tap is expected to
        // show it upper-cased as "BOOK".
        Screens.tap(list, 2);
        Activity detail = next(search);
        assertEquals("BOOK", text(detail, R.id.mainWordTextView));

        // Tapping img_eng switches back to Bangla mode, and the two-letter prefix narrows the list
        // to two words.
        click(search, R.id.img_eng);
        query.setText("ভা");
        assertEquals(Arrays.asList("ভালো", "ভালোবাসা"), items(list));
    }

    @Test
    public void englishWordShowsMeaningPronunciationAntonymsExampleAndOneCardPerWordType() {
        // "Good" goes in with mixed case yet must come out as "GOOD". English mode gives the
        // Bangla meaning.
        Detail_Activity detail = detail(false, "Good");
        assertEquals("GOOD", text(detail, R.id.mainWordTextView));
        assertEquals("ভালো", text(detail, R.id.mainMeaningTextView));
        assertEquals("/ɡʊd/", text(detail, R.id.mainPronountiationTextView));
        // The antonym and example texts are trimmed before comparing, so only their content
        // counts, not the whitespace around them.
        assertEquals("bad-খারাপ", text(detail, R.id.wordTypeDetailsAntym).trim());
        assertEquals("She is a good teacher.", text(detail, R.id.wordTypeDetailsExample).trim());

        assertEquals("ADJECTIVE", text(detail, R.id.wordType1));
        // The adjective card is only checked with contains. The noun card is matched exactly,
        // which fixes its layout: definition, " :", a newline, the synonym pairs, then a blank
        // line.
        String adjective = text(detail, R.id.wordTypeDetails1);
        assertTrue(adjective, adjective.contains("of a high standard or quality :"));
        assertTrue(adjective, adjective.contains("nice-চমৎকার , happy-সুখী"));
        assertEquals("NOUN", text(detail, R.id.wordType2));
        assertEquals("something that is right or helps people :\nhappy-সুখী\n\n", text(detail, R.id.wordTypeDetails2));
        // A word with two types is expected to show the second card and keep the third hidden.
        assertTrue(shown(detail, R.id.wordDetails2));
        assertTrue(!shown(detail, R.id.wordDetails3));
    }

    @Test
    public void banglaWordShowsItsMeaningAndTheCardsOfItsLinkedEnglishWord() {
        // In Bangla mode the main meaning is the linked English word, and the type cards come from
        // that English word.
        Detail_Activity detail = detail(true, "বই");
        assertEquals("book", text(detail, R.id.mainMeaningTextView));
        assertEquals("/boi/", text(detail, R.id.mainPronountiationTextView));
        assertEquals("NOUN", text(detail, R.id.wordType1));
        assertTrue(text(detail, R.id.wordTypeDetails1).contains("a set of printed pages bound together"));
        assertEquals("VERB", text(detail, R.id.wordType2));
        assertEquals("to reserve a seat or a room in advance :\n", text(detail, R.id.wordTypeDetails2));
        assertTrue(!shown(detail, R.id.wordDetailsAntnym));
    }

    @Test
    public void unknownWordShowsNoCardsAndStaysOutOfHistory() {
        // The same unknown word is tried in both modes. In neither may a card or the favourite
        // button show.
        for (boolean bangla : new boolean[]{false, true}) {
            Detail_Activity detail = detail(bangla, "qwerty");
            for (int card : new int[]{R.id.wordDetails1, R.id.wordDetails2, R.id.wordDetailsAntnym, R.id.wordDetailsExample}) {
                assertTrue(!shown(detail, card));
            }
            assertTrue(!shown(detail, R.id.mainMeaning_fav_btn));
        }
        // History is read after both failed lookups, and zero rows means neither lookup was
        // recorded.
        ListView history = launch(Dictionary_History_Activity.class).findViewById(R.id.hisListView);
        assertEquals(0, history.getAdapter().getCount());
    }

    @Test
    public void speakerSpeaksTheWordAndItsEngineClosesWithTheScreen() {
        Detail_Activity detail = detail(false, "water");
        // The most recent engine is the one this detail screen built. Its init callback is fired
        // by hand with SUCCESS so the engine counts as ready before the speaker is clicked.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        click(detail, R.id.mainPronountiationBtn);
        assertEquals("water", tts.getLastSpokenText());
        // Destroying the screen must also shut its speech engine down.
        Screens.destroy(detail);
        assertTrue(tts.isShutdown());
    }

    @Test
    public void favButtonPutsTheWordIntoFavourites() {
        // "water" is starred twice and "বড়" once. The favourites list is expected to hold each
        // word once, in first-starred order, so a repeated star adds no row.
        click(detail(false, "water"), R.id.mainMeaning_fav_btn);
        click(detail(true, "বড়"), R.id.mainMeaning_fav_btn);
        click(detail(false, "water"), R.id.mainMeaning_fav_btn);

        Dictionary_Activity search = launch(Dictionary_Activity.class);
        // The favourites screen is reached from lin_fav on the search screen, and next returns the
        // activity that click started.
        click(search, R.id.lin_fav);
        ListView favourites = next(search).findViewById(R.id.favListView);
        assertEquals(Arrays.asList("water = পানি", "বড় = big"), rows(favourites, R.id.txt_word, R.id.txt_meaning));
    }

    @Test
    public void historyListsEachVisitOnceNewestFirstAndDeleteEmptiesItForGood() {
        // Three visits, with "good" visited twice and last of all. The expected history is "good"
        // then "পানি", so a repeat visit moves the word to the top instead of adding a second row.
        detail(false, "good");
        detail(true, "পানি");
        detail(false, "good");

        Dictionary_Activity search = launch(Dictionary_Activity.class);
        click(search, R.id.lin_history);
        Activity history = next(search);
        ListView list = history.findViewById(R.id.hisListView);
        assertEquals(Arrays.asList("good = ভালো", "পানি = water"), rows(list, R.id.txt_word, R.id.txt_meaning));

        // Delete must empty the shown list at once. Relaunching the history screen then checks
        // that the rows are gone from storage as well.
        click(history, R.id.lin_delete);
        assertEquals(0, list.getAdapter().getCount());
        ListView again = launch(Dictionary_History_Activity.class).findViewById(R.id.hisListView);
        assertEquals(0, again.getAdapter().getCount());
    }

    @Test
    public void aSpokenSuggestionPickedInTheDialogBecomesTheQuery() {
        Dictionary_Activity search = launch(Dictionary_Activity.class);
        // The test switches to English mode before using the mic, so the picked word is matched
        // against English words.
        click(search, R.id.img_hindi);
        click(search, R.id.enToHinSpeakBtn);
        // The mic must start a speech recognizer for a result. Its intent is kept so the answer
        // can be delivered back against it.
        Intent asked = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());

        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("bed", "big")));
        // Two candidates come back, and the screen must show them in a dialog list. Tapping index
        // 1 picks "big".
        shadowOf(search).receiveResult(asked, Activity.RESULT_OK, spoken);
        Dialog suggestions = ShadowDialog.getLatestDialog();
        ListView choices = suggestions.findViewById(R.id.listViews);
        Screens.tap(choices, 1);

        // The picked candidate becomes the query text, filters the list down to "big" alone, and
        // closes the dialog.
        assertEquals("big", ((EditText) search.findViewById(R.id.myautocomplete)).getText().toString());
        assertEquals(Arrays.asList("big"), items(search.findViewById(R.id.hinToEngListView)));
        assertTrue(!suggestions.isShowing());
    }
}
