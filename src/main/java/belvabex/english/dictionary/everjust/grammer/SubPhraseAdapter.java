/*
 * Feeds two parallel string arrays to a ListView: the row count comes from the first array, and
 * each row shows the first array's entry beside the second array's entry at the same index.
 */
package belvabex.english.dictionary.everjust.grammer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belvabex.english.dictionary.everjust.R;

public class SubPhraseAdapter extends BaseAdapter{
    Context context;
    String[] idiEng;
    String[] idiHin;
    String[]idiNum;
    LayoutInflater inflater;
    public SubPhraseAdapter (Context context,String[]idiEng, String[]idiHin) {
        this.context = context;
        this.idiEng = idiEng;
        this.idiHin = idiHin;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // Only idiEng sets the count, so an idiHin with fewer entries throws
        // ArrayIndexOutOfBoundsException in getView.
        return idiEng.length;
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
    public View getView(int position,View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates a new row with no parent attached.
        View row = inflater.inflate(R.layout.adpter_sub_phrase, null);
        TextView eng,hin;

        eng = row.findViewById(R.id.text_idioms_eng1);
        hin = row.findViewById(R.id.text_idioms_hin1);


        eng.setText(idiEng[position]);
        hin.setText(idiHin[position]);
        return row;
    }
}
