/*
 * Robolectric tests for the translator screen: translation, language swap, copy, share, spoken
 * output, mic input, and the history and favourites screens it opens. openTranslator sets the
 * static language pair Global.lan1 and Global.lan2 to en and bn before each launch, so every test
 * starts from English to Bangla whatever an earlier test left behind. translate clears the output,
 * clicks search and waits for the asynchronous reply, so a read never sees the previous text. Each
 * translation must land in history. The star adds only the pair on screen to favourites, and
 * clearing one list must leave the other intact.
 */
package belvabex.english.dictionary.everjust.translator;

import static belvabex.english.dictionary.everjust.Screens.click;
import static belvabex.english.dictionary.everjust.Screens.launch;
import static belvabex.english.dictionary.everjust.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import belvabex.english.dictionary.everjust.R;
import belvabex.english.dictionary.everjust.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The translator against the stub translation server. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    /**
     * Replaced before every test by openTranslator.
     */
    private Translator_Activity translator;

    @Before
    public void openTranslator() throws Exception {
        Screens.translationServer();
        Global.lan1 = "en";
        Global.lan2 = "bn";
        translator = launch(Translator_Activity.class);
    }

    private String translate(String text) throws InterruptedException {
        final TextView output = translator.findViewById(R.id.tvOutput);
        // Cleared so the wait below waits for this reply, not the text already on screen.
        output.setText("");
        ((EditText) translator.findViewById(R.id.etInput)).setText(text);
        click(translator, R.id.btn_search);
        Screens.waitFor(() -> output.length() > 0);
        return output.getText().toString();
    }

    /** Opens the history or favourites screen from the translator and returns its rows. */
    private Activity open(int button) {
        click(translator, button);
        return next(translator);
    }

    private static List<String> rows(Activity screen, int listId) {
        // Each row reads as input then result, for example "I তোমাকে love = আমি তোমাকে ভালোবাসি".
        return Screens.rows(screen.findViewById(listId), R.id.tvText, R.id.tvText1);
    }

    /** Taps a speaker; its new engine starts, and what it spoke is returned. */
    private String speak(int speaker) {
        // Each tap builds a new engine, so the shadow is taken after the click. Readiness is then
        // signalled by hand, and the result is null when nothing was spoken.
        click(translator, speaker);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts.getLastSpokenText();
    }

    private static void confirmClear(Activity screen) {
        click(screen, R.id.lin_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    @Test
    public void translationIsShownAndStoredInHistory() throws Exception {
        // Mixed-script input is sent as typed, and the history row keeps that exact input.
        assertEquals("আমি তোমাকে ভালোবাসি", translate("I তোমাকে love"));
        assertEquals(Arrays.asList("I তোমাকে love = আমি তোমাকে ভালোবাসি"), rows(open(R.id.lin_history), R.id.lvHistory));
    }

    @Test
    public void emptyInputAndOfflineEachToastAndSendNothing() {
        // Empty input must toast without a request. Offline use must toast, keep the progress bar
        // GONE, and write no history.
        click(translator, R.id.btn_search);
        assertEquals("Write something..", ShadowToast.getTextOfLatestToast());

        Screens.offline();
        ((EditText) translator.findViewById(R.id.etInput)).setText("hello");
        click(translator, R.id.btn_search);
        assertEquals("Check Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, translator.findViewById(R.id.progressBar1).getVisibility());
        assertTrue(rows(open(R.id.lin_history), R.id.lvHistory).isEmpty());
    }

    @Test
    public void swapReversesTheLabelsAndTheDirectionOfTheNextRequest() throws Exception {
        TextView left = translator.findViewById(R.id.tvlang1);
        assertEquals("English", left.getText().toString());
        // One swap turns the left label to "Bangla" and sends the next request from bn to en. A
        // second swap restores both the label and the direction.
        click(translator, R.id.btnSwap);
        assertEquals("Bangla", left.getText().toString());
        assertEquals("good book", translate("ভালো বই"));

        click(translator, R.id.btnSwap);
        assertEquals("English", left.getText().toString());
        assertEquals("ভালো বই", translate("good book"));
    }

    @Test
    public void theStarMarksTheShownPairWhichThenListsInFavourites() throws Exception {
        // Two translations are made before the star, so only the pair on screen, "good morning",
        // must land in favourites.
        translate("hello world");
        translate("good morning");
        click(translator, R.id.btnAddToFavorites);
        assertEquals("Added to favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("good morning = ভালো সকাল"), rows(open(R.id.lin_fav), R.id.lvFavorite));
    }

    @Test
    public void clearingHistoryKeepsTheFavourites() throws Exception {
        translate("hello world");
        translate("my friend");
        click(translator, R.id.btnAddToFavorites);

        // Both translations are in history, and the clear empties the shown list. The reopened
        // history is still expected to hold the starred pair, and favourites keep it too.
        Activity history = open(R.id.lin_history);
        assertEquals(2, rows(history, R.id.lvHistory).size());
        confirmClear(history);
        assertTrue(rows(history, R.id.lvHistory).isEmpty());

        assertEquals(Arrays.asList("my friend = আমার বন্ধু"), rows(open(R.id.lin_history), R.id.lvHistory));
        assertEquals(Arrays.asList("my friend = আমার বন্ধু"), rows(open(R.id.lin_fav), R.id.lvFavorite));
    }

    @Test
    public void clearingFavouritesEmptiesThatList() throws Exception {
        translate("big house");
        click(translator, R.id.btnAddToFavorites);

        // Clearing favourites must empty them for good and show the "No Favorite Data Found"
        // label, while the history row stays.
        Activity favourites = open(R.id.lin_fav);
        confirmClear(favourites);
        assertTrue(rows(favourites, R.id.lvFavorite).isEmpty());

        Activity again = open(R.id.lin_fav);
        assertTrue(rows(again, R.id.lvFavorite).isEmpty());
        assertEquals("No Favorite Data Found", ((TextView) again.findViewById(R.id.tvFavorite)).getText().toString());
        assertEquals(Arrays.asList("big house = বড় বাড়ি"), rows(open(R.id.lin_history), R.id.lvHistory));
    }

    @Test
    public void theShownPairCanBeCopiedSharedSpokenByOneEngineAtATimeAndTheMicFillsTheInput() throws Exception {
        translate("hello world");
        // Copy must put the translated text, not the input, on the clipboard. Share must send the
        // same text as EXTRA_TEXT inside a chooser intent.
        click(translator, R.id.btnCopy);
        ClipboardManager clipboard = translator.getSystemService(ClipboardManager.class);
        assertEquals("হ্যালো বিশ্ব", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(translator, R.id.btnShare);
        Intent chooser = shadowOf(translator).getNextStartedActivity();
        assertEquals("হ্যালো বিশ্ব", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // Only English is available at first, so the second speaker speaks nothing, shuts the
        // first engine down and toasts. Once Bangla is added, it speaks the translation.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
        assertEquals("hello world", speak(R.id.btnToSpeach1));
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(null, speak(R.id.btnToSpeach2));
        assertTrue(shadowOf(first).isShutdown());
        assertEquals("This Language is not supported", ShadowToast.getTextOfLatestToast());
        ShadowTextToSpeech.addLanguageAvailability(new Locale("bn"));
        assertEquals("হ্যালো বিশ্ব", speak(R.id.btnToSpeach2));

        // The mic must fill the input with the first recognizer candidate.
        click(translator, R.id.btnMicrohpone);
        Intent asked = shadowOf(translator).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        shadowOf(translator).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("good night", "good knight"))));
        assertEquals("good night", ((EditText) translator.findViewById(R.id.etInput)).getText().toString());

        // Destroying the screen must shut down the last engine it built.
        Screens.destroy(translator);
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }
}
