package belvabex.english.dictionary.everjust.dictionary;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per favourite word, laid out as the history rows.
 */
public class FavListItemAdapter extends HisListItemAdapter {

    public FavListItemAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        super(context, list);
    }
}
