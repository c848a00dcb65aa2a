/*
 * Shows the score of a finished round and offers replay and sharing. The counts and the category
 * arrive as Intent extras from QuizViewActivity, while the level is read again from the "Quiz"
 * preferences. The total is fixed at 10, and the percentage is derived from the correct count.
 * Replay finishes this screen and starts QuizViewActivity anew; that activity reads the same
 * preferences and so repeats the same category and level.
 */
package com.pelveza.quranicquiz.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelveza.quranicquiz.Extras.Preference;
import com.pelveza.quranicquiz.R;

public class ResultActivity extends AppCompatActivity {

    TextView txt_total_question,txt_correct ,txt_wrong, txt_level, txt_percent, txt_category_text,txt_correction_percent;
    Button btn_share,btn_replay;
    private Toolbar toolbar;
    TextView toolbar_title;
    InterstitialAd mInterstitialAd;
    int correct_ans=0,wrong_ans=0;
    String level="", category = "";

    ProgressBar main_timer_progress;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mAdView = this.findViewById(R.id.adView);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_title=findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.back);





        txt_total_question=findViewById(R.id.txt_total_question);
        txt_correct=findViewById(R.id.txt_correct);
        txt_level=findViewById(R.id.txt_level);
        txt_percent=findViewById(R.id.txt_percent);
        txt_category_text=findViewById(R.id.txt_category_text);
        btn_share=findViewById(R.id.btn_share);
        btn_replay=findViewById(R.id.btn_replay);

        txt_correction_percent=findViewById(R.id.txt_correction_percent);

        btn_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finish comes first so this results screen is not left beneath the new round.
                finish();
                Intent i = new Intent(ResultActivity.this, QuizViewActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shares plain text through a chooser; both subject lines use EXTRA_SUBJECT, so
                // the later score sentence replaces the first and becomes the subject.
                final Intent share = new Intent(Intent.ACTION_SEND);

                String package_name = getPackageName();
                share.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Quranic Quiz (Powered by Example Studio)");
                share.putExtra(Intent.EXTRA_SUBJECT, "I have got " + correct_ans + " out of 10 in Quranic quiz. Test your quranic knowledge now");
                share.putExtra(Intent.EXTRA_TEXT, "Quranic Quiz: https://play.google.com/store/apps/details?id="+package_name);


                startActivity(Intent.createChooser(share, "Share via"));

            }
        });


        // The level is not passed as an extra, so it is taken from the same preference
        // QuizViewActivity used.
        level= Preference.getMyStringPref("Quiz","level",getApplicationContext());


        // Maps the level name to 1 to 4; any other value leaves txt_level with its layout text.
        switch (level)
        {
            case "beginner":
                txt_level.setText("1");
                break;
            case "intermediate":
                txt_level.setText("2");
                break;
            case "advance":
                txt_level.setText("3");
                break;
            case "madvance":
                txt_level.setText("4");
                break;
        }





        txt_total_question.setText("10");

        // Missing extras fall back to 0, e.g. when this screen is opened without them.
        correct_ans=getIntent().getIntExtra("Correct",0);
        wrong_ans=getIntent().getIntExtra("Wrong",0);
        category=getIntent().getStringExtra("Category");
        txt_correct.setText(String.valueOf(correct_ans));


        main_timer_progress=findViewById(R.id.progress);
        // The progress bar receives the raw correct count, from 0 to 10.
        main_timer_progress.setProgress(correct_ans);

        // The percent text is ten times the count: 7 gives "70 %", 10 gives "100 %" and 0 gives
        // "0 %". This is correct only for 10 questions.
        txt_percent.setText(correct_ans*10+" %");

        txt_correction_percent.setText("You got "+correct_ans+ " out of 10");


        // Same title rule as the quiz screen: "Guess" becomes "Guess Surah", and any other
        // category gains " Missing".
        if (category.equals("Guess")) {
            txt_category_text.setText(category + " Surah");
        }
        else
        {
            txt_category_text.setText(category + " Missing");
        }

    }





    private void showInterstitial() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    @Override
    public void onPause() {
        // Same null-guarded ad lifecycle as the quiz screen.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:

                // The quiz screen already finished itself, so closing here does not bring it back.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void admob_adds(){
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes this screen and is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
