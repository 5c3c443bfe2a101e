/*
 * Checks menu_main on three screens launched through Screens. The privacy and change-consent items
 * must start their activities. Rate must open the store page, and share must start a chooser whose
 * text ends with the app's details link. Offline, both must only toast "No Internet Connection.."
 * and start nothing.
 */
package belvabex.english.dictionary.everjust;

import static belvabex.english.dictionary.everjust.Screens.launch;
import static belvabex.english.dictionary.everjust.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import belvabex.english.dictionary.everjust.dictionary.Detail_Activity;
import belvabex.english.dictionary.everjust.dictionary.Dictionary_Favourite_Activity;
import belvabex.english.dictionary.everjust.grammer.SubPhraseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** menu_main on each screen that shows it: detail, favourites and phrases. */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    /**
     * Each call launches new instances. Detail gets the word good as MEAN_ID, and phrases gets the
     * category Colors as phrase_name.
     */
    private static Activity[] screens() {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), Detail_Activity.class).putExtra("MEAN_ID", "good");
        Intent phrases = new Intent(RuntimeEnvironment.getApplication(), SubPhraseActivity.class).putExtra("phrase_name", "Colors");
        return new Activity[]{launch(Detail_Activity.class, detail), launch(Dictionary_Favourite_Activity.class),
                launch(SubPhraseActivity.class, phrases)};
    }

    @Test
    public void privacyAndChangeConsentOpenTheirScreens() {
        for (Activity screen : screens()) {
            shadowOf(screen).clickMenuItem(R.id.privacy);
            // next() takes and launches the last started intent, so each check sees only the item
            // just clicked.
            assertTrue(next(screen) instanceof Privacy_Policy_activity);
            shadowOf(screen).clickMenuItem(R.id.change_consent);
            assertTrue(next(screen) instanceof ChangeConsent_Activity);
        }
    }

    @Test
    public void rateAndShareOpenTheStoreAndTheShareChooserOnline() {
        for (Activity screen : screens()) {
            shadowOf(screen).clickMenuItem(R.id.rate);
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals("http://play.google.com/store/apps/details?id=belvabex.english.dictionary.everjust", rate.getDataString());
            shadowOf(screen).clickMenuItem(R.id.share);
            // Share starts a chooser, and the send intent itself rides inside it as EXTRA_INTENT.
            Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=belvabex.english.dictionary.everjust"));
        }
    }

    @Test
    public void rateAndShareOfflineToastAndOpenNothing() {
        // Clears the active network before any screen is launched, so every screen sees no
        // connection.
        Screens.offline();
        for (Activity screen : screens()) {
            shadowOf(screen).clickMenuItem(R.id.rate);
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
            // Reset between clicks so that the second assertion cannot pass on the first toast.
            ShadowToast.reset();
            shadowOf(screen).clickMenuItem(R.id.share);
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            // Neither click may have started an activity.
            assertEquals(null, shadowOf(screen).getNextStartedActivity());
        }
    }
}
