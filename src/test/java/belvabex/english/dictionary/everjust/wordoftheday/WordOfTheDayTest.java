/*
 * Robolectric tests for the word-of-the-day screen and widget, checked against the shipped
 * Bwod.txt asset. After a header line, the file holds pipe-separated lines of eight fields, keyed
 * by a month-day code in characters 4 to 7. today finds the line for the current date by that code
 * alone, so the expected values follow the file and the real clock. The screen must show fields 1,
 * 2, 4 and 5 and speak them with its English and Bangla engines. The widget's update service must
 * fill seven views from fields 1 to 7, and a tap on the widget must open the screen.
 */
package belvabex.english.dictionary.everjust.wordoftheday;

import static belvabex.english.dictionary.everjust.Screens.click;
import static belvabex.english.dictionary.everjust.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import belvabex.english.dictionary.everjust.R;
import belvabex.english.dictionary.everjust.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WordOfTheDayTest {

    private static List<String> lines() throws Exception {
        // The relative path is resolved against the working directory, so the tests must run from
        // the module folder.
        return Files.readAllLines(Paths.get("src/main/assets/Bwod.txt"), StandardCharsets.UTF_8);
    }

    /** Today's fields, found in the shipped file by the date alone. */
    private static String[] today() throws Exception {
        // MMdd turns month 03, day 07 into "0307", which is compared with substring(4, 8) of each
        // line. A line shorter than eight characters would throw.
        String mmdd = new SimpleDateFormat("MMdd").format(new Date());
        // subList starting at 1 skips the header line.
        for (String line : lines().subList(1, lines().size())) {
            if (line.substring(4, 8).equals(mmdd)) {
                return line.split("\\|");
            }
        }
        // Fails the test when the file has no line for today's code.
        throw new AssertionError("no line for " + mmdd);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theFileHasOneFullLineForEveryDateOfTheYear() throws Exception {
        Set<String> dates = new HashSet<>();
        for (String line : lines().subList(1, lines().size())) {
            // Each data line must split into exactly eight fields, and its date code must be new
            // to the set. String.split drops trailing empty strings, so a line ending in empty
            // fields counts fewer than eight.
            assertEquals(line, 8, line.split("\\|").length);
            assertTrue(line, dates.add(line.substring(4, 8)));
        }
        Calendar day = Calendar.getInstance();
        // The year set here is a leap year, so 366 one-day steps from the first of January reach
        // every month-day code, the leap day included.
        day.set(2024, Calendar.JANUARY, 1);
        for (int i = 0; i < 366; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            assertTrue(dates.contains(new SimpleDateFormat("MMdd").format(day.getTime())));
        }
    }

    @Test
    public void theScreenShowsTodaysWordMeaningExampleTranslationAndDate() throws Exception {
        String[] today = today();
        Word_OfThe_Day_Activity screen = launch(Word_OfThe_Day_Activity.class);
        assertEquals(today[1], text(screen, R.id.txt_eng_word));
        assertEquals(today[2], text(screen, R.id.txt_hn_word));
        assertEquals(today[4], text(screen, R.id.txt_eng_st));
        assertEquals(today[5], text(screen, R.id.txt_hn_st));
        // The date is expected as a two-digit day, a dash, the short month name, then a trailing
        // space.
        assertEquals(new SimpleDateFormat("dd-MMM").format(new Date()) + " ", text(screen, R.id.txt_date));
    }

    @Test
    public void eachSpeakerSpeaksItsTextAndBothEnginesCloseWithTheScreen() throws Exception {
        String[] today = today();
        Word_OfThe_Day_Activity screen = launch(Word_OfThe_Day_Activity.class);
        // The speakers alternate between the English and the Bangla engine, which are read
        // straight from the activity's fields. The word and its example each go to the engine of
        // their language.
        TextToSpeech[] engines = {screen.speech_eng, screen.speech_bangla, screen.speech_eng, screen.speech_bangla};
        int[] speakers = {R.id.img_eng_speak, R.id.img_hn_speak, R.id.img_enst_speak, R.id.img_hnst_speak};
        String[] said = {today[1], today[2], today[4], today[5]};
        for (int i = 0; i < speakers.length; i++) {
            click(screen, speakers[i]);
            // No init callback is fired here. The spoken text is read straight after each click.
            assertEquals(said[i], shadowOf(engines[i]).getLastSpokenText());
        }
        // Both engines must be shut down when the screen is destroyed.
        Screens.destroy(screen);
        assertTrue(shadowOf(screen.speech_eng).isShutdown());
        assertTrue(shadowOf(screen.speech_bangla).isShutdown());
    }

    @Test
    public void aWidgetUpdateShowsTodaysLineAndItsTapOpensTheWordOfTheDay() throws Exception {
        String[] today = today();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Creating the widget must start the update service. Its intent is taken as the next
        // started service and then used to create and start the service by hand.
        widgets.createWidget(WordWidget.class, R.layout.widget_word);

        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WordWidget.UpdateService.class.getName(), update.getComponent().getClassName());
        WordWidget.UpdateService service = Robolectric.buildService(WordWidget.UpdateService.class, update)
                .create().startCommand(0, 1).get();

        FrameLayout host = new FrameLayout(RuntimeEnvironment.getApplication());
        // The RemoteViews from buildUpdate are inflated into a throwaway host so their text can be
        // read. views[i] gets field i+1, so word_title shows field 1 and translation2 shows field
        // 7.
        View widget = service.buildUpdate(service).apply(RuntimeEnvironment.getApplication(), host);
        int[] views = {R.id.word_title, R.id.meaning, R.id.word_type, R.id.example1, R.id.translation1, R.id.example2, R.id.translation2};
        for (int i = 0; i < views.length; i++) {
            assertEquals(today[i + 1], ((TextView) widget.findViewById(views[i])).getText().toString());
        }

        // Clicking the widget root must start an activity. That intent is launched to confirm it
        // shows today's word.
        widget.findViewById(R.id.widget).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Word_OfThe_Day_Activity screen = launch(Word_OfThe_Day_Activity.class, opened);
        assertEquals(today[1], text(screen, R.id.txt_eng_word));
    }
}
