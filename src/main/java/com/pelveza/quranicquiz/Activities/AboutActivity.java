/*
 * Shows the about layout under a toolbar with a back icon, writes the title into the layout's own
 * title view, and finishes when the toolbar's home button is pressed.
 */
package com.pelveza.quranicquiz.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelveza.quranicquiz.R;

/**
 * About screen: the app's name and what it does. Up and Back close it.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // With the toolbar set as the action bar, taps on this navigation icon arrive in
        // onOptionsItemSelected as android.R.id.home.
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // The action bar's own title is hidden because toolbar_title in the layout carries the
        // text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.about_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up only closes this screen; any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
