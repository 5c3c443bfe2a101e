/*
 * Reads the bundled Bwod.txt asset line by line and returns the first line after the header whose
 * first pipe-separated field carries today's month and day.
 */
package belvabex.english.dictionary.everjust.wordoftheday;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileHandler {

    public static String getLineFromFile(Context context) throws Exception {
        String line = null;
        int ln = 0;
        // "MMdd" yields four digits, which are compared with characters 4 to 7 of each line's
        // first field.
        String myDate = new SimpleDateFormat("MMdd").format(new Date());
        InputStream is = context.getAssets().open("Bwod.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        if (is != null) {
            while (true) {
                line = reader.readLine();
                if (line != null) {
                    ln++;
                    // The first line is skipped; stop at the line for today's date
                    if (ln != 1 && myDate.equals(line.split("\\|")[0].substring(4, 8))) {
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        is.close();
        // Returns null when no line matches, because a null from readLine ends the loop.
        return line;
    }

    public static void main(String[] args) {

    }
}
