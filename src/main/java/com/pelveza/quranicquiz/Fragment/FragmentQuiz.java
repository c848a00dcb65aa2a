/*
 * Offers three quiz categories as buttons. Each button stores a category key in the "Quiz"
 * preference file and opens QuizLevelActivity with a longer string in an extra. fndialog shows a
 * four-level picker that stores a level key in the same file and opens QuizViewActivity. Every
 * write replaces the previous value under its key.
 */
package com.pelveza.quranicquiz.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelveza.quranicquiz.Activities.QuizLevelActivity;
import com.pelveza.quranicquiz.Activities.QuizViewActivity;
import com.pelveza.quranicquiz.Extras.Preference;
import com.pelveza.quranicquiz.R;

public class FragmentQuiz extends Fragment{
    private Activity activity;
    Dialog dialog;
    Button btn_word;
    Button btn_ayah;
    Button btn_guess;
    FragmentQuizDetail fragmentQuizDetail;
    FragmentManager fragmentManager;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_quiz, null);
        fragmentQuizDetail = new FragmentQuizDetail();
        fragmentManager = getFragmentManager();

        btn_word = rootView.findViewById(R.id.btn_word);
        btn_ayah = rootView.findViewById(R.id.btn_ayah);
        btn_guess= rootView.findViewById(R.id.btn_guess);


        btn_ayah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button sends two different strings: a short value under the "category"
                // preference and a longer one under the Category_quiz extra. A rename must treat
                // the two separately.
                Preference.setMyStringPref("Quiz", "category", getActivity(), "Ayah");
                Intent i = new Intent(getActivity(), QuizLevelActivity.class);
                i.putExtra("Category_quiz", "Ayah Missing");
                startActivity(i);
                // Fade animations replace the default transition and must follow startActivity to
                // apply to it.
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        btn_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preference.setMyStringPref("Quiz", "category", getActivity(), "Word");
                Intent i = new Intent(getActivity(), QuizLevelActivity.class);
                i.putExtra("Category_quiz", "Word Missing");
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        btn_guess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preference.setMyStringPref("Quiz", "category", getActivity(), "Guess");
                Intent i = new Intent(getActivity(), QuizLevelActivity.class);
                i.putExtra("Category_quiz", "Guess Surah");
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });


        return rootView;
    }

    /**
     * Builds and shows a level-picker dialog with four level buttons and a close icon, which only
     * dismisses the dialog.
     */
    public void fndialog(){
        dialog=new Dialog(getActivity());
        Window window=dialog.getWindow();
        // requestWindowFeature must come before setContentView; Android throws if a feature is
        // requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogcustom);

        Button btn_level1 = dialog.findViewById(R.id.btn_level1);
        Button btn_level2 = dialog.findViewById(R.id.btn_level2);
        Button btn_level3 = dialog.findViewById(R.id.btn_level3);
        Button btn_level4 = dialog.findViewById(R.id.btn_level4);
        ImageView img_close = dialog.findViewById(R.id.img_close);

        btn_level1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buttons one to four store beginner, intermediate, advance and madvance. Because
                // commit is synchronous, each value is saved before the activity starts.
                Preference.setMyStringPref("Quiz", "level", getActivity(),"beginner");
                Intent i=new Intent(getActivity(),QuizViewActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                // The listeners read the dialog field, which is reassigned on every fndialog call,
                // so they dismiss whichever dialog was built last.
                dialog.dismiss();
            }
        });

        btn_level2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preference.setMyStringPref("Quiz", "level", getActivity(),"intermediate");
                Intent i=new Intent(getActivity(),QuizViewActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                dialog.dismiss();
            }
        });

        btn_level3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preference.setMyStringPref("Quiz", "level", getActivity(),"advance");
                Intent i=new Intent(getActivity(),QuizViewActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                dialog.dismiss();
            }
        });
        btn_level4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preference.setMyStringPref("Quiz", "level", getActivity(),"madvance");
                Intent i=new Intent(getActivity(),QuizViewActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                dialog.dismiss();
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Size and gravity are set after show so they override what the theme applied: the dialog
        // spans the full width and sits centred.
        dialog.show();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Stores the host only when it is an Activity; otherwise the field stays null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }
}
