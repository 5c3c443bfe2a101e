/*
 * Robolectric tests for the pronunciation screen. Its search and speak buttons send the typed text
 * to a translation service, then show the reply in tv_meaning and its Bangla matches in
 * ll_meaning. openScreen starts the local translation server before each launch and sets the
 * screen and meaning fields that every test shares. Replies arrive asynchronously, so search
 * clears the meaning, clicks, and waits for text to appear before anything is read. Empty input
 * and offline use must each end in a toast and ask for nothing.
 */
package belvabex.english.dictionary.everjust.pronounciation;

import static belvabex.english.dictionary.everjust.Screens.click;
import static belvabex.english.dictionary.everjust.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import belvabex.english.dictionary.everjust.R;
import belvabex.english.dictionary.everjust.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Fragment_Pron_Hindi in its screen, against the stub translation-memory service. */
@RunWith(RobolectricTestRunner.class)
public class PronunciationTest {

    /**
     * Reassigned by every openScreen call, including the second call inside the late-reply test.
     */
    private Pronunciation_Activity screen;
    private TextView meaning;

    @Before
    public void openScreen() throws Exception {
        Screens.translationServer();
        screen = launch(Pronunciation_Activity.class);
        meaning = screen.findViewById(R.id.tv_meaning);
    }

    private void search(String text) throws InterruptedException {
        // Cleared first, so the wait below cannot be satisfied by the previous search's text.
        meaning.setText("");
        ((EditText) screen.findViewById(R.id.et_Text)).setText(text);
        click(screen, R.id.btn_search);
        // idle runs after the wait, so work posted along with the reply has finished before the
        // matches are read.
        Screens.waitFor(() -> meaning.length() > 0);
        Screens.idle();
    }

    private List<String> matches() {
        return Screens.items(screen.findViewById(R.id.ll_meaning));
    }

    @Test
    public void searchShowsTheTranslationAndOnlyTheMatchesWithoutLatinLetters() throws Exception {
        // The padded input must come back as "water". Only matches without Latin letters are kept,
        // so "পানি" and "জল" remain, in that order.
        search(" water ");
        assertEquals(View.VISIBLE, meaning.getVisibility());
        assertEquals("water", meaning.getText().toString());
        assertEquals(Arrays.asList("পানি", "জল"), matches());

        // A Bangla query is expected to give the English "friend" with an empty match list.
        search("বন্ধু");
        assertEquals("friend", meaning.getText().toString());
        assertTrue(matches().isEmpty());
    }

    @Test
    public void aReplyThatComesAfterTheScreenIsGoneIsDroppedAndTheScreenOpenedNextWorks() throws Exception {
        ((EditText) screen.findViewById(R.id.et_Text)).setText("water");
        // performClick is used without waiting, and the screen is destroyed while the reply may
        // still be on its way. openScreen then builds a fresh screen, and its own search must show
        // only its own reply.
        screen.findViewById(R.id.btn_search).performClick();
        Screens.destroy(screen);
        openScreen();
        search("বন্ধু");
        assertEquals("friend", meaning.getText().toString());
    }

    @Test
    public void emptyInputAndOfflineEachToastAndAskNothing() {
        ((EditText) screen.findViewById(R.id.et_Text)).setText("   ");
        click(screen, R.id.btn_search);
        assertEquals("Please Enter Text To Search Meaning", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_Text)).setText("");
        click(screen, R.id.btn_speak);
        assertEquals("Please Enter Text To Speak", ShadowToast.getTextOfLatestToast());

        // Once offline, a search must toast and leave the meaning view GONE.
        Screens.offline();
        ((EditText) screen.findViewById(R.id.et_Text)).setText("water");
        click(screen, R.id.btn_search);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, meaning.getVisibility());
    }

    @Test
    public void speakSpeaksTheTypedTextAndLooksItUp() throws Exception {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The engine is marked ready by hand before the click. Speak must both speak the text and
        // look it up, and the reply "my house" is awaited.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ((EditText) screen.findViewById(R.id.et_Text)).setText("আমার বাড়ি");
        click(screen, R.id.btn_speak);
        assertEquals("আমার বাড়ি", tts.getLastSpokenText());
        Screens.waitFor(() -> meaning.length() > 0);
        assertEquals("my house", meaning.getText().toString());
    }

    @Test
    public void eachSpeechResultIsAppendedToTheSaidText() {
        TextView said = screen.findViewById(R.id.txtText);
        for (String spoken : new String[]{"hello", "world"}) {
            // Each round returns two candidates, and only the first is appended with a leading
            // space. Two rounds therefore give " hello world".
            click(screen, R.id.btnSpeak);
            Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
            shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent()
                    .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(spoken, "other"))));
        }
        assertEquals(" hello world", said.getText().toString());
    }
}
