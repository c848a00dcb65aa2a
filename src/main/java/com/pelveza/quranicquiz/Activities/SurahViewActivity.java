/*
 * Lists the verses of one surah with a chosen translation and lets the user pick a translation
 * language from the toolbar. onCreate reads the surah number from the Intent and the translation
 * table name from preferences. It then loads the verses through getDataFromDB and hands them to
 * CustomSurahViewAdapter. A language change, made either through the bottom sheet built in
 * openBottomSheetLanguage or through an "updateLanguage" local broadcast, stores or relies on the
 * "Selected Language"/"Lang" preference and redraws the list without reloading it. The activity
 * also keeps a banner ad and an Analytics screen view in step with its lifecycle.
 */
package com.pelveza.quranicquiz.Activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pelveza.quranicquiz.Adapters.CustomSurahViewAdapter;
import com.pelveza.quranicquiz.Db.QuranVariables;
import com.pelveza.quranicquiz.Db.Quran_DB;
import com.pelveza.quranicquiz.Extras.Preference;
import com.pelveza.quranicquiz.R;
import com.pelveza.quranicquiz.app.AnalyticsApp;

import java.io.IOException;
import java.util.ArrayList;

public class SurahViewActivity extends AppCompatActivity {


    CustomSurahViewAdapter surahListAdapter;
    TextView toolbar_title;
    ArrayList<QuranVariables> quranlist = new ArrayList<>();
    Quran_DB dbHelper;
    int surah_no;
    InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private Tracker mTracker;
    private ListView listView;
    private Toolbar toolbar;
    public Menu menu;
    int lang_pref;
    private String current_table_translation;
    /**
     * Icons indexed by language position for the bottom-sheet buttons; onCreate fills slots 0 and
     * 1.
     */
    Drawable[] drawableArray = new Drawable[3];
    String[] lang;

    /**
     * Method key that getMethodLang and setMethodLang map to the "Selected Language"/"Lang"
     * integer preference.
     */
    private static final String SELECTED_LANGUAGE = "language_method";

