/*
 * Runs one quiz session: it reads the chosen category and level from preferences, loads the
 * matching questions from the database, shows them one at a time on four option buttons, and hands
 * the final score to ResultActivity. Each button's tag ("1" to "4") is compared with the
 * question's answer string. A tap colors that button, raises a counter and the index i, then
 * schedules nextquestion half a second later. nextquestion resets the colors, reloads the list and
 * either shows question i or, once i runs past the list, starts ResultActivity. The answered flag,
 * i and both counters are shared by all four listeners.
 */
package com.pelveza.quranicquiz.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelveza.quranicquiz.Activities.ResultActivity;
import com.pelveza.quranicquiz.Db.QuizVariables;
import com.pelveza.quranicquiz.Db.Quran_DB;
import com.pelveza.quranicquiz.Extras.Preference;
import com.pelveza.quranicquiz.R;

import java.io.IOException;
import java.util.ArrayList;

public class FragmentQuizDetail extends Fragment {

    FragmentManager fragmentManager;
    FragmentResult fragmentResult;
    TextView txt_question;
    Button btn_option1, btn_option2, btn_option3, btn_option4;
    ArrayList<QuizVariables> quizlist = new ArrayList<>();
    /**
     * Index of the question on screen. Each accepted tap advances it before nextquestion runs, so
     * it also equals the number of questions answered so far.
     */
    int i = 0;
    /**
     * Holds the ANSWER of the current question, to be matched against a button tag "1" to "4"; it
     * stays empty until the first question loads.
     */
    String correct_answer = "";
    /** Set by the first tap on a question and cleared when the next one shows: one tap a question. */
    boolean answered = false;
    /**
     * Delay in milliseconds between a tap and the next question, during which the tapped button
     * keeps its green or red color.
     */
    private final int TIMER = 500;
    String category = "", level = "";

