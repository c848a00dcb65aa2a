/*
 * Builds verse rows for a list from QuranVariables entries, showing the transliteration, the verse
 * text in the selected font ending in an icon, and the translation. ArrayAdapter is given the same
 * list, so it supplies the count and items, while getView reads through the items field. Fonts and
 * the font preference are loaded into fields only when a row is inflated, and the row's text views
 * travel in a ViewHolder tagged on the view. getFilterWithIcon produces the span that marks the
 * end of each verse.
 */
package com.pelveza.quranicquiz.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelveza.quranicquiz.Db.QuranVariables;
import com.pelveza.quranicquiz.Extras.Preference;
import com.pelveza.quranicquiz.R;

import java.util.ArrayList;

public class SurahListAdapter extends ArrayAdapter<QuranVariables> {

    int lang_pref;
    int font_pref;
    ArrayList<QuranVariables> items;
    /**
     * One typeface per font choice 0 to 5; they are reloaded from assets on every inflation and
     * shared by all rows.
     */
    Typeface type_Al_Mushaf,type_Me_quran,type_Noorehuda,typePdms,type_Sche,type_qalam;
    private Context mContext;

    public SurahListAdapter(Context context, ArrayList<QuranVariables> array_list) {

        // Passing the list to ArrayAdapter makes the base class count and return entries from it;
        // items refers to the same list, so both stay in step.
        super(context, R.layout.single_list_ayah, array_list);

        items = array_list;
        mContext = context;
    }

    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder lViewHolder = null;

        // Only a new row loads fonts and reads the saved font preference; recycled rows keep the
        // values from the last inflation.
        if(view == null)
        {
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

                lViewHolder = new ViewHolder();
                view.setTag(lViewHolder);
            }
            else
            {
                lViewHolder = (ViewHolder) view.getTag();
            }

            // Looked up on each call, so the holder is refreshed even for a recycled view.
            lViewHolder.txt_ayahtext = view
                    .findViewById(R.id.txt_ayah);
            lViewHolder.txt_translation = view
                    .findViewById(R.id.txt_translation);
            lViewHolder.txt_transliteration = view
                    .findViewById(R.id.txt_transliteration);

        // Format is number, ". ", then text; for example ayah 7 with transliteration "xyz" shows
        // "7. xyz".
        lViewHolder.txt_transliteration.setText(items.get(position).getAYAH_NO()+". "+items.get(position).getTRANSLITERATION());

        SpannableStringBuilder spn = new SpannableStringBuilder();
        spn.append(items.get(position).getAYAT());
        spn.append(getFilterWithIcon("", R.drawable.icon_learning_ayahend, mContext));

        lViewHolder.txt_ayahtext.setText(spn);


        // Values other than 0 to 5 set no typeface, so the view keeps the layout default or
        // whatever an earlier row left on it.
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


        lViewHolder.txt_translation.setText(items.get(position).getAYAH_NO()+". "+items.get(position).getTRANSLATION());

        return view;
    }

    /**
     * Prefixes two spaces to text and puts an ImageSpan over index 0 only, so the icon replaces
     * the first space and the second stays as a gap; ALIGN_BOTTOM lines the image up with the
     * bottom of the text line.
     */
    private SpannableString getFilterWithIcon(String text, int icon, Context context) {

        Drawable dr = ContextCompat.getDrawable(context, icon);

        // Bounds are set to the drawable's intrinsic size, which ImageSpan uses to size and place
        // the icon.
        dr.setBounds(0, 0, dr.getIntrinsicWidth() ,dr.getIntrinsicHeight());

        ImageSpan span = new ImageSpan(dr, ImageSpan.ALIGN_BOTTOM);

        text = "  " + text;

        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Holds the text views a row fills in, kept as the view's tag.
     */
    public class ViewHolder{
        public TextView txt_position;
        public TextView txt_ayahtext;
        public TextView txt_translation;
        public TextView txt_transliteration;
    }

}
