/*
 * Feeds a list view with one row per verse entry from the given list, each row showing the
 * transliteration, the verse text in a user-chosen font with an end-of-verse icon, and the
 * translation. getView inflates the row layout and loads the fonts and saved preferences only when
 * it gets no view to recycle. It keeps those fonts and preferences in fields that later calls
 * reuse. getFilterWithIcon builds the icon span appended after each verse, and the row's text
 * views are kept in a ViewHolder stored as the view's tag.
 */
package com.pelveza.quranicquiz.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelveza.quranicquiz.Db.QuranVariables;
import com.pelveza.quranicquiz.Extras.Preference;
import com.pelveza.quranicquiz.R;

import java.util.ArrayList;

public class CustomSurahViewAdapter extends BaseAdapter {
    int lang_pref;
    int font_pref;
    String lang_table;
    ArrayList<QuranVariables> items;
    /**
     * One typeface per font choice 0 to 5 in getView's switch; they are reassigned from assets on
     * every fresh inflation, so all rows share whichever set was loaded last.
     */
    Typeface type_Al_Mushaf,type_Me_quran,type_Noorehuda,typePdms,type_Sche,type_qalam;
    private Context mContext;

    public CustomSurahViewAdapter(Context context,ArrayList<QuranVariables> array_list){
        super();
        items = array_list;
        mContext = context;
    }
    /**
     * Row count is the size of the list the caller passed in; items refers to that same list, so
     * the caller's later changes are seen on the next count.
     */
    public int getCount() {

        return items.size();
    }

    public Object getItem(int i) {

        return null;
    }

    public long getItemId(int i) {

        return 0;
    }



    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder lViewHolder = null;

        // Fonts and preferences are read only here, when a new row is inflated; a recycled row
        // reuses the values already in the fields, so a preference change is picked up only once
        // another row gets inflated.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.single_list_ayah, null);

                type_Al_Mushaf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Al_Mushaf.ttf");
                type_Me_quran = Typeface.createFromAsset(mContext.getAssets(), "fonts/Me_quran.ttf");
                type_Noorehuda = Typeface.createFromAsset(mContext.getAssets(), "fonts/Noorehuda.ttf");
                typePdms = Typeface.createFromAsset(mContext.getAssets(), "fonts/PDMS_Saleem_QuranFont-signed.ttf");
                type_Sche = Typeface.createFromAsset(mContext.getAssets(), "fonts/ScheherazadeRegOT.ttf");
                type_qalam = Typeface.createFromAsset(mContext.getAssets(), "fonts/qalam.ttf");
                font_pref = Preference.getMyIntPref("Selected Font", "font",mContext);
            lang_pref = Preference.getMyIntPref("Selected Language", "Lang",mContext);
            lang_table = Preference.getMyStringPref("SelectLanguage", "Lang_Table", mContext);

                lViewHolder = new ViewHolder();
                view.setTag(lViewHolder);
            }
            else
            {
                lViewHolder = (ViewHolder) view.getTag();
            }

            // The views are looked up again on every call, recycled or not, so the holder always
            // points at this row's own views.
            lViewHolder.txt_ayahtext = view
                    .findViewById(R.id.txt_ayah);
            lViewHolder.txt_translation = view
                    .findViewById(R.id.txt_translation);
            lViewHolder.txt_transliteration = view
                    .findViewById(R.id.txt_transliteration);

        // Ayah number and text are joined with ". ", for example number 3 and text "abc" give "3.
        // abc"; the translation line below uses the same form.
        lViewHolder.txt_transliteration.setText(items.get(i).getAYAH_NO()+". "+items.get(i).getTRANSLITERATION());

        SpannableStringBuilder spn = new SpannableStringBuilder();
        spn.append(items.get(i).getAYAT());
        // The icon span is appended after the verse text so it marks the end of the verse;
        // appending to the builder carries the span along with its two characters.
        spn.append(getFilterWithIcon("", R.drawable.icon_learning_ayahend, mContext));

        lViewHolder.txt_ayahtext.setText(spn);


        // A font_pref outside 0 to 5 matches no case and leaves the view's current typeface, which
        // for a recycled row is the one set for an earlier row.
        switch (font_pref)
        {
            case 0:
                lViewHolder.txt_ayahtext.setTypeface(type_Al_Mushaf);
                break;
            case 1:
                lViewHolder.txt_ayahtext.setTypeface(type_Me_quran);
                break;
            case 2:
                lViewHolder.txt_ayahtext.setTypeface(type_Noorehuda);
                break;
            case 3:
                lViewHolder.txt_ayahtext.setTypeface(typePdms);
                break;
            case 4:
                lViewHolder.txt_ayahtext.setTypeface(type_Sche);
                break;
            case 5:
                lViewHolder.txt_ayahtext.setTypeface(type_qalam);
                break;
        }


        lViewHolder.txt_translation.setText(items.get(i).getAYAH_NO()+". "+items.get(i).getTRANSLATION());
        // Right gravity is set only for the Urdu table ("translation_urdu") and never reset here,
        // so a recycled row keeps it.
        if(lang_table.equals("translation_urdu")){lViewHolder.txt_translation.setGravity(Gravity.RIGHT);}

        return view;
    }

    /**
     * Returns two spaces followed by text, with an ImageSpan on the first character only, so the
     * icon is drawn in place of that space and the second space stays as a plain gap; with text ""
     * the result has length 2 and the span covers index 0 to 1.
     */
    private SpannableString getFilterWithIcon(String text, int icon, Context context) {

        Drawable dr = ContextCompat.getDrawable(context, icon);

        // ImageSpan draws the drawable within its bounds, so setting them to the intrinsic width
        // and height shows the icon at its natural size rather than zero-sized.
        dr.setBounds(0, 0, dr.getIntrinsicWidth() ,dr.getIntrinsicHeight());

        ImageSpan span = new ImageSpan(dr, ImageSpan.ALIGN_BOTTOM);

        text = "  " + text;

        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Holds a row's text views; it is set as the view's tag on inflation and read back from
     * recycled views.
     */
    public class ViewHolder
    {
        public TextView txt_position;
        public TextView txt_ayahtext;
        public TextView txt_translation;
        public TextView txt_transliteration;
    }
}
