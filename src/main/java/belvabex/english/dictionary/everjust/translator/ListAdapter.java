/*
 * Shows a list of Message objects in a ListView, one row per message, with its two language
 * strings in two text views.
 */
package belvabex.english.dictionary.everjust.translator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belvabex.english.dictionary.everjust.R;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Message> objlist;


	public ListAdapter(Context context,ArrayList<Message> list  ){
		this.context=context;
		this.objlist =list;

	}


	@Override
	public int getCount() {
		// The list passed to the constructor must not be null, since its size is read here.
		return objlist.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Items are not handed out: this returns null, and getItemId returns 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and the recycled view is ignored. strLang1 and
		// strLang2 must be non-null, or toString throws.
		View row=inflater.inflate(R.layout.row_list_item, null);

		TextView strlang1 = row.findViewById(R.id.tvText);

		TextView strlang2 = row.findViewById(R.id.tvText1);

		strlang1.setText(objlist.get(position).getStrLang1().toString());
		strlang2.setText(objlist.get(position).getStrLang2().toString());



		return row;
	}


}
