/*
 * Runs one round of a four-choice quiz and hands the score to ResultActivity. onCreate reads the
 * chosen category and level from Preference, tags the four buttons "1" to "4" and shows the first
 * question. Each tap is scored against the current answer and advances the index i. After TIMER
 * milliseconds, nextquestion reloads the list through getDataForQuiz and shows item i. The fields
 * i, answered, correct_answer and the two counters are shared by the click handlers and
 * nextquestion, all on the main thread. When i reaches the list size, the activity finishes itself
 * and starts ResultActivity with the counts and the category.
 */
package com.pelveza.quranicquiz.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pelveza.quranicquiz.Db.QuizVariables;
import com.pelveza.quranicquiz.Db.Quran_DB;
import com.pelveza.quranicquiz.Extras.Preference;
import com.pelveza.quranicquiz.R;
import com.pelveza.quranicquiz.app.AnalyticsApp;

import java.io.IOException;
import java.util.ArrayList;

public class QuizViewActivity extends AppCompatActivity {

    /**
     * Questions for the current category and level; each getDataForQuiz call replaces it
     * wholesale, so it holds whatever the last query returned.
     */
    ArrayList<QuizVariables> quizlist = new ArrayList<>();

    Button btn_option1,btn_option2,btn_option3,btn_option4;
    TextView txt_question,txt_right,txt_question_no;


    /**
     * Index of the question to show next and, after each tap, the number of questions answered so
     * far; txt_question_no displays it.
     */
    int i=0;
    /** Set by the first tap on a question and cleared when the next one shows: one tap a question. */
    boolean answered=false;
    /**
     * Tag of the button holding the right option, copied from the current QuizVariables; a
     * button's tag is compared with it by equals, so only the values "1" to "4" can ever match.
     */
    String correct_answer="";
    /**
     * Delay in milliseconds between a tap and the next question, during which the green and red
     * backgrounds stay on screen.
     */
    private final int TIMER=500;
    Quran_DB dbhelper;
    InterstitialAd mInterstitialAd;
    /**
     * Read once in onCreate from the "Quiz" preferences; getDataForQuiz picks its query from these
     * two strings.
     */
    String category="",level="";
    /**
     * Running score for this round; each delayed nextquestion reads it when it runs, and at the
     * end it is passed on to ResultActivity.
     */
    int correct_count=0,wrong_count=0;

