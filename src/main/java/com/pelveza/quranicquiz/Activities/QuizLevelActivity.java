/*
 * Turns the four level buttons into ways into the quiz. The tapped button's level code is written
 * to shared preferences before QuizViewActivity starts, and the intent carries no extra, so the
 * chosen level reaches the quiz only through that stored value. The toolbar title comes from the
 * caller's "Category_quiz" extra.
 */
package com.pelveza.quranicquiz.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelveza.quranicquiz.Extras.Preference;
import com.pelveza.quranicquiz.R;

/**
 * Level picker for the category named in the "Category_quiz" extra. Each level button saves its
 * level code under "level" in the "Quiz" prefs and starts QuizViewActivity.
 */
public class QuizLevelActivity extends AppCompatActivity {

    /**
     * Level codes in button order; QuizViewActivity and ResultActivity expect these exact strings.
     */
    private static final String[] LEVELS = {"beginner", "intermediate", "advance", "madvance"};
    /**
     * Paired with LEVELS by index, so both arrays must keep the same length and order: button i
     * stores LEVELS[i], e.g. btn_level3 stores "advance" and btn_level4 stores "madvance".
     */
    private static final int[] LEVEL_BUTTONS = {R.id.btn_level1, R.id.btn_level2, R.id.btn_level3,
            R.id.btn_level4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_level);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("Category_quiz"));

        for (int i = 0; i < LEVELS.length; i++) {
            // A final copy on each pass gives every anonymous listener its own level; the loop
            // index itself cannot be captured because it changes.
            final String level = LEVELS[i];
            findViewById(LEVEL_BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved before startActivity so the value is in place when the quiz screen is
                    // created; it overwrites whatever level an earlier pick stored.
                    Preference.setMyStringPref("Quiz", "level", getApplicationContext(), level);
                    startActivity(new Intent(QuizLevelActivity.this, QuizViewActivity.class));
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen and returns to the one below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
