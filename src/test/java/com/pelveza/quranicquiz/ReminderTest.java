/*
 * Checks the daily reminder from alarm to screen under Robolectric. MainActivity, started with
 * fromNotification "no", shows FragmentLearning and leaves a repeating alarm whose PendingIntent
 * is aimed at MyScheduledReceiver. Firing that alarm posts a notification whose tap intent carries
 * "yes", and starting MainActivity with that intent shows FragmentQuiz. A second test sends
 * broadcasts straight to the receiver to show that another action posts no notification while
 * ACTION_ALARM_RECEIVER posts one. setUp drops the cached database helper before each test,
 * because each test gets a new data folder.
 */
package com.pelveza.quranicquiz;

import static com.pelveza.quranicquiz.TestSupport.idle;
import static com.pelveza.quranicquiz.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pelveza.quranicquiz.Activities.MainActivity;
import com.pelveza.quranicquiz.Extras.AppConfig;
import com.pelveza.quranicquiz.Extras.MyScheduledReceiver;
import com.pelveza.quranicquiz.Fragment.FragmentLearning;
import com.pelveza.quranicquiz.Fragment.FragmentQuiz;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * The same Application that the activities and the receiver run in, so the alarm and
     * notification services read here are the shadowed ones they used.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.newDatabaseHelper();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private MainActivity main(String fromNotification) {
        return start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("fromNotification", fromNotification));
    }

    @Test
    public void theMainScreenSchedulesTheDailyReminderAndItOpensTheQuiz() throws Exception {
        // Taken before MainActivity schedules the alarm, so the trigger must fall strictly after
        // it and at most one day later. For example, at 23:00 with an alarm hour of 9, the next
        // trigger is 9:00 the following day, 10 hours ahead.
        long now = Calendar.getInstance().getTimeInMillis();
        MainActivity main = main("no");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentLearning);

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Joins hour, minute, second and millisecond into one string so that a failure shows every
        // field at once. The trigger must land exactly on AppConfig.ALARM_HOUR in the local time
        // zone, with the rest at zero.
        assertEquals(AppConfig.ALARM_HOUR + ":0:0:0", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE)
                + ":" + at.get(Calendar.SECOND) + ":" + at.get(Calendar.MILLISECOND));
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // The request code and the saved action tie this alarm to the app's own PendingIntent and
        // to the receiver's action.
        assertEquals(AppConfig.requestID, shadowOf(alarm.operation).getRequestCode());
        assertEquals(MyScheduledReceiver.ACTION_ALARM_RECEIVER, shadowOf(alarm.operation).getSavedIntent().getAction());

        // send() delivers the broadcast, and idle() runs the receiver on the main looper before
        // the notifications are read. get(0) throws if nothing was posted.
        alarm.operation.send();
        idle();
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(AppConfig.NOTIFICATION_TITLE, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AppConfig.NOTIFICATION_MESSAGE, notification.extras.getString(Notification.EXTRA_TEXT));

        // The content intent's saved intent is the one a tap on the notification would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("yes", tap.getStringExtra(AppConfig.FROM_NOTIFICATION));
        MainActivity fromReminder = start(MainActivity.class, tap);
        assertTrue(fromReminder.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentQuiz);
    }

    @Test
    public void anotherActionPostsNothing() {
        // setClass makes the intent explicit, so the receiver gets it whatever its action, and the
        // receiver has to filter on the action itself. The later broadcast to the same receiver
        // proves it runs, so the zero count comes from the action.
        app.sendBroadcast(new Intent("OTHER_ACTION").setClass(app, MyScheduledReceiver.class));
        idle();
        assertEquals(0, shadowOf(notifications()).size());
        app.sendBroadcast(new Intent(MyScheduledReceiver.ACTION_ALARM_RECEIVER).setClass(app, MyScheduledReceiver.class));
        idle();
        assertNotNull(shadowOf(notifications()).getNotification(0));
    }
}
