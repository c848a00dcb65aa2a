/*
 * Before each test, opens the settings list from MainActivity; each test then clicks a row by
 * position and checks its effect. The rows are 0 language, 1 font sheet, 2 About, 3 share and 4
 * rate. Results are mostly read off the application's queue of started activities or the latest
 * dialog without running the target. About is the exception: startNext launches it so that its Up
 * button can be tried.
 */
package com.pelveza.quranicquiz;

import static com.pelveza.quranicquiz.TestSupport.clickRow;
import static com.pelveza.quranicquiz.TestSupport.nextStarted;
import static com.pelveza.quranicquiz.TestSupport.start;
import static com.pelveza.quranicquiz.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelveza.quranicquiz.Activities.AboutActivity;
import com.pelveza.quranicquiz.Activities.MainActivity;
import com.pelveza.quranicquiz.Extras.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set by openSettings; clickRow lays it out before each click so that its rows have views.
     */
    private ListView settings;

    @Before
    public void openSettings() throws Exception {
        TestSupport.newDatabaseHelper();
        MainActivity main = start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fromNotification", "no"));
        // idle() lets the settings fragment come up before R.id.list is looked up in the activity.
        main.findViewById(R.id.btn_settings).performClick();
        TestSupport.idle();
        settings = main.findViewById(R.id.list);
    }

    @Test
    public void languageRowOpensTheLanguageScreenFromSettings() {
        clickRow(settings, 0);
        Intent intent = nextStarted();
        assertEquals("com.pelveza.quranicquiz.Activities.LanguageActivity", intent.getComponent().getClassName());
        assertEquals("FragmentSettings", intent.getStringExtra("From"));
    }

    @Test
    public void fontSheetHighlightsTheStoredFontAndStoresATappedOne() {
        // Stores 2 first, so the highlight must come from storage and not from a default.
        Preference.setMyIntPref("Selected Font", "font", RuntimeEnvironment.getApplication(), 2);
        clickRow(settings, 1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's layout is the first child of the content frame; its six children are the
        // font rows.
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(6, rows.getChildCount());
        int highlight = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.prayer_bg_color);
        for (int i = 0; i < 6; i++) {
            // A row counts as highlighted only when its background is a ColorDrawable of exactly
            // the highlight color; only row 2, the stored one, may match.
            boolean highlighted = rows.getChildAt(i).getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) rows.getChildAt(i).getBackground()).getColor() == highlight;
            assertEquals(i == 2, highlighted);
        }

        // Tapping row 4 must both store 4 and dismiss the sheet.
        rows.getChildAt(4).performClick();
        assertEquals(4, Preference.getMyIntPref("Selected Font", "font", RuntimeEnvironment.getApplication()));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aboutRowOpensTheAboutScreenAndUpClosesIt() throws Exception {
        clickRow(settings, 2);
        AboutActivity about = (AboutActivity) startNext();
        assertEquals("About", ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
        // android.R.id.home is the toolbar's Up item, which should finish the screen.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void tellAFriendSharesTheAppAddress() {
        clickRow(settings, 3);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text sits in the intent wrapped inside the ACTION_CHOOSER intent, under
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Quranic Quiz: https://play.google.com/store/apps/details?id=com.pelveza.quranicquiz",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Registers one fake activity for a VIEW intent on uri, so the package manager reports that
     * something can open it.
     */
    private static void handledBy(String packageName, Uri uri) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = packageName;
        handler.activityInfo.name = packageName + ".View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), handler);
    }

    @Test
    public void rateOpensTheStoreAppElseTheWebPage() {
        Uri market = Uri.parse("market://details?id=com.pelveza.quranicquiz");
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.pelveza.quranicquiz");
        // With checking on, startActivity throws ActivityNotFoundException when nothing resolves,
        // which is what lets the rate row's fallback path run.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handledBy("browser", web);
        handledBy("store", market);
        clickRow(settings, 4);
        assertEquals(market, nextStarted().getData());

        // With the store handler removed, only the web address resolves, so the second click must
        // start the web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removeResolveInfosForIntent(new Intent(Intent.ACTION_VIEW, market), "store");
        clickRow(settings, 4);
        assertEquals(web, nextStarted().getData());
    }
}