    private Activity activity;
    Quran_DB dbhelper;
    TextView txt_right, txt_wrong;
    /**
     * Running totals for this session. Each accepted tap raises exactly one of them, so their sum
     * always equals i.
     */
    int correct_count = 0, wrong_count = 0;
    Bundle bundle = new Bundle();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_quiz_detail, container, false);
        fragmentManager = getFragmentManager();
        fragmentResult = new FragmentResult();

        // These values must match the switch labels in getDataForQuiz exactly ("Ayah", "Word",
        // "Guess" as FragmentQuiz stores them, and "beginner", "intermediate", "advance"). Any
        // other value leaves the list empty.
        category = Preference.getMyStringPref("Quiz", "category", getActivity());
        level = Preference.getMyStringPref("Quiz", "level", getActivity());

        btn_option1 = v.findViewById(R.id.btn_option1);
        btn_option1.setTag("1");
        btn_option2 = v.findViewById(R.id.btn_option2);
        btn_option2.setTag("2");
        btn_option3 = v.findViewById(R.id.btn_option3);
        btn_option3.setTag("3");
        btn_option4 = v.findViewById(R.id.btn_option4);
        btn_option4.setTag("4");
        txt_question = v.findViewById(R.id.txt_question);
        txt_right = v.findViewById(R.id.txt_right);
        txt_right.setCompoundDrawablesWithIntrinsicBounds(R.drawable.correct_icon, 0, 0, 0);
        txt_wrong = v.findViewById(R.id.txt_wrong);
        txt_wrong.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wrong_icon, 0, 0, 0);

        // activity is set in onAttach, which the fragment lifecycle runs before onCreateView; if
        // the host context was not an Activity, it is still null here.
        dbhelper = Quran_DB.getInstance(activity);

        // Shows the first question (i is 0) before any listener is attached.
        nextquestion(correct_count, wrong_count);

        // The four listeners differ only in their button. The answered check lets only the first
        // tap on a question count. The tag match picks green (#72A817) or red (#A82417). The
        // counter and i change before the delayed nextquestion, so it sees the new values.
        btn_option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answered) return;
                answered = true;
                if (btn_option1.getTag().equals(correct_answer)) {
                    btn_option1.setBackgroundColor(Color.parseColor("#72A817"));
                    correct_count = correct_count + 1;
                } else {
                    btn_option1.setBackgroundColor(Color.parseColor("#A82417"));
                    wrong_count = wrong_count + 1;
                }
                // Incremented before the delay so the posted nextquestion shows the following
                // question; for example, after answering question 0, i becomes 1.
                i++;
                // A Handler created here uses the UI thread's looper and runs nextquestion after
                // TIMER. answered stays true until then, so taps during the delay are ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextquestion(correct_count, wrong_count);
                    }
                }, TIMER);

            }
        });

        btn_option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answered) return;
                answered = true;
                if (btn_option2.getTag().equals(correct_answer)) {
                    btn_option2.setBackgroundColor(Color.parseColor("#72A817"));
                    correct_count = correct_count + 1;
                } else {
                    btn_option2.setBackgroundColor(Color.parseColor("#A82417"));
                    wrong_count = wrong_count + 1;
                }
                i++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextquestion(correct_count, wrong_count);
                    }
                }, TIMER);
            }
        });

        btn_option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answered) return;
                answered = true;
                if (btn_option3.getTag().equals(correct_answer)) {
                    btn_option3.setBackgroundColor(Color.parseColor("#72A817"));
                    correct_count = correct_count + 1;
                } else {
                    btn_option3.setBackgroundColor(Color.parseColor("#A82417"));
                    wrong_count = wrong_count + 1;
                }
                i++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextquestion(correct_count, wrong_count);
                    }
                }, TIMER);
            }
        });

        btn_option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answered) return;
                answered = true;
                if (btn_option4.getTag().equals(correct_answer)) {
                    btn_option4.setBackgroundColor(Color.parseColor("#72A817"));
                    correct_count = correct_count + 1;
                } else {
                    btn_option4.setBackgroundColor(Color.parseColor("#A82417"));
                    wrong_count = wrong_count + 1;
                }
                i++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextquestion(correct_count, wrong_count);
                    }
                }, TIMER);
            }
        });
        return v;
    }


    /**
     * Paints the button whose tag equals correct_answer green; a value outside "1" to "4" matches
     * no case and leaves all buttons as they are.
     */
    public void RightOption() {
        switch (correct_answer) {
            case "1":
                btn_option1.setBackgroundColor(Color.parseColor("#72A817"));
                break;
            case "2":
                btn_option2.setBackgroundColor(Color.parseColor("#72A817"));
                break;
            case "3":
                btn_option3.setBackgroundColor(Color.parseColor("#72A817"));
                break;
            case "4":
                btn_option4.setBackgroundColor(Color.parseColor("#72A817"));
                break;
        }
    }


    /**
     * Restores every button to the default blue, reloads the question list, then either fills the
     * views from quizlist[i] or ends the quiz. With ten questions, i from 0 to 9 shows a question
     * and i = 10 starts ResultActivity. The correct and wrong arguments only feed the result
     * extras.
     */
    public void nextquestion(int correct, int wrong) {

        btn_option1.setBackgroundColor(Color.parseColor("#0277BD"));
        btn_option2.setBackgroundColor(Color.parseColor("#0277BD"));
        btn_option3.setBackgroundColor(Color.parseColor("#0277BD"));
        btn_option4.setBackgroundColor(Color.parseColor("#0277BD"));
        // Runs for every question, so the list is rebuilt from the database each time before it is
        // indexed.
        getDataForQuiz();
        if (i < quizlist.size()) {
            txt_question.setText(quizlist.get(i).getQUESTION());
            btn_option1.setText(quizlist.get(i).getOPTION1());
            btn_option2.setText(quizlist.get(i).getOPTION2());
            btn_option3.setText(quizlist.get(i).getOPTION3());
            btn_option4.setText(quizlist.get(i).getOPTION4());
            correct_answer = quizlist.get(i).getANSWER();
            // Taps are re-enabled only once the new question is on screen. On the end branch the
            // flag stays true, so no further taps count.
            answered = false;
        } else {
            // If the list is empty from the start, this branch runs on the very first call and the
            // result carries 0 correct and 0 wrong.
            Intent i = new Intent(getActivity(), ResultActivity.class);
            i.putExtra("Correct", correct);
            i.putExtra("Wrong", wrong);
            i.putExtra("Category", category);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Makes sure the database exists, then replaces quizlist with the question set for the
     * category and level pair and closes the helper. An IOException from createDataBase is only
     * printed, and the query below still runs.
     */
    public void getDataForQuiz() {
        try {
            dbhelper.createDataBase();

        } catch (IOException e) {
            e.printStackTrace();
        }
        switch (category) {
            // this is for Ayah level section
            case "Ayah":
                switch (level) {
                    case "beginner":
                        // clear empties the previous list object before the reference is swapped
                        // for the freshly queried one. Every branch closes the helper right after
                        // its query.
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
                }
                break;

            // this is for Word level section
            case "Word":
                switch (level) {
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
                }
                break;

            // this is for Guess level section
            case "Guess":
                switch (level) {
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
                }
                break;
        }
    }

    /**
     * Keeps the host Activity for the database helper lookup in onCreateView; a context that is
     * not an Activity leaves the field unset.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

}
