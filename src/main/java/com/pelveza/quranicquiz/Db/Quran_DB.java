/*
 * Quran_DB copies a prebuilt SQLite file from the app's assets into the app's databases directory
 * and serves it to the rest of the app, with getInstance handing out a shared instance.
 * createDataBase has to run before the read methods. It either copies the asset into place or, for
 * a file that already exists, opens it writable so that onUpgrade can overwrite it with the asset
 * copy. The read methods build SQL from the table-name constants and map each row by column
 * position into SurahVariables, QuranVariables or QuizVariables lists. The db field is shared by
 * every method and reassigned on each call, so CloseDB and isTableExists act on whatever
 * connection the last call left there.
 */
package com.pelveza.quranicquiz.Db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;
import android.os.Build;
import android.util.Log;

import com.pelveza.quranicquiz.Activities.MainActivity;
import com.pelveza.quranicquiz.Extras.AyatModel;
import com.pelveza.quranicquiz.Extras.Preference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Quran_DB extends SQLiteOpenHelper {

    /**
     * Created lazily by getInstance. The constructor is also public, so other instances can exist,
     * each with its own db field and replaced flag.
     */
    private static Quran_DB mInstance = null;

    /**
     * Being synchronized, two threads that make the first call at the same moment still get the
     * same instance.
     */
    public static synchronized Quran_DB getInstance(Context ctx) {

        // The application context is kept so that no Activity context is held by the singleton.
        if (mInstance == null) {
            mInstance = new Quran_DB(ctx.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * SQLiteOpenHelper keeps this in the file's user_version and compares against it on every
     * getReadableDatabase or getWritableDatabase call, including the ones the read methods make.
     */
    public static final int DATABASE_VERSION = 5;
    /**
     * The same name is used for the asset that copyDataBase reads and for the file under DB_PATH.
     */
    private static final String DATABASE_NAME = "qurandb";
    private static final String TABLE_ENG_TRANSLATION = "translation_eng";
    private static final String TABLE_QURAN = "quran";
    private static final String TABLE_URDU_TRANSLATION = "translation_urdu";

    /**
     * getDataWithTranslation writes this table name out in its query instead of using the
     * constant, so renaming the table means changing both.
     */
    private static final String TABLE_TRANSLITERATION = "table_transliteration";

    /**
     * Each level has ayah, word and guess tables, and every getQuiz method reads them with the
     * same seven-column layout.
     */
    private static final String TABLE_BEGINNER_AYAH = "Beginner_ayah";
    private static final String TABLE_BEGINNER_WORD = "Beginner_word";
    private static final String TABLE_BEGINNER_GUESS = "Beginner_guess";

    private static final String TABLE_INTERMEDIATE_AYAH = "Intermediate_ayah";
    private static final String TABLE_INTERMEDIATE_WORD = "Intermediate_word";
    private static final String TABLE_INTERMEDIATE_GUESS = "Intermediate_guess";

    private static final String TABLE_ADVANCE_AYAH = "Advance_ayah";
    private static final String TABLE_ADVANCE_WORD = "Advance_word";
    private static final String TABLE_ADVANCE_GUESS = "Advance_guess";

    /**
     * The three MAdv tables are read with limit 10, so each of their methods returns at most ten
     * rows.
     */
    private static final String TABLE_MADVANCE_AYAH = "MAdv_ayah";
    private static final String TABLE_MADVANCE_WORD = "MAdv_word";
    private static final String TABLE_MADVANCE_GUESS = "MAdv_guess";

    /**
     * Read whole by getSurahInfo, and joined on its sura column in getDataWithTranslation.
     */
    private static final String TABLE_CHAPTERS = "chapter";

    private static final String KEY_ID = "id";
    /**
     * These column names are shared by the quran table, the translation tables in the join, and
     * the rows that addAyah writes.
     */
    public static final String KEY_SURA = "surah_no";
    public static final String KEY_AYA = "ayah_no";
    public static final String KEY_TXT = "text";
    /**
     * Set by functionAddAyah from the "table" value under the "db_path" preference, then read by
     * addAyah. It stays null until functionAddAyah has run, so a direct addAyah call depends on an
     * earlier functionAddAyah to choose the table.
     */
    public String table_name;




    /**
     * Directory path ending in a slash. The database file is always DB_PATH + DATABASE_NAME.
     */
    private String DB_PATH;
    private final Context context;
    /**
     * Holds the connection of the last method that ran, opened either straight on the file or
     * through the helper.
     */
    private SQLiteDatabase db;
    /**
     * Set by onUpgrade: the connection that ran it still reads the file it replaced, until closed.
     */
    private boolean replaced;

    /**
     * Works out the databases directory and saves it in preferences every time an instance is
     * built.
     */
    public Quran_DB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // API 17 and later take the path from ApplicationInfo.dataDir. Older versions build the
        // fixed /data/data/<package>/databases/ path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        }
        else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }

        // Written on each construction, so the stored path matches the most recently built
        // instance.
        Preference.setMyStringPref("db_path","path",context,DB_PATH);

    }

    /**
     * No tables are created here because they come from the asset copy. For a missing file,
     * getReadableDatabase creates an empty database and runs this method, and the file stays
     * without tables until copyDataBase overwrites it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Existing file: opening it writable runs onUpgrade when its stored version is below
     * DATABASE_VERSION, and the connection that ran it is then closed so that the next open reads
     * the copied file. Missing file: getReadableDatabase runs first so the databases directory
     * exists before FileOutputStream writes into it, and its connection is closed so that nothing it
     * holds (such as a write-ahead log) is written back later. The copy then overwrites that empty
     * file, so the next open sees the version stored in the asset file.
     */
    public void createDataBase() throws IOException {
        // Only checks that the file exists, not what is in it; an empty file left by a failed copy
        // still counts as present.
        if (checkDataBase()) {
            try {
                // The returned connection is not used. The call is made for its version check and
                // the onUpgrade that may follow.
                this.getWritableDatabase();
                // replaced is true only if onUpgrade ran during this open. It is cleared here so
                // that a later call does not close the helper again for no reason.
                if (replaced) {
                    replaced = false;
                    this.close();
                }
            }
            catch (SQLiteReadOnlyDatabaseException e){

                    // If the file cannot be opened writable, MainActivity is started with
                    // fromNotification set to "no". FLAG_ACTIVITY_NEW_TASK is required because a
                    // non-Activity context starts it.
                    Intent i = new Intent(context, MainActivity.class);
                    i.putExtra("fromNotification","no");
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);

            }

        } else {
            //By calling this method an empty database will be created into the default system path.
            this.getReadableDatabase();
            this.close();

            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException is turned into an Error. The method's throws IOException clause
                // does not cover an Error, and a catch on Exception will not stop it.
                throw new Error("Error copying database");
            }
        }
    }

    public boolean checkDataBase() {
        File file = new File(DB_PATH + DATABASE_NAME);
        return file.exists();
    }

    /**
     * Overwrites whatever file is at the path with the asset, truncating the file first. For
     * example, a 2500-byte asset takes reads of 1024, 1024 and 452 bytes, and the next read
     * returns -1, which ends the loop.
     */
    public void copyDataBase() throws IOException {
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        String outFileName = DB_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // The > 0 test stops on the -1 that read returns at end of stream.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Opens its own connection straight on the file, so no version check or onUpgrade runs here.
     * That connection is closed before returning, which leaves db holding a closed connection.
     */
    public ArrayList getSurahInfo() {
        ArrayList<SurahVariables> chapter_names = new ArrayList<SurahVariables>();
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        String selectQuery = ("SELECT * FROM " + TABLE_CHAPTERS);
        Cursor cursor = db.rawQuery(selectQuery, null);
        // An empty chapter table gives an empty list.
        if (cursor.moveToFirst()) {
            do {
                SurahVariables chapterModel = new SurahVariables();
                // Columns are read by position: 0 is the number, 3 the Arabic name, 4 the English
                // name, 5 the type, 7 rukos and 9 the meaning. Adding or reordering columns in the
                // chapter table shifts these positions.
                chapterModel.setSURAH_NO(cursor.getInt(0));
                chapterModel.setSURAH_NAME_ENGLISH(cursor.getString(4));
                chapterModel.setSURAH_NAME_ARABIC(cursor.getString(3));
                chapterModel.setSURAH_TYPE(cursor.getString(5));
                chapterModel.setSURAH_RUKOS(cursor.getInt(7));
                chapterModel.setSURAH_NAME_MEANING(cursor.getString(9));
                chapter_names.add(chapterModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return chapter_names;
    }

    // Ayat of one surah joined with the given translation table and the transliteration
    public ArrayList getDataWithTranslation(int surah, String translation) {
        ArrayList<QuranVariables> Quran = new ArrayList<QuranVariables>();
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);

        // For surah 2 with translation "translation_eng", this selects quran.surah_no, ayah_no and
        // text, chapter.name_transliteration, translation_eng.text and table_transliteration.text
        // where quran.surah_no = 2. Because the joins are inner joins, an ayah missing from the
        // translation or transliteration table drops out of the result. The translation argument
        // goes into the SQL as a table name exactly as given.
        String selectQuery = "Select quran " + "." + KEY_SURA + ", quran ." + KEY_AYA + ", quran " + "." + KEY_TXT + ", chapter .name_transliteration " + ", " + translation + " .text, " + "table_transliteration" + ".text " + " from quran inner join chapter on quran " + "." + KEY_SURA + " = " + "chapter " + ".sura " + " inner join " + translation + " on quran " + "." + KEY_SURA + " = " + translation + " ." + KEY_SURA + " and " + translation + " ." + KEY_AYA + " = quran " + "." + KEY_AYA + "  inner join " + "table_transliteration on quran " + "." + KEY_SURA + " = " + "table_transliteration" + " .sura and table_transliteration" + " .aya = quran " + "." + KEY_AYA + "  where quran ." + KEY_SURA + " = " + surah;
        // Logs the whole query at error level on every call.
        Log.e("select-query======>", selectQuery);

        // The direct connection is closed and the query runs on the helper-managed one, which is
        // also what triggers onUpgrade when the version is behind.
        db.close();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Result columns follow the SELECT order: surah, ayah, Arabic text, surah name,
        // translation, transliteration.
        if (cursor.moveToFirst()) {
            do {
                QuranVariables quranModel = new QuranVariables();
                quranModel.setSURAH_NO(cursor.getInt(0));
                quranModel.setAYAH_NO(cursor.getInt(1));
                quranModel.setAYAT(cursor.getString(2));
                quranModel.setSURAH_NAME(cursor.getString(3));
                quranModel.setTRANSLATION(cursor.getString(4));
                quranModel.setTRANSLITERATION(cursor.getString(5));
                Quran.add(quranModel);
            } while (cursor.moveToNext());

        }
        // Only the cursor is closed. The helper's connection stays open in db, and the next
        // getReadableDatabase call reuses it.
        cursor.close();

        return Quran;
    }

    /**
     * Every getQuiz method follows the same steps: open the file directly as a check, close it,
     * query through the helper, and map column 0 to the id, 1 to the question, 2 to 5 to the four
     * options and 6 to the answer.
     */
    public ArrayList<QuizVariables> getQuizBeginnerWord() {
        ArrayList<QuizVariables> beginnerWord = new ArrayList<QuizVariables>();
        // This direct open throws if the file is missing, before the helper could create an empty
        // one in its place.
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        String selectQuery = ("Select * from " + TABLE_BEGINNER_WORD);
        db.close();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                QuizVariables quizVariable = new QuizVariables();
                quizVariable.setID(cursor.getInt(0));
                quizVariable.setQUESTION(cursor.getString(1));
                quizVariable.setOPTION1(cursor.getString(2));
                quizVariable.setOPTION2(cursor.getString(3));
                quizVariable.setOPTION3(cursor.getString(4));
                quizVariable.setOPTION4(cursor.getString(5));
                quizVariable.setANSWER(cursor.getString(6));
                beginnerWord.add(quizVariable);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return beginnerWord;
    }

    /**
     * Reads Beginner_ayah with the same mapping as getQuizBeginnerWord; an empty table returns an
     * empty list.
     */
    public ArrayList<QuizVariables> getQuizBeginnerAyah() {
        ArrayList<QuizVariables> BeginnerAyah = new ArrayList<QuizVariables>();
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        String selectQuery = ("Select * from " + TABLE_BEGINNER_AYAH);
        db.close();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                QuizVariables quizVariable = new QuizVariables();
                quizVariable.setID(cursor.getInt(0));
                quizVariable.setQUESTION(cursor.getString(1));
                quizVariable.setOPTION1(cursor.getString(2));
                quizVariable.setOPTION2(cursor.getString(3));
                quizVariable.setOPTION3(cursor.getString(4));
                quizVariable.setOPTION4(cursor.getString(5));
                quizVariable.setANSWER(cursor.getString(6));
                BeginnerAyah.add(quizVariable);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return BeginnerAyah;
    }

    /**
     * Reads Beginner_guess the same way.
     */
    public ArrayList<QuizVariables> getQuizBeginnerGuess() {
        ArrayList<QuizVariables> BeginnerGuess = new ArrayList<QuizVariables>();
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        String selectQuery = ("Select * from " + TABLE_BEGINNER_GUESS);
        db.close();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                QuizVariables quizVariable = new QuizVariables();
                quizVariable.setID(cursor.getInt(0));
                quizVariable.setQUESTION(cursor.getString(1));
                quizVariable.setOPTION1(cursor.getString(2));
                quizVariable.setOPTION2(cursor.getString(3));
                quizVariable.setOPTION3(cursor.getString(4));
                quizVariable.setOPTION4(cursor.getString(5));
                quizVariable.setANSWER(cursor.getString(6));
                BeginnerGuess.add(quizVariable);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return BeginnerGuess;
    }

    /**
     * Reads Intermediate_word the same way.
     */
    public ArrayList<QuizVariables> getQuizIntermediateWord() {
        ArrayList<QuizVariables> IntermediateWord = new ArrayList<QuizVariables>();
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        String selectQuery = ("Select * from " + TABLE_INTERMEDIATE_WORD);
        db.close();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                QuizVariables quizVariable = new QuizVariables();
                quizVariable.setID(cursor.getInt(0));
                quizVariable.setQUESTION(cursor.getString(1));
                quizVariable.setOPTION1(cursor.getString(2));
                quizVariable.setOPTION2(cursor.getString(3));
                quizVariable.setOPTION3(cursor.getString(4));
                quizVariable.setOPTION4(cursor.getString(5));
                quizVariable.setANSWER(cursor.getString(6));
                IntermediateWord.add(quizVariable);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return IntermediateWord;
    }

    /**
     * Reads Intermediate_ayah the same way.
     */
    public ArrayList<QuizVariables> getQuizIntermediateAyah() {
        ArrayList<QuizVariables> IntermediateAyah = new ArrayList<QuizVariables>();
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        String selectQuery = ("Select * from " + TABLE_INTERMEDIATE_AYAH);
        db.close();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                QuizVariables quizVariable = new QuizVariables();
                quizVariable.setID(cursor.getInt(0));
                quizVariable.setQUESTION(cursor.getString(1));
                quizVariable.setOPTION1(cursor.getString(2));
                quizVariable.setOPTION2(cursor.getString(3));
                quizVariable.setOPTION3(cursor.getString(4));
                quizVariable.setOPTION4(cursor.getString(5));
                quizVariable.setANSWER(cursor.getString(6));
                IntermediateAyah.add(quizVariable);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return IntermediateAyah;
    }

    /**
     * Reads Intermediate_guess the same way.
     */
    public ArrayList<QuizVariables> getQuizIntermediateGuess() {
        ArrayList<QuizVariables> IntermediateGuess = new ArrayList<QuizVariables>();
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        String selectQuery = ("Select * from " + TABLE_INTERMEDIATE_GUESS);
        db.close();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                QuizVariables quizVariable = new QuizVariables();
                quizVariable.setID(cursor.getInt(0));
                quizVariable.setQUESTION(cursor.getString(1));
                quizVariable.setOPTION1(cursor.getString(2));
                quizVariable.setOPTION2(cursor.getString(3));
                quizVariable.setOPTION3(cursor.getString(4));
                quizVariable.setOPTION4(cursor.getString(5));
                quizVariable.setANSWER(cursor.getString(6));
                IntermediateGuess.add(quizVariable);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return IntermediateGuess;
    }

    /**
     * Reads Advance_word the same way.
     */
    public ArrayList<QuizVariables> getQuizAdvanceWord() {
        ArrayList<QuizVariables> AdvanceWord = new ArrayList<QuizVariables>();
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        String selectQuery = ("Select * from " + TABLE_ADVANCE_WORD);
        db.close();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                QuizVariables quizVariable = new QuizVariables();
                quizVariable.setID(cursor.getInt(0));
                quizVariable.setQUESTION(cursor.getString(1));
                quizVariable.setOPTION1(cursor.getString(2));
                quizVariable.setOPTION2(cursor.getString(3));
                quizVariable.setOPTION3(cursor.getString(4));
                quizVariable.setOPTION4(cursor.getString(5));
                quizVariable.setANSWER(cursor.getString(6));
                AdvanceWord.add(quizVariable);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return AdvanceWord;
    }

    /**
     * Reads Advance_ayah the same way.
     */
    public ArrayList<QuizVariables> getQuizAdvanceAyah() {
        ArrayList<QuizVariables> AdvanceAyah = new ArrayList<QuizVariables>();
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        String selectQuery = ("Select * from " + TABLE_ADVANCE_AYAH);
        db.close();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                QuizVariables quizVariable = new QuizVariables();
                quizVariable.setID(cursor.getInt(0));
                quizVariable.setQUESTION(cursor.getString(1));
                quizVariable.setOPTION1(cursor.getString(2));
                quizVariable.setOPTION2(cursor.getString(3));
                quizVariable.setOPTION3(cursor.getString(4));
                quizVariable.setOPTION4(cursor.getString(5));
                quizVariable.setANSWER(cursor.getString(6));
                AdvanceAyah.add(quizVariable);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return AdvanceAyah;
    }

    /**
     * Reads Advance_guess the same way.
     */
    public ArrayList<QuizVariables> getQuizAdvanceGuess() {
        ArrayList<QuizVariables> AdvanceGuess = new ArrayList<QuizVariables>();
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        String selectQuery = ("Select * from " + TABLE_ADVANCE_GUESS);
        db.close();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                QuizVariables quizVariable = new QuizVariables();
                quizVariable.setID(cursor.getInt(0));
                quizVariable.setQUESTION(cursor.getString(1));
                quizVariable.setOPTION1(cursor.getString(2));
                quizVariable.setOPTION2(cursor.getString(3));
                quizVariable.setOPTION3(cursor.getString(4));
                quizVariable.setOPTION4(cursor.getString(5));
                quizVariable.setANSWER(cursor.getString(6));
                AdvanceGuess.add(quizVariable);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return AdvanceGuess;
    }

    public ArrayList<QuizVariables> getQuizMAdvanceWord() {
        ArrayList<QuizVariables> MAdvanceWord = new ArrayList<QuizVariables>();
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        // limit 10 has no ORDER BY, so SQLite decides which ten rows come back.
        String selectQuery = ("Select * from " + TABLE_MADVANCE_WORD + " limit 10");
        db.close();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                QuizVariables quizVariable = new QuizVariables();
                quizVariable.setID(cursor.getInt(0));
                quizVariable.setQUESTION(cursor.getString(1));
                quizVariable.setOPTION1(cursor.getString(2));
                quizVariable.setOPTION2(cursor.getString(3));
                quizVariable.setOPTION3(cursor.getString(4));
                quizVariable.setOPTION4(cursor.getString(5));
                quizVariable.setANSWER(cursor.getString(6));
                MAdvanceWord.add(quizVariable);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return MAdvanceWord;
    }

    public ArrayList<QuizVariables> getQuizMAdvanceAyah() {
        ArrayList<QuizVariables> MAdvanceAyah = new ArrayList<QuizVariables>();
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        // Same ten-row limit with no ordering, applied to MAdv_ayah.
        String selectQuery = ("Select * from " + TABLE_MADVANCE_AYAH + " limit 10");
        db.close();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                QuizVariables quizVariable = new QuizVariables();
                quizVariable.setID(cursor.getInt(0));
                quizVariable.setQUESTION(cursor.getString(1));
                quizVariable.setOPTION1(cursor.getString(2));
                quizVariable.setOPTION2(cursor.getString(3));
                quizVariable.setOPTION3(cursor.getString(4));
                quizVariable.setOPTION4(cursor.getString(5));
                quizVariable.setANSWER(cursor.getString(6));
                MAdvanceAyah.add(quizVariable);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return MAdvanceAyah;
    }

    public ArrayList<QuizVariables> getQuizMAdvanceGuess() {
        ArrayList<QuizVariables> MAdvanceGuess = new ArrayList<QuizVariables>();
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        // Same ten-row limit with no ordering, applied to MAdv_guess.
        String selectQuery = ("Select * from " + TABLE_MADVANCE_GUESS + " limit 10");
        db.close();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                QuizVariables quizVariable = new QuizVariables();
                quizVariable.setID(cursor.getInt(0));
                quizVariable.setQUESTION(cursor.getString(1));
                quizVariable.setOPTION1(cursor.getString(2));
                quizVariable.setOPTION2(cursor.getString(3));
                quizVariable.setOPTION3(cursor.getString(4));
                quizVariable.setOPTION4(cursor.getString(5));
                quizVariable.setANSWER(cursor.getString(6));
                MAdvanceGuess.add(quizVariable);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return MAdvanceGuess;
    }


    /**
     * Looks up the name in sqlite_master with the name passed as a bound parameter. With openDb
     * false it uses db exactly as the last call left it. It returns true with the connection still
     * open and false after closing it.
     */
    public boolean isTableExists(String tableName, boolean openDb) {
        if (openDb) {
            if (db == null || !db.isOpen()) {
                db = getWritableDatabase();
            }

            // A writable helper connection is closed and then fetched again, so the lookup runs on
            // a newly opened connection.
            if (!db.isReadOnly()) {
                if (db.isOpen()) {
                    db.close();
                }
                if (!db.isOpen()) {
                    db = getWritableDatabase();
                }
            }
        }

        // A table, its indexes and its triggers all share the same tbl_name, so DISTINCT turns
        // them into a single row.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
            db.close();
        } db.close();
        return false;
    }


    /**
     * Runs DROP TABLE on a direct connection, and IF EXISTS makes a missing table a no-op. The
     * name is added to the SQL as is. The table comes back the next time onUpgrade recopies the
     * asset.
     */
    public void deleteSelectedTable(String tableName) {
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        db.close();

    }


    /**
     * Chooses the target table from preferences and then inserts one row, with IndoTranslation
     * stored in the text column.
     */
    public void functionAddAyah(int id, int Surah, int Aya, String IndoTranslation) {

        table_name = Preference.getMyStringPref("db_path","table",context);

        addAyah(new AyatModel(id, Surah, Aya, IndoTranslation));

    }

    /**
     * Inserts through the helper connection and then closes it, so the next read method opens a
     * new one. SQLiteDatabase.insert reports a rejected row by returning -1 rather than throwing.
     */
    public void addAyah(AyatModel AyaH) {
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, AyaH.getID());
        values.put(KEY_SURA, AyaH.getSURAH());
        values.put(KEY_AYA, AyaH.getAYA());
        values.put(KEY_TXT, AyaH.getINDO_TRANSLATION());
        // Inserting Row
        db.insert(table_name, null, values);
        db.close();
    }


    /**
     * Runs only when the stored version is behind DATABASE_VERSION. The file is overwritten with
     * the asset copy, which discards rows added through addAyah and restores tables dropped by
     * deleteSelectedTable. The connection that runs this still reads the replaced file, so
     * createDataBase closes it afterwards. A lower DATABASE_VERSION than the stored one reaches
     * SQLiteOpenHelper's default onDowngrade instead, which throws.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("db-onUpgrade====>", "onUpgrade");

        if (newVersion > oldVersion) {
            Log.e("db-new version", "*******");
            // Context.deleteDatabase is given the full path here, and it removes the file before
            // copyDataBase writes the asset in its place.
            context.deleteDatabase(DB_PATH + DATABASE_NAME);
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
            // Read and cleared by createDataBase after its getWritableDatabase call.
            replaced = true;

        }
    }


    /**
     * Closes whichever connection the last method stored in db, which may already be closed.
     */
    public void CloseDB() {
        db.close();

    }
}
