/*
 * Feeds one string array to a ListView, one row per entry. Each row is inflated from
 * list_item_tenses and shows the entry at its position.
 */
package belvabex.english.dictionary.everjust.grammer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belvabex.english.dictionary.everjust.R;

public class Tenses_Adpter extends BaseAdapter {
  Context context;
  String[] tenseEng;
  LayoutInflater inflater;

  public Tenses_Adpter(Context context, String[] tenseEng) {
    this.context = context;
    this.tenseEng = tenseEng;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    // The row count equals the array length, so an empty array gives an empty list and a null
    // array throws here.
    return tenseEng.length;
  }

  @Override
  public Object getItem(int i) {
    return null;
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Each call inflates a fresh row; convertView is ignored.
    View row = inflater.inflate(R.layout.list_item_tenses, null);
    TextView eng;

    eng = row.findViewById(R.id.text_idioms_eng);
    eng.setText(tenseEng[position]);
    return row;
  }
}
