/*
 * Shows a finished quiz's score: the level number read from preferences, a fixed total of 10, the
 * correct and wrong counts taken from the fragment arguments, and a progress bar and percentage
 * derived from the correct count.
 */
package com.pelveza.quranicquiz.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelveza.quranicquiz.Extras.Preference;
import com.pelveza.quranicquiz.R;

public class FragmentResult extends Fragment {

    ProgressBar main_timer_progress;
    TextView txt_total_question, txt_correct, txt_wrong, txt_level, txt_percent;
    int correct_ans = 0, wrong_ans = 0;
    String level = "";
    private Activity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_result, container, false);

        txt_total_question = v.findViewById(R.id.txt_total_question);
        txt_correct = v.findViewById(R.id.txt_correct);
        txt_wrong = v.findViewById(R.id.txt_wrong);
        txt_level = v.findViewById(R.id.txt_level);
        txt_percent = v.findViewById(R.id.txt_percent);

        level = Preference.getMyStringPref("Quiz", "level", getActivity());

        // Maps level names to 1, 2 or 3. Any other value leaves txt_level with its layout text.
        switch (level) {
            case "beginner":
                txt_level.setText("1");
                break;
            case "intermediate":
                txt_level.setText("2");
                break;
            case "advance":
                txt_level.setText("3");
                break;
        }

        txt_total_question.setText("10");


        // Arguments must be set before the view is created. With none, getArguments returns null
        // and the getInt call below throws.
        Bundle bundle = this.getArguments();
        correct_ans = bundle.getInt("Correct", 0);
        wrong_ans = bundle.getInt("Wrong", 0);

        txt_correct.setText(String.valueOf(correct_ans));
        txt_wrong.setText(String.valueOf(wrong_ans));

        main_timer_progress = v.findViewById(R.id.progress);
        main_timer_progress.setProgress(correct_ans);
        // Appending "0 %" turns the correct count into a percentage of ten questions: 7 correct
        // gives "70 %", and 10 gives "100 %".
        txt_percent.setText(correct_ans + "0 %");

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }
}
