package com.pelveza.quranicquiz.Activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelveza.quranicquiz.Extras.AppConfig;
import com.pelveza.quranicquiz.Extras.MyScheduledReceiver;
import com.pelveza.quranicquiz.Fragment.FragmentLearning;
import com.pelveza.quranicquiz.Fragment.FragmentQuiz;
import com.pelveza.quranicquiz.Fragment.FragmentSettings;
import com.pelveza.quranicquiz.R;

import java.util.Calendar;

/**
 * Main screen: shows one of the learning, quiz and settings sections, with a button for each. A
 * start from the reminder notification ("fromNotification" set to "yes") opens the quiz section;
 * any other start opens the learning section. Every start schedules the daily reminder.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.app_name);

        findViewById(R.id.btn_learning).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSection(new FragmentLearning());
            }
        });
        findViewById(R.id.btn_quiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSection(new FragmentQuiz());
            }
        });
        findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSection(new FragmentSettings());
            }
        });

        if ("yes".equals(getIntent().getStringExtra(AppConfig.FROM_NOTIFICATION))) {
            showSection(new FragmentQuiz());
        } else {
            showSection(new FragmentLearning());
        }
        scheduleReminder();
    }

    private void showSection(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Repeats every day from the next ALARM_HOUR:ALARM_MINUTES:ALARM_SECONDS. The same request code
     * and action replace the alarm set by an earlier start instead of adding another.
     */
    private void scheduleReminder() {
        Calendar now = Calendar.getInstance();
        Calendar calendar = (Calendar) now.clone();
        calendar.set(Calendar.HOUR_OF_DAY, AppConfig.ALARM_HOUR);
        calendar.set(Calendar.MINUTE, AppConfig.ALARM_MINUTES);
        calendar.set(Calendar.SECOND, AppConfig.ALARM_SECONDS);
        calendar.set(Calendar.MILLISECOND, 0);
        if (!calendar.after(now)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(this, MyScheduledReceiver.class);
        intent.setAction(MyScheduledReceiver.ACTION_ALARM_RECEIVER);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, AppConfig.requestID,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
