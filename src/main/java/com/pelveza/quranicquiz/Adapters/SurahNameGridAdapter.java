/*
 * Fills a grid with one cell per surah entry, showing its number and its English name. The list
 * goes to ArrayAdapter for the count, and getView reads the same list through items.
 */
package com.pelveza.quranicquiz.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelveza.quranicquiz.Db.SurahVariables;
import com.pelveza.quranicquiz.R;

import java.util.ArrayList;

public class SurahNameGridAdapter extends ArrayAdapter<SurahVariables> {

    private final ArrayList<SurahVariables> items;
    private Context mContext;

    public SurahNameGridAdapter(Context context, ArrayList<SurahVariables> array_list) {

        super(context, R.layout.single_grid_surahview, array_list);

        mContext = context;
        items = array_list;



    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView ;

        // Each call inflates a new cell; convertView is not used.
        rowView = inflater.inflate(R.layout.single_grid_surahview, null);


        TextView text1 = rowView.findViewById(R.id.text1);
        TextView text2 = rowView.findViewById(R.id.text2);

        // The number is converted with String.valueOf because TextView.setText with an int looks
        // up a string resource by that id instead of showing the digits.
        text1.setText(String.valueOf(items.get(position).getSURAH_NO()));
        text2.setText(items.get(position).getSURAH_NAME_ENGLISH());

        return rowView;
    }


}
