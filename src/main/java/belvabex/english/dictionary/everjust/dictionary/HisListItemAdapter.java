/*
 * Backs a list view with the caller's list of maps, one row per map. getView inflates
 * word_meaning_row only when no recycled row is given, then fills its two text views from the
 * map's key_word and key_meaning entries.
 */
package belvabex.english.dictionary.everjust.dictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belvabex.english.dictionary.everjust.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per viewed word: its "key_word" above its "key_meaning". The list is shown as given,
 * so clearing it and notifying empties the view.
 */
public class HisListItemAdapter extends BaseAdapter {

    Context context;
    /**
     * Holds the caller's list by reference, so the caller's changes show after
     * notifyDataSetChanged.
     */
    ArrayList<HashMap<String, String>> list;

    public HisListItemAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when rows are added or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.word_meaning_row, parent, false);
        }
        ((TextView) row.findViewById(R.id.txt_word)).setText(list.get(position).get("key_word"));
        ((TextView) row.findViewById(R.id.txt_meaning)).setText(list.get(position).get("key_meaning"));
        return row;
    }
}
