/*
 * Fills a list with rows that pair a title string with an image resource, taking both from
 * parallel arrays by position. The row count comes from the string array given to ArrayAdapter, so
 * the image array must be at least as long.
 */
package com.pelveza.quranicquiz.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelveza.quranicquiz.R;

public class Customlistadapter extends ArrayAdapter<String> {

    String[] app_text;
    Integer[] image_id;
    Context context;
    public Customlistadapter(Activity con, Integer[] imgid, String[] app) {
        super(con, R.layout.settings_list_row, app);
        app_text = app;
        image_id = imgid;
        context = con;
    }

    /**
     * A fresh row is inflated on every call and the view passed in is not reused; passing parent
     * with attach set to false applies the layout's parameters without adding the row to it.
     */
    public View getView(int position,View view,ViewGroup parent) {
        LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView=inflater.inflate(R.layout.settings_list_row, parent, false);

        TextView txtTitle = rowView.findViewById(R.id.textView);
        ImageView imageView = rowView.findViewById(R.id.imageView);


        txtTitle.setText(app_text[position]);
        imageView.setImageResource(image_id[position]);
        return rowView;
    }
}
