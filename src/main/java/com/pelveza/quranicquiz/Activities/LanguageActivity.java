/*
 * Shows a list of eleven translation languages, lets the user pick one, stores the choice in
 * preferences and announces it with a local broadcast. A language whose table already exists in
 * the SQLite database is switched to at once. For any other language, a dialog offers to fetch a
 * JSON translation in the background, write it to a private file, create the language table and
 * insert each verse row through the database helper. A failed download drops the stored language's
 * table, resets the choice to index 0 and restarts the screen. The parallel arrays of names,
 * flags, links and table names are all indexed by list position.
 */
package com.pelveza.quranicquiz.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelveza.quranicquiz.Db.Quran_DB;
import com.pelveza.quranicquiz.Extras.LanguagesDataModel;
import com.pelveza.quranicquiz.Extras.Preference;
import com.pelveza.quranicquiz.Extras.SurahPojo;
import com.pelveza.quranicquiz.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class LanguageActivity extends AppCompatActivity {

    /**
     * Action of the local broadcast sent when a language is picked and after both the success and
     * the failure outcome of a download.
     */
    static final String ACTION_UPDATE_LANGUAGE = "updateLanguage";
    int default_language;
    Context context;
    SQLiteDatabase db;
    Quran_DB dbHelperA;
    ListView languages_listview;
    AppCompatRadioButton rbEnglish, rbIndonesian, rbUrdu;
    ArrayList<LanguagesDataModel> dataModels;
    private RadioGroup rgLanguage;
    private Toolbar toolbar;
    String selectedTheme = "";
    private CustomAdapter adapter;
    String fromwhichclass;
    private static final String DB_NAME = "qurandb";
    /**
     * Folder of the database file, read from the db_path/path preference; DB_NAME is appended to
     * it when the download task opens the database directly.
     */
    private String DB_PATH;
    private static final String TABLE_TRANS = "table_languageone";
    private static final String KEY_TEXT_TRANS = "text";
    private static final String KEY_INDEX = "id";
    private static final String KEY_SURA = "surah_no";
    private static final String KEY_AYA = "ayah_no";
    /**
     * Byte count the server reported for the current download, or the bytes actually received when
     * it reported none. It is set to -1 on any failure so onPostExecute sees a mismatch. It is
     * written on the background thread and read on the UI thread.
     */
    long filesize;
    /**
     * Length of the saved file, measured after parsing; a download counts as a success only when
     * this equals filesize.
     */
    long file_comp_size;
    /**
     * Binary unit steps for bytes2String, each 1024 times the one before.
     */
    public static final double SPACE_KB = 1024;
    public static final double SPACE_MB = 1024 * SPACE_KB;
    public static final double SPACE_GB = 1024 * SPACE_MB;
    public static final double SPACE_TB = 1024 * SPACE_GB;
    /**
     * Flag icons in the same order as language_list. getView indexes this array by row position,
     * so all four per-language arrays must keep the same length and order.
     */
    Integer[] image_id = {R.drawable.eng_lang, R.drawable.urdu_lang, R.drawable.indonesia_lang, R.drawable.flag_bengali,
            R.drawable.flag_german, R.drawable.flag_hausa, R.drawable.flag_hindi, R.drawable.flag_malay,
            R.drawable.flag_norwegian, R.drawable.flag_russian, R.drawable.flag_chinese
    };
    private String[] language_list = {"English", "Urdu", "Indonesian", "Bengali", "German",
            "Hausa", "Hindi", "Malaysian", "Norwegian", "Russian", "Chinese"};

    /**
     * Download links by row position. The first three entries are empty, and getView never manages
     * the delete icon for those three rows.
     */
    private String[] languages_url = {
            "",
            "",
            "",
            "http://translations.example/quran/translations/1_bangali_hoque.json",
            "http://translations.example/quran/translations/2_german_aburida.json",
            "http://translations.example/quran/translations/3_hausa_gumi.json",
            "http://translations.example/quran/translations/4_hindi_farooq.json",
            "http://translations.example/quran/translations/5_malaysian_basmeih.json",
            "http://translations.example/quran/translations/6_norway_berg.json",
            "http://translations.example/quran/translations/7_russian_abuadel.json",
            "http://translations.example/quran/translations/8_chines_jian.json",
    };

    /**
     * Table names by row position. The stored Lang_Table preference holds one of these, and index
     * 0 is the fallback after a delete or a failed download.
     */
    private String[] language_table = {
            "translation_eng",
            "translation_urdu",
            "table_indonesian",
            "table_bengali",
            "table_german",
            "table_nigerian",
            "table_hindi",
            "table_malaysian",
            "table_norwegian",
            "table_russian",
            "table_chinese"
    };

    /**
     * Loads the layout, the database helper and the stored path, then binds one unselected model
     * per language to the adapter. Which row is checked comes from the adapter's own
     * selected_position, not from the models.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        context = getApplicationContext();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        fromwhichclass = getIntent().getStringExtra("From");
        dbHelperA = Quran_DB.getInstance(context);
        DB_PATH = Preference.getMyStringPref("db_path", "path", getApplicationContext());
        languages_listview = findViewById(R.id.languages_listview);
        dataModels = new ArrayList<>();
        dataModels = getLanguageModel(false);
        adapter = new CustomAdapter(dataModels, image_id, context);
        languages_listview.setAdapter(adapter);
        default_language = Preference.getMyIntPref("SelectLanguage",
                "Lang",
                context);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // On API 21 and up the status bar is made translucent, so the toolbar is padded down by
        // the status bar height to keep it from drawing under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        }

    }


    /**
     * The toolbar's home arrow returns to the caller. When the From extra names SurahViewActivity,
     * a new instance of it is started after finishing; otherwise this screen just finishes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (fromwhichclass.equals("SurahViewActivity")) {
                    finish();
                    startActivity(new Intent(LanguageActivity.this, SurahViewActivity.class));
                } else {
                    finish();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0
     * when the lookup finds no resource.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Builds one model per entry of language_list with the given selected flag, so the list size
     * always equals the length of that array.
     */
    private ArrayList<LanguagesDataModel> getLanguageModel(boolean isSelect) {
        ArrayList<LanguagesDataModel> list = new ArrayList<>();
        for (int i = 0; i < language_list.length; i++) {
            LanguagesDataModel model = new LanguagesDataModel();
            model.setSelected(isSelect);
            model.setName(language_list[i]);
            list.add(model);
        }

        return list;
    }

    /**
     * Reads a file from app-private storage line by line as UTF-8 and adds a newline after each
     * line, so a non-empty result always ends in one. A missing file or a read error yields an
     * empty string instead of an exception.
     */
    public String read_file(Context context, String file_name) {
        try {
            FileInputStream inputStream = context.openFileInput(file_name);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            reader.close();
            return sb.toString();
        } catch (FileNotFoundException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Formats a byte count in the largest binary unit it reaches, with at most two fraction
     * digits. For 1536 bytes the second branch gives 1536 / 1024 = 1.5, printed as 1.5 KB; 500
     * bytes stays 500 Byte(s).
     */
    public static String bytes2String(long sizeInBytes) {
        NumberFormat nf = new DecimalFormat();
        nf.setMaximumFractionDigits(2);
        try {
            if (sizeInBytes < SPACE_KB) {
                return nf.format(sizeInBytes) + " Byte(s)";
            } else if (sizeInBytes < SPACE_MB) {
                return nf.format(sizeInBytes / SPACE_KB) + " KB";
            } else if (sizeInBytes < SPACE_GB) {
                return nf.format(sizeInBytes / SPACE_MB) + " MB";
            } else if (sizeInBytes < SPACE_TB) {
                return nf.format(sizeInBytes / SPACE_GB) + " GB";
            } else {
                return nf.format(sizeInBytes / SPACE_TB) + " TB";
            }
        } catch (Exception e) {
            // If formatting throws, the raw count is printed instead.
            return sizeInBytes + " Byte(s)";
        }
    }

    //Download language
    class DownloadFileFromUrl extends AsyncTask<String, String, String> {
        /**
         * Progress dialog created in onPreExecute and dismissed in onPostExecute. It cannot be
         * cancelled, so the user waits until the task ends.
         */
        ProgressDialog progressDialog;
        private Context mContext;

        public DownloadFileFromUrl(Context context) {
            mContext = context;
        }

        /**
         * Shows a horizontal, non-cancellable progress bar before any work starts; its number
         * format is later replaced with the file size.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("Downloading! Please wait..");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgressNumberFormat("0");
            progressDialog.show();
        }

        /**
         * Arguments are, in order, the link, the private file name and the target table name. The
         * body downloads the file, records its size, creates the table if absent and inserts each
         * parsed row. It reports the outcome only through filesize and file_comp_size, since the
         * returned value is always null.
         */
        @Override
        protected String doInBackground(String... f_url) {
            String url = f_url[0];
            String filename = f_url[1];
            String table_name = f_url[2];
            try {
                URL urlw = new URL(f_url[0]);
                URLConnection connection = urlw.openConnection();
                connection.connect();
                // Content length is -1 when the server sends none, and then no percentage is
                // published.
                int lengthOfFile = connection.getContentLength();
                filesize = connection.getContentLength();

                // The bytes are read through a second request for the same link, opened from the
                // URL's content.
                InputStream inputStream = (InputStream) new URL(url).getContent();

                // MODE_PRIVATE replaces any earlier file of the same name, and the only call site
                // in this class always passes the same file name.
                FileOutputStream outputStream = LanguageActivity.this.openFileOutput(filename, Context.MODE_PRIVATE);

                byte[] data = new byte[1024];
                long total1 = 0;
                int count = 0;
                while ((count = inputStream.read(data)) != -1) {
                    total1 += count;
                    // The product is computed as a long, so large files don't overflow: 512000
                    // bytes of 1024000 gives 51200000 / 1024000 = 50 percent.
                    if (lengthOfFile > 0) publishProgress("" + (int) ((total1 * 100) / lengthOfFile));
                    outputStream.write(data, 0, count);
                }

                outputStream.flush();
                outputStream.close();
                inputStream.close();
                // A server that sends no length (-1) is taken at the bytes that arrived.
                if (filesize < 0) filesize = total1;

                // The whole download is read back into memory as one string for the JSON parser.
                String json = read_file(mContext, filename);

                //save language table to here
                Preference.setMyStringPref("db_path", "table", context,table_name);

                // The database file is opened directly only to create the table, and it is closed
                // again before rows are added through the helper.
                db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);

                final String createTranslationTable = "CREATE TABLE IF NOT EXISTS " + table_name + " (" +
                        KEY_INDEX + " INTEGER," +
                        KEY_SURA + " INTEGER," +
                        KEY_AYA + " INTEGER," +
                        KEY_TEXT_TRANS + " TEXT )";

                db.execSQL(createTranslationTable);
                db.close();

                // Any exception while parsing or inserting, including one caused by an empty file
                // or malformed JSON, sets filesize to -1, so onPostExecute treats the download as
                // failed.
                try {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    SurahPojo[] translation_rows = gson.fromJson(json, SurahPojo[].class);
                    for (int i = 0; i < translation_rows.length; i++) {
                        // Index, surah and ayah arrive as strings in the JSON and are parsed to
                        // ints; a non-numeric value throws and lands in the catch below.
                        int index = Integer.parseInt(translation_rows[i].getIndex());
                        int first_surah_no = Integer.parseInt(translation_rows[i].getSura());
                        int second_ayah_no = Integer.parseInt(translation_rows[i].getAya());
                        String text_trans = translation_rows[i].getText_trans();
                        dbHelperA.functionAddAyah(index, first_surah_no, second_ayah_no, text_trans);
                    }
                } catch (Exception e) {
                    filesize = -1;
                }
                dbHelperA.close();
                // file_comp_size is the saved file's length in bytes; when every byte arrives and
                // parsing succeeds, it equals filesize.
                File file = new File(LanguageActivity.this.context.getFilesDir() + "/" + filename);
                file_comp_size = file.length();
                Log.e("Test_length-internal", "" + bytes2String(file.length()));
            } catch (IOException e) {
                e.printStackTrace();
                filesize = -1;
            }
            return null;
        }

        /**
         * Runs on the UI thread with each percentage. At 100 the message changes because parsing
         * and inserting still follow, and the size label shows the total via bytes2String.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            if (Integer.parseInt(progress[0]) == 100) {
                progressDialog.setMessage("Processing....Please wait..");
            }
            progressDialog.setProgress(Integer.parseInt(progress[0]));
            progressDialog.setProgressNumberFormat(bytes2String(filesize));
        }

        /**
         * Success means the recorded size matches the saved file length, and then receivers of
         * ACTION_UPDATE_LANGUAGE are notified.
         */
        @Override
        protected void onPostExecute(String file_url) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (filesize == file_comp_size) {
                Toast.makeText(LanguageActivity.this.getApplicationContext(), "Download complete", Toast.LENGTH_SHORT).show();
                Intent i = new Intent();
                i.setAction(ACTION_UPDATE_LANGUAGE);
                i.putExtra("data", "data_value");
                LocalBroadcastManager.getInstance(context).sendBroadcast(i);
            } else {
                // The stored index here is the language just chosen, because the Download button
                // saved it before this callback could run. Its table is dropped and the choice
                // falls back to index 0.
                int default_language = Preference.getMyIntPref("SelectLanguage", "Lang", context);
                dbHelperA.deleteSelectedTable(language_table[default_language]);
                Preference.setMyStringPref("SelectLanguage", "Lang_Table", context, language_table[0]);
                Preference.setMyIntPref("SelectLanguage", "Lang", context, 0);
                Preference.setMyIntPref("Selected Language", "Lang", context, 0);
                Toast.makeText(LanguageActivity.this.getApplicationContext(), "Some Network Issue, try downloading again", Toast.LENGTH_SHORT).show();
                // The screen restarts with the same intent and no animation, so the list is
                // rebuilt with index 0 checked and the delete icons redrawn.
                Intent intent = getIntent();
                LanguageActivity.this.overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                LanguageActivity.this.finish();
                LanguageActivity.this.overridePendingTransition(0, 0);
                LanguageActivity.this.startActivity(intent);
                Intent i = new Intent();
                i.setAction(ACTION_UPDATE_LANGUAGE);
                i.putExtra("data", "data_value");
                LocalBroadcastManager.getInstance(context).sendBroadcast(i);
            }
        }
    }


    /**
     * Draws one row per language with its flag, its name, a check box for the active choice and a
     * delete icon for downloaded tables. The checked row is kept in selected_position, which
     * starts from the stored Lang index. Every change redraws all rows, so at most one box is
     * checked.
     */
    public class CustomAdapter extends BaseAdapter {

        private ArrayList<LanguagesDataModel> dataSet;
        Context mContext;
        Integer[] image_id;
        /**
         * Position of the checked row; it is -1 after the user unchecks the current row, and then
         * no row is checked.
         */
        int selected_position = 1;
        int default_language;
        Quran_DB dbHelper;

        public CustomAdapter(ArrayList data, Integer[] image_id, Context context) {
            this.dataSet = data;
            this.image_id = image_id;
            mContext = context;
            dbHelper = Quran_DB.getInstance(context);
            default_language = Preference.getMyIntPref("SelectLanguage",
                    "Lang", mContext);
            selected_position = Preference.getMyIntPref("SelectLanguage",
                    "Lang", mContext);
        }

        /**
         * Because there is one view type per row and getItemViewType returns the position, the
         * list only reuses a row view for the same position, so visibility left on a view by
         * another row is never carried over.
         */
        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Holds a row's child views, found once at inflation and kept as the view's tag.
         */
        private class ViewHolder {
            TextView txtName;
            ImageView img_language, img_delete;
            AppCompatCheckBox checkBox;
            LinearLayout layout_first, layout_last;
        }

        @Override
        public int getCount() {
            return dataSet.size();
        }

        @Override
        public Object getItem(int position) {
            return dataSet.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates or reuses a row, sets its header and footer sections, delete icon, flag, name
         * and check state, and then attaches fresh listeners that capture this position.
         */
        @Override
        public View getView(final int position, View view, @NonNull ViewGroup parent) {
            ViewHolder viewHolder;

            if (view == null) {
                viewHolder = new ViewHolder();
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                view = layoutInflater.inflate(R.layout.languages_list_row, parent, false);
                viewHolder.txtName = view.findViewById(R.id.txt_language_name);
                viewHolder.checkBox = view.findViewById(R.id.language_checkbox);
                viewHolder.img_language = view.findViewById(R.id.img_language_icon);
                viewHolder.img_delete = view.findViewById(R.id.img_delete_language);
                viewHolder.layout_first = view.findViewById(R.id.layout_first);
                viewHolder.layout_last = view.findViewById(R.id.layout_last);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.checkBox.setTag(position);
            // layout_first is shown only on row 0 and layout_last only on row 2; every other row
            // hides both.
            if (position == 0) {
                viewHolder.layout_first.setVisibility(View.VISIBLE);
            } else {
                viewHolder.layout_first.setVisibility(View.GONE);
            }

            if (position == 2) {
                viewHolder.layout_last.setVisibility(View.VISIBLE);
            } else {
                viewHolder.layout_last.setVisibility(View.GONE);
            }
            // Only rows after the first three query the database. The delete icon is visible when
            // that language's table exists and invisible otherwise, so it still takes up its
            // space.
            if (position > 2) {
                boolean status = dbHelperA.isTableExists(language_table[position], true);
                if (status) {
                    viewHolder.img_delete.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.img_delete.setVisibility(View.INVISIBLE);
                }
            }

            viewHolder.img_language.setImageResource(image_id[position]);
            // The name is read from the activity's dataModels, the same list that was passed in as
            // dataSet.
            viewHolder.txtName.setText(dataModels.get(position).getName());

            // Deleting drops the row's table, resets the stored index and table to entry 0, and
            // redraws the list so the check mark moves to row 0.
            viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dbHelperA.deleteSelectedTable(language_table[position]);
                    Toast.makeText(context, "Language has been deleted", Toast.LENGTH_SHORT).show();
                    viewHolder.img_delete.setVisibility(View.INVISIBLE);
                    Preference.setMyStringPref("SelectLanguage", "Lang_Table", context, language_table[0]);
                    Preference.setMyIntPref("SelectLanguage", "Lang", context, 0);
                    Preference.setMyIntPref("Selected Language", "Lang", context, 0);
                    selected_position = 0;
                    notifyDataSetChanged();
                }
            });

            // The check state is rebuilt from selected_position on every draw, not from the
            // model's selected flag.
            if (position == selected_position) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
            viewHolder.checkBox.setOnClickListener(
                    onStateChangedListener(viewHolder.checkBox, viewHolder.img_delete, position, context));

            return view;
        }

        /**
         * Builds the click handler for a row's check box, and isChecked already reflects the new
         * state when onClick runs. Checking a language whose table exists saves it and broadcasts
         * at once; otherwise a dialog asks whether to download it. Unchecking leaves no row
         * checked.
         */
        private View.OnClickListener onStateChangedListener(
                final CheckBox checkBox, final ImageView img_delete, final int position, final Context context) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBox.isChecked()) {
                        Log.e("Check-if-position", "" + position);
                        selected_position = position;
                        boolean status = dbHelperA.isTableExists(language_table[position], true);
                        if (status) {
                            Preference.setMyIntPref("SelectLanguage",
                                    "Lang", context, position);
                            Preference.setMyIntPref("Selected Language",
                                    "Lang", context, position);
                            Preference.setMyStringPref("SelectLanguage", "Lang_Table",
                                    context, language_table[position]);

                            Toast.makeText(context, language_list[position] + " is selected", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent();
                            i.setAction(ACTION_UPDATE_LANGUAGE);
                            i.putExtra("data", "data_value");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                        } else {
                            // The Download button starts the task and saves the new index and
                            // table right away, before the rows are in; a failed download undoes
                            // this in onPostExecute.
                            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                            builder.setTitle("Translation");
                            builder.setMessage(getResources().getString(R.string.txt_download))
                                    .setCancelable(false)
                                    .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // The task arguments follow the order doInBackground
                                            // expects: link, file name, table name.
                                            new DownloadFileFromUrl(LanguageActivity.this).execute(languages_url[position], "Language one", language_table[position]);
                                            Preference.setMyIntPref("SelectLanguage",
                                                    "Lang", context, position);
                                            Preference.setMyIntPref("Selected Language",
                                                    "Lang", context, position);
                                            Preference.setMyStringPref("SelectLanguage", "Lang_Table",
                                                    context, language_table[position]);
                                            img_delete.setVisibility(View.VISIBLE);
                                            dialog.cancel();
                                        }
                                    })
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Cancel unchecks the box and restores the stored
                                            // index, so the next redraw checks the previous
                                            // language again.
                                            checkBox.setChecked(false);
                                            selected_position = Preference.getMyIntPref("SelectLanguage", "Lang", context);
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } else {
                        selected_position = -1;
                    }
                    // Runs right after the dialog is shown, without waiting for an answer, so the
                    // new row appears checked while the dialog is open.
                    notifyDataSetChanged();
                }
            };
        }
    }


    /**
     * The back key mirrors the toolbar arrow but reopens SurahViewActivity with CLEAR_TOP and a
     * slide animation; any other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromwhichclass.equals("SurahViewActivity")) {
                finish();
                Intent intent = new Intent(this, SurahViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                LanguageActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
