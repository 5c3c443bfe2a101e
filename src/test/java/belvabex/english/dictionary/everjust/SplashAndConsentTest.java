/*
 * Drives the splash and its consent dialog, the tap-to-start and home screens, and
 * ChangeConsent_Activity under Robolectric. Each test reads the stored choice back from
 * "pref_ads". The consent tests rely on the splash showing its dialog at launch while online. The
 * timing tests advance the main looper's clock to pin the splash's hand-over between 2.9 and 3.1
 * seconds.
 */
package belvabex.english.dictionary.everjust;

import static belvabex.english.dictionary.everjust.Screens.advance;
import static belvabex.english.dictionary.everjust.Screens.launch;
import static belvabex.english.dictionary.everjust.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import belvabex.english.dictionary.everjust.dictionary.Dictionary_Activity;
import belvabex.english.dictionary.everjust.grammer.Phrase_Activity;
import belvabex.english.dictionary.everjust.pronounciation.Pronunciation_Activity;
import belvabex.english.dictionary.everjust.translator.Translator_Activity;
import belvabex.english.dictionary.everjust.wordoftheday.Word_OfThe_Day_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashAndConsentTest {

    /**
     * -1 is the default when nothing is stored, so a result of -1 means no choice was written.
     */
    private static int adsConst() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref_ads", Context.MODE_PRIVATE)
                .getInt("ads_const", -1);
    }

    /**
     * Takes the latest dialog shown anywhere in the app and fails unless it is still open.
     */
    private static Dialog consentDialog(Activity splash) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void consentYesStoresPersonalisedThenTheFailedAdHandsOverToTapToStartAfterThreeSeconds() {
        Activity splash = launch(SplashActivity1.class);
        consentDialog(splash).findViewById(R.id.lin_yes).performClick();
        assertEquals(0, adsConst());

        // Nothing may start by 2.9 s. The next 0.2 s crosses 3 s, when the tap-to-start screen
        // must start and the splash must be finishing.
        advance(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        advance(200);
        assertTrue(next(splash) instanceof First_TaptoStart_Activity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentNoStoresNonPersonalisedAndTheBackKeyDoesNotSkipTheChoice() {
        Activity splash = launch(SplashActivity1.class);
        // The dialog must still be showing after back, so the user cannot skip the choice.
        consentDialog(splash).onBackPressed();
        consentDialog(splash).findViewById(R.id.lin_no).performClick();
        assertEquals(1, adsConst());
    }

    @Test
    public void consentPrivacyLinkOpensThePrivacyPolicy() {
        Activity splash = launch(SplashActivity1.class);
        consentDialog(splash).findViewById(R.id.txt_privacy).performClick();
        Activity privacy = next(splash);
        assertTrue(privacy instanceof Privacy_Policy_activity);
        // The policy screen must show the privacy_policy string among its visible texts.
        assertTrue(Screens.texts(privacy.getWindow().getDecorView()).contains(privacy.getString(R.string.privacy_policy)));
    }

    @Test
    public void offlineSplashAsksNoConsentAndOpensTapToStartAfterThreeSeconds() {
        Screens.offline();
        Activity splash = launch(SplashActivity1.class);
        // Offline, no consent dialog appears, yet the same 3 s hand-over runs and ads_const stays
        // unwritten.
        assertNull(ShadowDialog.getLatestDialog());
        advance(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        advance(200);
        assertTrue(next(splash) instanceof First_TaptoStart_Activity);
        assertEquals(-1, adsConst());
    }

    @Test
    public void tapToStartOpensTheHomeScreenWhichOpensEachFeature() {
        Activity start = launch(First_TaptoStart_Activity.class);
        start.findViewById(R.id.lin_start).performClick();
        Activity home = next(start);
        assertTrue(home instanceof MainActivity);

        // entries and screens are parallel arrays: index i pairs a home entry with the class it
        // must open.
        int[] entries = {R.id.lin_dictionary, R.id.lin_translator, R.id.lin_phrases, R.id.lin_pronunciation, R.id.lin_word_of_day};
        Class<?>[] screens = {Dictionary_Activity.class, Translator_Activity.class, Phrase_Activity.class,
                Pronunciation_Activity.class, Word_OfThe_Day_Activity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            // next() launches the started intent in a new instance, so home stays as it was and
            // each entry is tried from it in turn.
            assertEquals(screens[i], next(home).getClass());
        }
    }

    @Test
    public void changeConsentStoresEachChoiceAndCloses() {
        ChangeConsent_Activity change = launch(ChangeConsent_Activity.class);
        change.findViewById(R.id.lin_no).performClick();
        assertEquals(1, adsConst());
        assertTrue(change.isFinishing());

        // A second launch checks that the other choice overwrites the first, 1 then 0.
        change = launch(ChangeConsent_Activity.class);
        change.findViewById(R.id.lin_yes).performClick();
        assertEquals(0, adsConst());
        assertTrue(change.isFinishing());
    }
}
