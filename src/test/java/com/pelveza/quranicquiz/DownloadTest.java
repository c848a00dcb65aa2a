/*
 * Robolectric tests for downloading a translation. Each test opens the surah view at position 1,
 * follows its share menu item to the language screen, and serves translation files from
 * stubs/server through a local HTTP server that tearDown stops. Tapping a language that is not
 * installed brings up a dialog, and its positive button starts a download on a background thread
 * whose outcome shows as a toast. The tests then check the stored language preferences, whether
 * the translation table exists and what the surah view shows.
 */
package com.pelveza.quranicquiz;

import static com.pelveza.quranicquiz.TestSupport.idle;
import static com.pelveza.quranicquiz.TestSupport.laidOut;
import static com.pelveza.quranicquiz.TestSupport.start;
import static com.pelveza.quranicquiz.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelveza.quranicquiz.Activities.LanguageActivity;
import com.pelveza.quranicquiz.Activities.SurahViewActivity;
import com.pelveza.quranicquiz.Db.Quran_DB;
import com.pelveza.quranicquiz.Extras.Preference;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import translations.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Row position of German in the language list, used both to tap its checkbox and to find its
     * delete icon.
     */
    private static final int GERMAN = 4;
    private HttpServer server;
    private LanguageActivity language;

    @Before
    public void setUp() throws Exception {
        TestSupport.newDatabaseHelper();
        // A fresh server for every test, so a test that stops or replaces it leaves the next test
        // unaffected.
        server = TranslationServer.start(Paths.get("stubs/server"));
        SurahViewActivity surah = start(SurahViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SurahViewActivity.class).putExtra("position", 1));
        // The share item on the surah view starts the language screen, and startNext then creates
        // that screen.
        shadowOf(surah).clickMenuItem(R.id.action_share);
        language = (LanguageActivity) startNext();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private View row(int position) {
        // laidOut gives the list its child views; getChildAt counts from the first visible row, so
        // these positions assume the list is at the top.
        return laidOut(language.findViewById(R.id.languages_listview)).getChildAt(position);
    }

    /** Taps a language that is not installed and answers the dialog with the given button. */
    private void tapAndAnswer(int position, int button) {
        row(position).findViewById(R.id.language_checkbox).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** The download runs on a background thread: waits until its result shows as a toast. */
    private static String toastAfterDownload() throws InterruptedException {
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            // Idling lets the main thread run the toast that the background download posts; 200
            // tries of 50 ms allow about 10 seconds before giving up.
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean tableExists(String table) {
        return Quran_DB.getInstance(RuntimeEnvironment.getApplication()).isTableExists(table, true);
    }

    @Test
    public void aDownloadedTranslationShowsInTheSurahView() throws Exception {
        tapAndAnswer(GERMAN, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Download complete", toastAfterDownload());
        // A finished download also makes the new table the selected translation.
        assertEquals("table_german", Preference.getMyStringPref("SelectLanguage", "Lang_Table", language));

        // Back on the language screen starts the surah view again, and startNext picks up that new
        // instance, which now reads table_german.
        language.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        SurahViewActivity surah = (SurahViewActivity) startNext();
        ListView ayat = laidOut(surah.findViewById(R.id.listView));
        assertEquals("1. Im Namen Gottes, des Allerbarmers, des Barmherzigen.",
                ((TextView) ayat.getChildAt(0).findViewById(R.id.txt_translation)).getText().toString());
        // Surah 1 still has seven rows with the German table in place.
        assertEquals(7, ayat.getAdapter().getCount());
    }

    @Test
    public void aDownloadSentWithoutItsLengthCompletes() throws Exception {
        // The replacement server sends a response length of 0, which HttpServer takes as a body of
        // unknown length sent in chunks, so the download gets no Content-Length to go by.
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Maps the request path to a file under stubs/server by dropping the leading slash.
            byte[] body = Files.readAllBytes(Paths.get("stubs/server").resolve(exchange.getRequestURI().getPath().substring(1)));
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The new server listens on a newly picked port, and http.proxyPort is updated to that
        // port.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));

        tapAndAnswer(GERMAN, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Download complete", toastAfterDownload());
        assertTrue(tableExists("table_german"));
    }

    @Test
    public void theDeleteIconDropsTheTranslationAndRestoresEnglish() throws Exception {
        tapAndAnswer(GERMAN, DialogInterface.BUTTON_POSITIVE);
        toastAfterDownload();
        View delete = row(GERMAN).findViewById(R.id.img_delete_language);
        // Once a translation is installed, its row shows a delete icon.
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        assertEquals("Language has been deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(tableExists("table_german"));
        // Deleting the selected translation sets the table back to translation_eng and the
        // language index back to 0.
        assertEquals("translation_eng", Preference.getMyStringPref("SelectLanguage", "Lang_Table", language));
        assertEquals(0, Preference.getMyIntPref("Selected Language", "Lang", language));
    }

    @Test
    public void cancelOrAFailedDownloadLeavesEnglish() throws Exception {
        tapAndAnswer(GERMAN, DialogInterface.BUTTON_NEGATIVE);
        // Cancel leaves the row unchecked and starts nothing, so no toast appears.
        assertFalse(((CheckBox) row(GERMAN).findViewById(R.id.language_checkbox)).isChecked());
        assertEquals(0, ShadowToast.shownToastCount());

        // With the server stopped the request fails, which gives the network error toast instead
        // of a table.
        server.stop(0);
        tapAndAnswer(GERMAN, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Some Network Issue, try downloading again", toastAfterDownload());
        assertFalse(tableExists("table_german"));
        assertEquals("translation_eng", Preference.getMyStringPref("SelectLanguage", "Lang_Table", language));
        assertEquals(0, Preference.getMyIntPref("Selected Language", "Lang", language));
        // A failed download also closes the language screen.
        assertTrue(language.isFinishing());
    }
}
