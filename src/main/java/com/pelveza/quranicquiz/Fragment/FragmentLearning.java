/*
 * Shows the list of surahs. On view creation it prepares the Quran database, loads the surah rows
 * and binds them to a ListView through an inner ArrayAdapter. Tapping a row starts
 * SurahViewActivity with a one-based position. The database helper is obtained with the activity
 * captured in onAttach, which the fragment lifecycle runs before onCreateView.
 */
package com.pelveza.quranicquiz.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelveza.quranicquiz.Activities.SurahViewActivity;
import com.pelveza.quranicquiz.Db.Quran_DB;
import com.pelveza.quranicquiz.Db.SurahVariables;
import com.pelveza.quranicquiz.Extras.AppConfig;
import com.pelveza.quranicquiz.R;

import java.io.IOException;
import java.util.ArrayList;

public class FragmentLearning extends Fragment {
    private Activity activity;
    public Menu menu;
    ListView surahNameList;
    SurahNameListAdapter surahNameListAdapter;
    SurahFragment surahFragment;
    FragmentManager fragmentManager;
    Quran_DB dbhelper;

    String[] web1 = new String[50];
    String[] web2 = new String[50];
    Bundle bundle = new Bundle();

    ArrayList<SurahVariables> surahlist = new ArrayList<>();

    /**
     * Per-row view cache stored as the row's tag. As an inner class, each instance keeps a
     * reference to the enclosing fragment.
     */
    public class ViewHolder {
        public TextView txt_surah_no;
        public TextView txt_surah_name;
        public TextView txt_surah_meaning;
        public TextView txt_rukos;
        public ImageView surah_name_image;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflating with a null parent means the XML root's layout params are not applied; the
        // framework attaches the returned view itself.
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_learning, null);

        surahNameList = rootView.findViewById(R.id.surahList);

        dbhelper = Quran_DB.getInstance(activity);

        // Must run before the adapter is built, because getDataForSurah replaces surahlist with a
        // new list and the adapter keeps whichever list it is handed.
        getDataForSurah();
        surahFragment = new SurahFragment();
        fragmentManager = getFragmentManager();
        surahNameListAdapter = new SurahNameListAdapter(getActivity(), surahlist);
        surahNameList.setAdapter(surahNameListAdapter);

        surahNameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), SurahViewActivity.class);
                // The extra is one-based: the first row, position 0, sends 1.
                i.putExtra("position", position + 1);
                startActivity(i);
                // Called right after startActivity so the slide animation applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        return rootView;
    }

    /**
     * Asks the helper to create the database, then reads every surah row. An IOException is only
     * printed, and the query still runs. The old list object is emptied before the field is
     * pointed at the new list, and the helper is closed once the rows are in memory.
     */
    public void getDataForSurah() {
        try {
            dbhelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        surahlist.clear();
        surahlist = dbhelper.getSurahInfo();
        dbhelper.close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only an Activity context is kept; otherwise the activity field stays null and that null
        // is what reaches Quran_DB.getInstance.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public class SurahNameListAdapter extends ArrayAdapter<SurahVariables> {
        private final ArrayList<SurahVariables> surah_list;
        private Context mContext;

        Typeface type_Al_Mushaf;
        Typeface type_Me_quran;
        Typeface type_Noorehuda;
        Typeface typePdms;
        Typeface type_Sche;
        Typeface type_qalam;
        Typeface type_English;


        /**
         * The same list goes to ArrayAdapter and to surah_list, so both the row count and the row
         * order follow that list.
         */
        public SurahNameListAdapter(Context context, ArrayList<SurahVariables> ayaList) {
            super(context, R.layout.surah_list_row, ayaList);
            mContext = context;
            surah_list = ayaList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row is inflated and tagged with a new holder, and a recycled row returns its
            // tagged holder. The typefaces are created from assets on each fresh inflation, not
            // once per adapter.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.surah_list_row, null);
                type_Al_Mushaf = Typeface.createFromAsset(mContext.getAssets(), AppConfig.FONT_ALMUSHAF);
                type_Me_quran = Typeface.createFromAsset(mContext.getAssets(), AppConfig.FONT_MEQURAN);
                type_Noorehuda = Typeface.createFromAsset(mContext.getAssets(), AppConfig.FONT_NOOREHUDA);
                typePdms = Typeface.createFromAsset(mContext.getAssets(), AppConfig.FONT_PDMS);
                type_Sche = Typeface.createFromAsset(mContext.getAssets(), AppConfig.FONT_SCHEHERAZADE);
                type_qalam = Typeface.createFromAsset(mContext.getAssets(), AppConfig.FONT_QALAM);

                type_English = Typeface.createFromAsset(mContext.getAssets(), AppConfig.ENG_FONT);
                holder = new ViewHolder();
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            // Views are looked up on every call, recycled or not, so the holder always points at
            // the current row's views.
            holder.txt_surah_no = convertView.findViewById(
                    R.id.txt_surah_no);
            holder.txt_surah_name = convertView.findViewById(
                    R.id.txt_surah_name);
            holder.surah_name_image=convertView.findViewById(
                    R.id.surah_name_image);
            holder.txt_surah_meaning = convertView.findViewById(
                    R.id.txt_surah_meaning);
            holder.txt_rukos = convertView.findViewById(
                    R.id.txt_rukus);

            holder.txt_surah_no.setText(String.valueOf(surah_list.get(position).getSURAH_NO()));
            holder.txt_surah_name.setText(surah_list.get(position).getSURAH_NAME_ENGLISH());
            holder.txt_surah_meaning.setText(surah_list.get(position).getSURAH_NAME_MEANING());
            // The count is shown in brackets after a space; for example, 7 becomes " (7)".
            holder.txt_rukos.setText(" (" + surah_list.get(position).getSURAH_RUKOS()+")");
            // surah title image is looked up by name, e.g. sura_1
            String image_name="sura_"+ (surah_list.get(position).getSURAH_NO());
            // getIdentifier returns 0 when no drawable has the built name, for example when there
            // is no sura_115.
            int id = getResources().getIdentifier(image_name, "drawable", mContext.getPackageName());
            holder.surah_name_image.setImageResource(id);
            return convertView;
        }
    }

}
