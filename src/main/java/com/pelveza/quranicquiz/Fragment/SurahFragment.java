/*
 * Builds a screen with a ListView bound to a SurahListAdapter over quranlist and a header TextView
 * naming the first surah in that list. The Activity kept in onAttach supplies the Quran_DB
 * instance, and the fragment needs arguments to have been set, since it reads a "position" value
 * from them.
 */
package com.pelveza.quranicquiz.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelveza.quranicquiz.Adapters.SurahListAdapter;
import com.pelveza.quranicquiz.Db.QuranVariables;
import com.pelveza.quranicquiz.Db.Quran_DB;
import com.pelveza.quranicquiz.R;

import java.util.ArrayList;

public class SurahFragment extends Fragment {

    SurahListAdapter surahListAdapter;
    private ListView listView;
    /**
     * The adapter is given this same list instance, so it shows whatever the list holds.
     */
    ArrayList<QuranVariables> quranlist = new ArrayList<>();
    TextView txt_surahname;
    Quran_DB dbHelper;
    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing container with false gives the root the container's layout params without adding
        // it; the fragment manager attaches it.
        final ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.fragment_surah, container, false);
        listView = itemView.findViewById(R.id.listView);
        dbHelper = Quran_DB.getInstance(activity);
        txt_surahname = itemView.findViewById(R.id.txt_surahname);
        // Returns 0 when the arguments have no "position" key.
        int index = getArguments().getInt("position", 0);
        surahListAdapter = new SurahListAdapter(getActivity(), quranlist);
        listView.setAdapter(surahListAdapter);
        // The header is named only when the list holds a row; nothing fills it before this point.
        if (!quranlist.isEmpty()) txt_surahname.setText("Surah "+quranlist.get(0).getSURAH_NAME());
        return itemView;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activity is stored only for an Activity context and is then used to get the database
        // instance.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }
}
