/*
 * TextWatcher that, after each edit, passes the trimmed text to getAutocompleteSearchData2 on the
 * mDbHelper of the Dictionary_Activity it was built with. Timing readings around the call are
 * written to the log. The filtering flag lets only one query run at a time.
 */
package belvabex.english.dictionary.everjust.dictionary;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public class CustomAutoCompleteTextChangedListener implements TextWatcher {

    public static final String TAG = "CustomAutoCompleteTextChangedListener.java";
    int filtering = 0;
    /**
     * Must be a Dictionary_Activity, because afterTextChanged casts it to reach mDbHelper.
     */
    Context context;

    public CustomAutoCompleteTextChangedListener(Context context) {
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        try {


            // Skips the query while one is already running, for example when the query itself
            // changes the text.
            if (filtering == 0) {


                filtering = 1;

                // Modulo 1000 keeps only the millisecond part of the current second.
                long startTime = System.currentTimeMillis() % 1000;
                Log.d("timekkk", "" + startTime);

                ((Dictionary_Activity) context).mDbHelper.getAutocompleteSearchData2(s.toString().trim());

                long startTime1 = System.currentTimeMillis() % 1000;
                long diff = startTime1 - startTime;
                Log.d("timekkk", "diff1: " + diff);

                long startTime2 = System.currentTimeMillis() % 1000;
                long diff2 = startTime2 - startTime1;
                Log.d("timekkk", "diff2: " + diff2);

                long finaldiff = startTime2 - startTime;
                Log.d("timekkk", "final diff: " + finaldiff);


                filtering = 0;
            }

        } catch (NullPointerException e) {

            e.printStackTrace();
            // The flag is reset on every exception path too; otherwise one failed query would stop
            // all later autocomplete lookups.
            filtering = 0;

        } catch (Exception e) {

            e.printStackTrace();
            filtering = 0;

        }

    }


}
