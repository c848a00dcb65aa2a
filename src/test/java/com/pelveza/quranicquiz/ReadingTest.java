/*
 * Robolectric tests for reading: the surah list on the main screen, the surah view with its
 * Arabic, transliteration and translation rows, and the language screen that picks the
 * translation. The chosen language is shared through the "SelectLanguage" and "Selected Language"
 * preferences and through an "updateLanguage" local broadcast that an open surah view listens for.
 * Several tests also check that no database connection or cursor is left open after a screen
 * loads.
 */
package com.pelveza.quranicquiz;

import static com.pelveza.quranicquiz.TestSupport.clickRow;
import static com.pelveza.quranicquiz.TestSupport.idle;
import static com.pelveza.quranicquiz.TestSupport.laidOut;
import static com.pelveza.quranicquiz.TestSupport.nextStarted;
import static com.pelveza.quranicquiz.TestSupport.start;
import static com.pelveza.quranicquiz.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelveza.quranicquiz.Activities.LanguageActivity;
import com.pelveza.quranicquiz.Activities.MainActivity;
import com.pelveza.quranicquiz.Activities.SurahViewActivity;
import com.pelveza.quranicquiz.Extras.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.newDatabaseHelper();
    }

    /**
     * The surah view takes the surah to show from the "position" extra; 1 gives the surah whose
     * first verse is "In the name of God", and 2 gives Al-Baqarah.
     */
    private static Intent surah(int position) {
        return new Intent(RuntimeEnvironment.getApplication(), SurahViewActivity.class).putExtra("position", position);
    }

    private static TextView rowText(ListView list, int row, int id) {
        return laidOut(list).getChildAt(row).findViewById(id);
    }

    private static int menuIcon(SurahViewActivity activity) {
        // Resource id of the first action bar item's icon, which changes with the chosen
        // translation, e.g. eng or urdu.
        return shadowOf(activity.menu.getItem(0).getIcon()).getCreatedFromResId();
    }

    @Test
    public void tappingASurahRowOpensThatSurah() throws Exception {
        MainActivity main = start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fromNotification", "no"));
        ListView list = main.findViewById(R.id.surahList);
        // Filling the list leaves no database connection open.
        assertEquals(0, TestSupport.openConnections());
        // Row 1 is the second surah; its rukus count is shown with a leading space in brackets.
        assertEquals(" (40)", rowText(list, 1, R.id.txt_rukus).getText().toString());
        ImageView image = list.getChildAt(1).findViewById(R.id.surah_name_image);
        assertEquals(R.drawable.sura_2, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Rows count from zero, so row 2 opens the third surah.
        clickRow(list, 2);
        SurahViewActivity view = (SurahViewActivity) startNext();
        assertEquals("Surah Aal-Imran", ((TextView) view.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(0, TestSupport.openConnections());
        // No CloseGuard error mentions a cursor, so each cursor the two screens used was closed.
        assertTrue(ShadowCloseGuard.getErrors().stream().noneMatch(e -> e.getMessage().contains("Cursor")));
    }

    @Test
    public void surahViewShowsArabicTransliterationAndEnglishAndSendsAScreenView() {
        SurahViewActivity activity = start(SurahViewActivity.class, surah(2));
        ListView list = activity.findViewById(R.id.listView);

        assertEquals("Surah Al-Baqarah", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Position 2 shows five rows in this database.
        assertEquals(5, list.getAdapter().getCount());
        CharSequence arabic = rowText(list, 1, R.id.txt_ayah).getText();
        assertTrue(arabic.toString().startsWith("ذلك الكتاب"));
        // The Arabic text carries exactly one ImageSpan.
        assertEquals(1, ((Spanned) arabic).getSpans(0, arabic.length(), ImageSpan.class).length);
        assertEquals("2. Dhalika l-kitabu la rayba fih, hudan li-l-muttaqin",
                rowText(list, 1, R.id.txt_transliteration).getText().toString());
        assertTrue(rowText(list, 1, R.id.txt_translation).getText().toString().startsWith("2. This is the Book"));
        // With no language chosen, the icon is the English one.
        assertEquals(R.drawable.eng, menuIcon(activity));
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("SurahViewActivity"));
    }

    @Test
    public void choosingUrduFromTheSurahViewShowsUrduThere() throws Exception {
        SurahViewActivity surah = start(SurahViewActivity.class, surah(1));
        shadowOf(surah).clickMenuItem(R.id.action_share);
        Intent languageIntent = nextStarted();
        // The surah view names itself in the "From" extra, which decides where the language screen
        // goes on leaving; the Settings case is tested below.
        assertEquals("SurahViewActivity", languageIntent.getStringExtra("From"));
        LanguageActivity language = start(LanguageActivity.class, languageIntent);

        ListView list = laidOut(language.findViewById(R.id.languages_listview));
        // Eleven languages, with English in row 0 checked by default.
        assertEquals(11, list.getAdapter().getCount());
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.language_checkbox)).isChecked());
        ImageView flag = list.getChildAt(10).findViewById(R.id.img_language_icon);
        assertEquals(R.drawable.flag_chinese, shadowOf(flag.getDrawable()).getCreatedFromResId());
        List<Intent> updates = new ArrayList<>();
        // Catches every "updateLanguage" broadcast, so the test can check that exactly one is
        // sent.
        LocalBroadcastManager.getInstance(language).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates.add(intent);
            }
        }, new IntentFilter("updateLanguage"));
        // Urdu in row 1 is already installed, so the tap selects it at once with no dialog: one
        // broadcast, a toast, and the table name and index 1 stored.
        list.getChildAt(1).findViewById(R.id.language_checkbox).performClick();
        idle();
        assertEquals(1, updates.size());
        assertEquals("Urdu is selected", ShadowToast.getTextOfLatestToast());
        assertEquals("translation_urdu", Preference.getMyStringPref("SelectLanguage", "Lang_Table", language));
        assertEquals(1, Preference.getMyIntPref("Selected Language", "Lang", language));

        // Back closes the language screen and starts a new surah view, which now reads
        // translation_urdu.
        language.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(language.isFinishing());
        SurahViewActivity again = (SurahViewActivity) startNext();
        TextView translation = rowText(again.findViewById(R.id.listView), 0, R.id.txt_translation);
        assertEquals("1. اللہ کے نام سے جو بڑا مہربان، نہایت رحم والا ہے۔", translation.getText().toString());
        // Urdu translation rows are aligned right.
        assertEquals(Gravity.RIGHT, translation.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(R.drawable.urdu, menuIcon(again));
    }

    @Test
    public void aClosedSurahViewNoLongerTakesLanguageUpdates() {
        ActivityController<SurahViewActivity> controller = Robolectric.buildActivity(SurahViewActivity.class, surah(1)).setup();
        // An array so the anonymous observer can change the count.
        int[] changes = {0};
        ((ListView) controller.get().findViewById(R.id.listView)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        LocalBroadcastManager updates = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // While the view is open, the broadcast refreshes the adapter once.
        updates.sendBroadcast(new Intent("updateLanguage"));
        idle();
        // After destroy the receiver is gone, so the second broadcast must leave the count at 1.
        controller.pause().stop().destroy();
        updates.sendBroadcast(new Intent("updateLanguage"));
        idle();
        assertEquals(1, changes[0]);
    }

    @Test
    public void aMissingChosenTableFallsBackToEnglish() {
        // Points the preference at a table that does not exist, so the view has to fall back to
        // translation_eng.
        Preference.setMyStringPref("SelectLanguage", "Lang_Table", RuntimeEnvironment.getApplication(), "table_german");
        SurahViewActivity activity = start(SurahViewActivity.class, surah(1));
        assertEquals("1. In the name of God, the Most Gracious, the Most Merciful.",
                rowText(activity.findViewById(R.id.listView), 0, R.id.txt_translation).getText().toString());
    }

    @Test
    public void theStoredFontReachesTheAyahRows() {
        // Font index 3 selects the PDMS_Saleem font file for the Arabic text.
        Preference.setMyIntPref("Selected Font", "font", RuntimeEnvironment.getApplication(), 3);
        SurahViewActivity activity = start(SurahViewActivity.class, surah(1));
        TextView ayah = rowText(activity.findViewById(R.id.listView), 0, R.id.txt_ayah);
        assertEquals("fonts/PDMS_Saleem_QuranFont-signed.ttf",
                shadowOf(ayah.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void upFromTheLanguageScreenOpenedInSettingsJustClosesIt() {
        LanguageActivity language = start(LanguageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class).putExtra("From", "FragmentSettings"));
        // Opened from Settings, Up only finishes the screen and starts nothing, so nextStarted
        // returns null.
        shadowOf(language).clickMenuItem(android.R.id.home);
        assertTrue(language.isFinishing());
        assertEquals(null, nextStarted());
    }
}
