package com.pelveza.quranicquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.pelveza.quranicquiz.Db.Quran_DB;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Plays Android's part for the tests: runs what is queued on the main thread and starts the
 * activity that the app asked for.
 */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * The app keeps one database helper for its whole life, but each test gets a new data folder:
     * forget the helper of the test before.
     */
    static void newDatabaseHelper() throws ReflectiveOperationException {
        Field instance = Quran_DB.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** How many connections to the app's database are open now. */
    @SuppressWarnings("unchecked")
    static long openConnections() throws ReflectiveOperationException {
        Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
        active.setAccessible(true);
        String path = RuntimeEnvironment.getApplication().getDatabasePath("qurandb").getPath();
        return ((List<SQLiteDatabase>) active.invoke(null)).stream().filter(db -> db.isOpen() && path.equals(db.getPath())).count();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the activity that the app started last, taken off the queue. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the app started last, as Android would. */
    static Activity startNext() throws ClassNotFoundException {
        Intent intent = nextStarted();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Lays the list out tall enough for every row to have its view. */
    static ListView laidOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    static void clickRow(ListView list, int position) {
        laidOut(list);
        list.performItemClick(list.getChildAt(position), position, 0);
        idle();
    }
}
