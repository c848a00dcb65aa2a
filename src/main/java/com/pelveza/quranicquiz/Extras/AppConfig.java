/*
 * Holds app-wide constants in one place: asset paths of typefaces, a time of day split into hour,
 * minute and second, a request code, notification strings and an intent-extra key, per-language
 * table names and remote JSON translation URLs. MyScheduledReceiver reads the notification title
 * and message from here. FragmentLearning loads its typefaces from the FONT_ paths.
 */
package com.pelveza.quranicquiz.Extras;

public class AppConfig {
    /**
     * Paths are relative to the app's assets folder, as Typeface.createFromAsset expects. FONT1
     * and FONT_PDMS hold the same path, as do FONT3 and FONT_ALMUSHAF, so renaming one of those
     * font files means changing both constants.
     */
    public static final String ENG_FONT = "fonts/OpenSans-Regular.ttf";
    public static final String FONT1 = "fonts/PDMS_Saleem_QuranFont-signed.ttf";
    public static final String FONT2 = "fonts/DejaVuSans.ttf";

    public static final String FONT3 = "fonts/Al_Mushaf.ttf";
    public static final String FONT4 = "fonts/Mcs_Swer_Al_Quran_3.ttf";

    public static final String FONT_ALMUSHAF = "fonts/Al_Mushaf.ttf";
    public static final String FONT_MEQURAN = "fonts/Me_quran.ttf";
    public static final String FONT_NOOREHUDA = "fonts/Noorehuda.ttf";
    public static final String FONT_PDMS = "fonts/PDMS_Saleem_QuranFont-signed.ttf";
    public static final String FONT_QALAM = "fonts/qalam.ttf";
    public static final String FONT_SCHEHERAZADE = "fonts/ScheherazadeRegOT.ttf";

    /**
     * Read together, these three values give 10:00:00.
     */
    public static final int ALARM_HOUR = 10;
    public static final int ALARM_MINUTES = 0;
    public static final int ALARM_SECONDS = 0;
    public static final int requestID = 1001;

    /**
     * MyScheduledReceiver puts its extra under the literal key "fromNotification" rather than this
     * constant, so the two must be kept equal by hand.
     */
    public static String FROM_NOTIFICATION = "fromNotification";
    public static String NOTIFICATION_TITLE = "Quranic Quiz";
    public static String NOTIFICATION_MESSAGE = "Have you taken quiz today?";

    /**
     * English and Urdu use a translation_ prefix while every other name uses table_, so code that
     * builds a table name from a language word cannot rely on one pattern.
     */
    public static final String TABLE_ENGLISH = "translation_eng";
    public static final String TABLE_URDU = "translation_urdu";
    public static final String TABLE_RUSSIAN = "table_russian";
    public static final String TABLE_CHINESE = "table_chinese";
    public static final String TABLE_GERMAN = "table_german";
    public static final String TABLE_HINDI = "table_hindi";
    public static final String TABLE_MALAYSIAN = "table_malaysian";
    public static final String TABLE_NORWEGIAN = "table_norwegian";

    public static final String TABLE_BENGALI = "table_bengali";
    public static final String TABLE_NIGERIAN = "table_nigerian";
    public static final String TABLE_INDONESIAN = "table_indonesian";


    /**
     * One remote JSON source per language. English, Urdu and Indonesian have table names above but
     * no URL here.
     */
    public static final String url_nigerian_hausa = "http://translations.example/quran/translations/3_hausa_gumi.json";
    public static final String url_bengali = "http://translations.example/quran/translations/1_bangali_hoque.json";
    public static final String url_russian = "http://translations.example/quran/translations/7_russian_abuadel.json";
    public static final String url_hindi = "http://translations.example/quran/translations/4_hindi_farooq.json";
    public static final String url_german = "http://translations.example/quran/translations/2_german_aburida.json";
    public static final String url_norway = "http://translations.example/quran/translations/6_norway_berg.json";
    public static final String url_chinese = "http://translations.example/quran/translations/8_chines_jian.json";
    public static final String url_malaysian = "http://translations.example/quran/translations/5_malaysian_basmeih.json";
}
