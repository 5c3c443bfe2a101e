package belvabex.english.dictionary.everjust;

import static belvabex.english.dictionary.everjust.Screens.advance;
import static belvabex.english.dictionary.everjust.Screens.next;
import static belvabex.english.dictionary.everjust.Screens.texts;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the manifest's launcher, SplashActivity1, under Robolectric and follows the
 * app from screen to screen, printing each screen it reaches with its visible texts. Run with
 * JUnitCore (see the README); the name keeps Surefire from taking it for a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Screens.translationServer();
        Activity splash = Screens.launch(SplashActivity1.class);
        print(splash);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("  consent dialog: " + texts(consent.getWindow().getDecorView()));
            consent.findViewById(R.id.lin_yes).performClick();
            System.out.println("  (yes: personalised ads)");
        }
        Activity start = null;
        for (int i = 0; i < 16 && start == null; i++) {
            advance(1000);
            start = next(splash);
        }
        print(start);
        start.findViewById(R.id.lin_start).performClick();
        Activity home = next(start);
        print(home);
        for (int id : new int[]{R.id.lin_dictionary, R.id.lin_translator, R.id.lin_phrases,
                R.id.lin_pronunciation, R.id.lin_word_of_day}) {
            home.findViewById(id).performClick();
            print(next(home));
        }
    }

    private static void print(Activity screen) {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(root));
    }
}
