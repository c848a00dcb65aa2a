/*
 * Runs the splash for 2 s of looper time and checks that it queued MainActivity with
 * fromNotification "no" and is finishing. It then starts MainActivity from that same intent and
 * checks that the surah list is filled from the database that setUp's reset helper opens. The list
 * is laid out by hand so that its row views exist.
 */
package com.pelveza.quranicquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.pelveza.quranicquiz.Activities.MainActivity;
import com.pelveza.quranicquiz.Activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.newDatabaseHelper();
    }

    @Test
    public void splashOpensMainScreenWithSurahListFromDatabase() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts the next screen only after a delay, so the clock must move forward;
        // setup() alone leaves the start queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("no", next.getStringExtra("fromNotification"));
        assertEquals(true, splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.surahList);
        // The test database yields three rows, and the one at position 1 must read Al-Baqarah.
        assertEquals(3, list.getAdapter().getCount());
        // A ListView creates no child views until it is measured and laid out; without this,
        // getChildAt(1) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(1).findViewById(R.id.txt_surah_name);
        assertEquals("Al-Baqarah", name.getText().toString());
    }
}