    static final String ACTION_UPDATE_LANGUAGE = "updateLanguage";
    /**
     * Refreshes the verse list when "updateLanguage" is sent through LocalBroadcastManager. It is
     * registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver UpdateLanguageBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is handled, and the rows are redrawn from the list already loaded,
            // with no new database query.
            if (ACTION_UPDATE_LANGUAGE.equals(intent.getAction())) {
                Log.e("Broadcast receiver", "-surah update");
                surahListAdapter.notifyDataSetChanged();

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_view);
        mTracker = ((AnalyticsApp) this.getApplication()).getDefaultTracker();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The receiver is registered on the application context's LocalBroadcastManager, and
        // onDestroy unregisters it on the same instance.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(UpdateLanguageBroadcastReceiver, new IntentFilter(ACTION_UPDATE_LANGUAGE));

        // From Lollipop on, the status bar is translucent and content draws beneath it, so the
        // toolbar gets top padding equal to the status bar height to stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        }


        mAdView = findViewById(R.id.adView);
        admob_adds();

        drawableArray[0] = getResources().getDrawable(R.drawable.eng);
        drawableArray[1] = getResources().getDrawable(R.drawable.urdu);

        lang=getResources().getStringArray(R.array.language);

        //Getting language preference
        lang_pref = Preference.getMyIntPref("Selected Language", "Lang", getApplicationContext());


        toolbar_title = findViewById(R.id.toolbar_title);
        listView = findViewById(R.id.listView);
        dbHelper = Quran_DB.getInstance(this);

        //Set Intent Data
        surah_no = getIntent().getIntExtra("position", 1);

        //Getting preference for translation table
        current_table_translation = Preference.getMyStringPref("SelectLanguage", "Lang_Table", getApplicationContext());

        //Setting Data
        quranlist = getDataFromDB(surah_no);
        surahListAdapter = new CustomSurahViewAdapter(SurahViewActivity.this, quranlist);
        listView.setAdapter(surahListAdapter);

        // The title is built from the first loaded row, so the query has to return at least one
        // verse for this surah.
        toolbar_title.setText("Surah " + quranlist.get(0).getSURAH_NAME());


    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; an identifier of 0 means it was not found, and
        // the method then returns 0, so no padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Loads every verse of the given surah joined with the current translation table, and closes
     * the database afterwards. If the preferred table is missing, the method switches
     * current_table_translation to "translation_eng" for this and any later call. An IOException
     * from createDataBase is printed and loading still goes on.
     */
    public ArrayList<QuranVariables> getDataFromDB(int surahPosition) {

        try {
            dbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (dbHelper.isTableExists(current_table_translation, true)) {
            // The field is replaced by the list the helper returns, so the adapter must be built
            // from the returned value rather than the old list.
            quranlist.clear();
            quranlist = dbHelper.getDataWithTranslation(surahPosition, current_table_translation);
            dbHelper.CloseDB();

        } else {

            current_table_translation = "translation_eng";
            quranlist.clear();
            quranlist = dbHelper.getDataWithTranslation(surahPosition, current_table_translation);
            dbHelper.CloseDB();

        }

        return quranlist;
    }

    public void admob_adds() {
        //Admob
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only once it reports loaded; otherwise the call does nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    @Override
    public void onPause() {
        // Banner ad callbacks are null-guarded because mAdView comes from findViewById.
        if (mAdView != null)
            mAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        String name = getLocalClassName();
        // The screen is reported as "Image~" followed by the local class name each time the
        // activity resumes.
        mTracker.setScreenName("Image~" + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        if (mAdView != null)
            mAdView.resume();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null)
            mAdView.destroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(UpdateLanguageBroadcastReceiver);
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                this.finish();
                return true;
            // The share item closes this screen and opens LanguageActivity, telling it through
            // "From" where it came from; the switch then falls through to the superclass result.
            case R.id.action_share:
                this.finish();
                Intent i = new Intent(this, LanguageActivity.class);
                i.putExtra("From","SurahViewActivity");
                startActivity(i);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // Kept so setMethodLang can change the language icon after the menu exists.
        this.menu = menu;

        inflater.inflate(R.menu.menu_items,menu);

        // Maps the stored language index to the icon of the first menu item; for example 3 gives
        // flag_bengali, and any index outside 0 to 10 gives eng_lang.
        switch (lang_pref){

            case 0 : menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.eng));
                break;
            case 1 : menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.urdu));
                break;
            case 2 : menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.indonesia_lang));//Indonesia
                break;
            case 3 : menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.flag_bengali));//Bengali
                break;
            case 4 : menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.flag_german));//German
                break;
            case 5 : menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.flag_hausa));//Hausa
                break;
            case 6 : menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.flag_hindi));//Hindi
                break;
            case 7 : menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.flag_malay));//Malay
                break;
            case 8 : menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.flag_norwegian));//Norwegian
                break;
            case 9 : menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.flag_russian));//Russian
                break;
            case 10 : menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.flag_chinese));//Chinese
                break;

            default:  menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.eng_lang));
                break;
        }


        if(lang_pref==0)
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.eng));
        else if (lang_pref==1)
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.urdu));

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows a bottom-anchored dialog with one button per entry in language, in array order, with
     * the entry matching the stored choice highlighted. For example, with a stored value of 1 the
     * second button gets prayer_bg_color. Each button's index is both its tag and the value its
     * listener saves. drawableArray must hold an entry for each index used.
     */
    public void openBottomSheetLanguage(String[] language, String method) {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_juristic, null);
        Dialog mBottomSheetDialog;

        int method_language = getMethodLang(method);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // The dialog is shown before the buttons are added, and they appear as they are appended
        // to the inflated LinearLayout.
        mBottomSheetDialog.show();

        for (int i = 0; i < language.length; i++) {
            Button b = new Button(getApplicationContext());
            b.setBackgroundColor(Color.TRANSPARENT);//For transparent

            b.setText(language[i]);
            b.setTextColor(Color.parseColor("#000000"));
            b.setCompoundDrawablesWithIntrinsicBounds(drawableArray[i], null, null, null);

            if (method_language == i) {
                b.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.prayer_bg_color));
            }

            b.setGravity(Gravity.CENTER_VERTICAL);
            b.setTag(i);

            b.setOnClickListener(new MyListenerLang(i, mBottomSheetDialog, i, method));

            b.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            ((LinearLayout) view).addView(b);

        }
    }

    /**
     * Returns the stored language index for SELECTED_LANGUAGE and 0 for any other method string; a
     * null method throws NullPointerException, as a String switch does.
     */
    public int getMethodLang(String method) {

        int value = 0;

        switch (method) {

            case SELECTED_LANGUAGE:
                value  = Preference.getMyIntPref("Selected Language", "Lang", getApplicationContext());
                Log.e("method", "" + value);
                break;

        }
        return value;

    }

    /**
     * Saves the chosen index under "Selected Language"/"Lang", swaps the toolbar icon for indexes
     * 0 and 1 only, and redraws the visible rows. It requires onCreateOptionsMenu to have run
     * already, since menu is dereferenced. Method strings other than SELECTED_LANGUAGE are
     * ignored.
     */
    public void setMethodLang(String method, int position) {

        switch (method) {
            case SELECTED_LANGUAGE:
                Preference.setMyIntPref("Selected Language", "Lang", getApplicationContext(), position);
                if(position==0)
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.eng));
                else if (position==1)
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.urdu));
                surahListAdapter.notifyDataSetChanged();
                // Invalidating the views makes rows already on screen rebind, so they show the new
                // language at once.
                listView.invalidateViews();

                break;

        }

    }

    /**
     * Click handler for one bottom-sheet button; it stores its index through setMethodLang and
     * then closes the dialog that owns the button.
     */
    private class MyListenerLang implements View.OnClickListener {

        int pos, tag;
        String methodName;
        TextView textView;
        Dialog mBottomSheetDialog;

        public MyListenerLang(int position, Dialog mBottomSheetDialog, int position2, String method) {
            pos = position;
            this.mBottomSheetDialog = mBottomSheetDialog;
            tag = position2;
            this.methodName = method;
        }

        @Override
        public void onClick(View v) {
            setMethodLang(methodName, tag);
            mBottomSheetDialog.dismiss();
        }
    }

}