    private Toolbar toolbar;
    Typeface type_Al_Mushaf,type_Me_quran,type_Noorehuda,typePdms,type_Sche,type_qalam;
    int font_pref ;
    TextView toolbar_title,txt_quiztype;
    Bundle bundle = new Bundle();
    private AdView mAdView;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_view);


        toolbar = findViewById(R.id.toolbar);
        txt_quiztype = findViewById(R.id.txt_quiztype);
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);

        mTracker = ((AnalyticsApp) getApplication()).getDefaultTracker();
        mAdView = this.findViewById(R.id.adView);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_title=findViewById(R.id.toolbar_title);

        // Fonts are loaded once here; nextquestion sets type_Al_Mushaf on the question and
        // type_qalam on the four options each time a question is shown.
        type_Al_Mushaf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Al_Mushaf.ttf");
        type_Me_quran = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Me_quran.ttf");
        type_Noorehuda = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Noorehuda.ttf");
        typePdms = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/PDMS_Saleem_QuranFont-signed.ttf");
        type_Sche = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/ScheherazadeRegOT.ttf");
        type_qalam = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/qalam.ttf");

        font_pref = Preference.getMyIntPref("Selected Font","font",getApplicationContext());

        category=Preference.getMyStringPref("Quiz","category",getApplicationContext());
        level=Preference.getMyStringPref("Quiz","level",getApplicationContext());
        // A "Guess" category is titled "Guess Surah"; any other, e.g. "Ayah", becomes "Ayah
        // Missing".
        if (category.equals("Guess")) {
            toolbar_title.setText(category + " Surah");
            txt_quiztype.setText(category + " Surah");
        }
        else
        {
            toolbar_title.setText(category + " Missing");
            txt_quiztype.setText(category + " Missing");
        }

        btn_option1= findViewById(R.id.btn_option1);
        // The tags "1" to "4" are what each click compares with correct_answer and what
        // RightOption switches on, so they must match the answer values stored with the questions.
        btn_option1.setTag("1");

        btn_option2= findViewById(R.id.btn_option2);
        btn_option2.setTag("2");

        btn_option3= findViewById(R.id.btn_option3);
        btn_option3.setTag("3");

        btn_option4= findViewById(R.id.btn_option4);
        btn_option4.setTag("4");

        txt_question= findViewById(R.id.txt_question);
        txt_right= findViewById(R.id.txt_right);
        txt_question_no= findViewById(R.id.txt_question_no);


        // The helper comes from getInstance; getDataForQuiz calls createDataBase and close on it
        // for every load.
        dbhelper=Quran_DB.getInstance(QuizViewActivity.this);

        // Shows question 0 with zero counts; if the first load yields an empty list, 0 < 0 fails
        // and the round ends at once, opening ResultActivity with 0 and 0.
        nextquestion(correct_count,wrong_count);


        btn_option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A second tap within the TIMER window, on this or any other button, is ignored,
                // so each question scores once and schedules only one nextquestion.
                if (answered) return;
                answered=true;
                // Correct: this button turns green and txt_right shows the new count. Wrong: it
                // turns red, RightOption marks the right button, and only wrong_count rises, with
                // no text updated.
                if (btn_option1.getTag().equals(correct_answer)) {
                    btn_option1.setBackgroundResource(R.drawable.icon_ingame_correct);
                    correct_count++;
                    txt_right.setText(String.valueOf(correct_count));
                }
                else
                {
                    btn_option1.setBackgroundResource(R.drawable.icon_ingame_wrong);
                    RightOption();
                    wrong_count++;
                }


                // timer for next word
                i++;
                // i now counts answered questions, e.g. 1 after the first tap, and is also the
                // index nextquestion will show.
                txt_question_no.setText(String.valueOf(i));
                final Handler handler = new Handler();
                // The Runnable reads correct_count and wrong_count when it runs, not when it is
                // posted; a Handler created on the click thread posts to the main looper, so
                // nextquestion runs on the UI thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextquestion(correct_count,wrong_count);
                    }
                }, TIMER);

            }

        });

        // Same handling as option 1, for the button tagged "2".
        btn_option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (answered) return;
                answered=true;
                if (btn_option2.getTag().equals(correct_answer)) {
                    btn_option2.setBackgroundResource(R.drawable.icon_ingame_correct);
                    correct_count++;
                    txt_right.setText(String.valueOf(correct_count));
                }
                else
                {
                    btn_option2.setBackgroundResource(R.drawable.icon_ingame_wrong);
                    RightOption();
                    wrong_count++;
                }


                // timer for next word
                i++;
                txt_question_no.setText(String.valueOf(i));
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextquestion(correct_count,wrong_count);
                    }
                }, TIMER);

            }

        });

        // Same handling as option 1, for the button tagged "3".
        btn_option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (answered) return;
                answered=true;
                if (btn_option3.getTag().equals(correct_answer)) {
                    btn_option3.setBackgroundResource(R.drawable.icon_ingame_correct);
                    correct_count++;
                    txt_right.setText(String.valueOf(correct_count));
                }
                else
                {
                    btn_option3.setBackgroundResource(R.drawable.icon_ingame_wrong);
                    RightOption();
                    wrong_count++;
                }


                // timer for next word
                i++;
                txt_question_no.setText(String.valueOf(i));
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextquestion(correct_count,wrong_count);
                    }
                }, TIMER);

            }

        });

        // Same handling as option 1, for the button tagged "4".
        btn_option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (answered) return;
                answered=true;
                if (btn_option4.getTag().equals(correct_answer)) {
                    btn_option4.setBackgroundResource(R.drawable.icon_ingame_correct);
                    correct_count++;
                    txt_right.setText(String.valueOf(correct_count));
                }
                else
                {
                    btn_option4.setBackgroundResource(R.drawable.icon_ingame_wrong);
                    RightOption();
                    wrong_count++;
                }


                // timer for next word
                i++;
                txt_question_no.setText(String.valueOf(i));
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextquestion(correct_count,wrong_count);
                    }
                }, TIMER);

            }

        });



    }






    /**
     * Paints the button whose tag equals correct_answer green, so a wrong tap shows both the red
     * choice and the right one; an answer outside "1" to "4" paints nothing.
     */
    public void RightOption(){

        switch (correct_answer)
        {
            case "1":btn_option1.setBackgroundResource(R.drawable.icon_ingame_correct);
                break;
            case "2":btn_option2.setBackgroundResource(R.drawable.icon_ingame_correct);
                break;
            case "3":btn_option3.setBackgroundResource(R.drawable.icon_ingame_correct);
                break;
            case "4":btn_option4.setBackgroundResource(R.drawable.icon_ingame_correct);
                break;
        }

    }



    /**
     * Unless the screen is closing, resets all four buttons, reloads the question list and then
     * either shows question i or ends the round. correct and wrong are only passed on to
     * ResultActivity.
     */
    public void nextquestion(int correct,int wrong) {

        // After Back or Up the round is over: a question still pending from the last tap is dropped.
        if (isFinishing()) return;

        // Backgrounds are reset before loading so colours from the last tap never carry over to
        // the next question.
        btn_option1.setBackgroundResource(R.drawable.icon_ingame_option);
        btn_option2.setBackgroundResource(R.drawable.icon_ingame_option);
        btn_option3.setBackgroundResource(R.drawable.icon_ingame_option);
        btn_option4.setBackgroundResource(R.drawable.icon_ingame_option);

        // The list is reloaded from the database for every question and index i is applied to the
        // new list, so the order seen depends on what each query returns.
        getDataForQuiz();

        // With ten questions, taps move i from 0 to 10; the tenth tap's delayed call finds i == 10
        // and ends the round.
        if (i < quizlist.size()) {



            txt_question.setText(quizlist.get(i).getQUESTION());
            txt_question.setTypeface(type_Al_Mushaf);
            btn_option1.setText(quizlist.get(i).getOPTION1());
            btn_option1.setTypeface(type_qalam);
            btn_option2.setText(quizlist.get(i).getOPTION2());
            btn_option2.setTypeface(type_qalam);
            btn_option3.setText(quizlist.get(i).getOPTION3());
            btn_option3.setTypeface(type_qalam);
            btn_option4.setText(quizlist.get(i).getOPTION4());
            btn_option4.setTypeface(type_qalam);

            correct_answer=quizlist.get(i).getANSWER();
            // Cleared only once a question is shown, so the buttons stay locked through the TIMER
            // delay.
            answered=false;
        }

        else{


            // Disabled so that no tap can score while the screen is closing.
            btn_option1.setEnabled(false);
            btn_option2.setEnabled(false);
            btn_option3.setEnabled(false);
            btn_option4.setEnabled(false);


            // finish runs before ResultActivity starts, so this screen leaves the back stack and
            // Back from the results does not return to the finished round.
            finish();



            // This local Intent shadows the field i; Correct, Wrong and Category are the keys
            // ResultActivity reads.
            Intent i=new Intent(QuizViewActivity.this,ResultActivity.class);
            i.putExtra("Correct",correct);
            i.putExtra("Wrong",wrong);
            i.putExtra("Category",category);
            startActivity(i);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The toolbar's back icon arrives as android.R.id.home; finishing here also makes any
            // pending nextquestion return early through isFinishing.
            case android.R.id.home:

                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void admob_adds(){
    }

    private void showInterstitial() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    @Override
    public void onPause() {
        // mAdView is null-checked in each lifecycle method because findViewById returns null if
        // the layout has no adView.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        String activity = getLocalClassName();
        // Each resume reports a screen view named "Image~" plus the activity's local class name to
        // the analytics tracker.
        mTracker.setScreenName("Image~" + activity);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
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



    public void getDataForQuiz() {

        try {
            // A failing createDataBase only prints its IOException; the queries below still run.
            dbhelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Three categories times four levels give twelve queries. A category or level that matches
        // none leaves quizlist as it was, which on the first call is the empty list.
        switch (category) {

            case "Ayah":

                switch (level)
                {
                    case "beginner":
                        // The old list is cleared and the field then points at the list the query
                        // returns; close follows each query, so the helper is closed between
                        // questions.
                        quizlist.clear();
                        quizlist = dbhelper.getQuizBeginnerAyah();
                        dbhelper.close();
                        break;
                    case "intermediate":
                        quizlist.clear();
                        quizlist = dbhelper.getQuizIntermediateAyah();
                        dbhelper.close();
                        break;
                    case "advance":
                        quizlist.clear();
                        quizlist = dbhelper.getQuizAdvanceAyah();
                        dbhelper.close();
                        break;
                    case "madvance":
                        quizlist.clear();
                        quizlist = dbhelper.getQuizMAdvanceAyah();
                        dbhelper.close();
                        break;
                }
                break;






            // Same four levels as "Ayah", using the Word queries.
            case "Word":

                switch (level)
                {
                    case "beginner":
                        quizlist.clear();
                        quizlist = dbhelper.getQuizBeginnerWord();
                        dbhelper.close();
                        break;
                    case "intermediate":
                        quizlist.clear();
                        quizlist = dbhelper.getQuizIntermediateWord();
                        dbhelper.close();
                        break;
                    case "advance":
                        quizlist.clear();
                        quizlist = dbhelper.getQuizAdvanceWord();
                        dbhelper.close();
                        break;
                    case "madvance":
                        quizlist.clear();
                        quizlist = dbhelper.getQuizMAdvanceWord();
                        dbhelper.close();
                        break;
                }

                break;



            // Same four levels again, using the Guess queries; only this category gets the "Surah"
            // titles.
            case "Guess":

                switch (level)
                {
                    case "beginner":
                        quizlist.clear();
                        quizlist = dbhelper.getQuizBeginnerGuess();
                        dbhelper.close();
                        break;
                    case "intermediate":
                        quizlist.clear();
                        quizlist = dbhelper.getQuizIntermediateGuess();
                        dbhelper.close();
                        break;
                    case "advance":
                        quizlist.clear();
                        quizlist = dbhelper.getQuizAdvanceGuess();
                        dbhelper.close();
                        break;
                    case "madvance":
                        quizlist.clear();
                        quizlist = dbhelper.getQuizMAdvanceGuess();
                        dbhelper.close();
                        break;
                }

                break;




        }


    }




}
