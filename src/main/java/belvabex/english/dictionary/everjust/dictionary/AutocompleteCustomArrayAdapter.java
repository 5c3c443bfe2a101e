/*
 * ArrayAdapter that shows each MyObject's objectName in the textViewItem view of the given row
 * layout. getView reuses convertView when given, inflates otherwise, and indexes the constructor's
 * array by position. It inflates through MainActivity's layout inflater, so the context passed in
 * must be a MainActivity.
 */
package belvabex.english.dictionary.everjust.dictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import belvabex.english.dictionary.everjust.MainActivity;
import belvabex.english.dictionary.everjust.R;

public class AutocompleteCustomArrayAdapter extends ArrayAdapter<MyObject> {

    final String TAG = "AutocompleteCustomArrayAdapter.java";

    Context mContext;
    int layoutResourceId;
    /**
     * The same array given to the superclass; getView reads items from it directly by position.
     */
    MyObject data[] = null;

    public AutocompleteCustomArrayAdapter(Context mContext, int layoutResourceId, MyObject[] data) {

        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // Rows are inflated only when the list offers no recycled view.
        if (view == null) {

            try {
                // The cast works only if mContext is a MainActivity.
                LayoutInflater inflater = ((MainActivity) mContext).getLayoutInflater();
                view = inflater.inflate(layoutResourceId, parent, false);

            } catch (NullPointerException e) {

                e.printStackTrace();

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

        MyObject objectItem = data[position];
        TextView textViewItem = view.findViewById(R.id.textViewItem);
        textViewItem.setText(objectItem.objectName);

        return view;

    }


}
