/*
 * Builds a settings screen with five rows (language, font, about, share, rate) and sends each tap,
 * by its row position, to another screen, a share chooser, the store page or a bottom-sheet
 * picker. The font picker reads the stored choice through getMethod, builds one row per entry in
 * the matching typeface, highlights the stored index, and on a tap saves that row's index through
 * setMethod and closes the sheet. The language picker follows the same path with getMethodLang,
 * setMethodLang and flag drawables. Typefaces load in onCreateView from the Activity kept in
 * onAttach, so the pickers depend on both having run first.
 */
package com.pelveza.quranicquiz.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelveza.quranicquiz.Activities.AboutActivity;
import com.pelveza.quranicquiz.Activities.LanguageActivity;
import com.pelveza.quranicquiz.Adapters.Customlistadapter;
import com.pelveza.quranicquiz.Extras.Helper;
import com.pelveza.quranicquiz.Extras.Preference;
import com.pelveza.quranicquiz.R;

public class FragmentSettings extends Fragment {
    Customlistadapter adapter;
    ListView lv;
    private static final String SELECTED_LANGUAGE = "language_method";
    private static final String SELECTED_FONT = "font_method";
    /**
     * Row labels in display order; a row's list position is its index here, and the click
     * handler's position numbers follow this order.
     */
    String[] app_text = {
            "Language",
            "  Font",
            "About", "Tell a friend",
            "Rate"
    };
    /**
     * Row icons, index-aligned with app_text, so both arrays must be kept in the same order and
     * length.
     */
    Integer[] image_id = {
            R.drawable.icon_more_languagee,
            R.drawable.icon_more_fontt, R.drawable.icon_more_aboutt,
            R.drawable.icon_more_sharee,
            R.drawable.icon_more_ratee
    };
    String[] lang;
    String[] arr_fonts;
    /**
     * Flag icons indexed by language row; only slots 0 and 1 are filled, matching the row index
     * used in openBottomSheetLanguage.
     */
    Drawable[] drawableArray = new Drawable[3];
    /**
     * Font row i is drawn with typefaces[i], and i is also the value saved as the font choice, so
     * this order fixes what each stored number means.
     */
    Typeface[] typefaces = new Typeface[6];
    /**
     * Set in onAttach, which runs before onCreateView, so it is ready when the typefaces are
     * loaded from assets.
     */
    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root takes no layout params from the container.
        ViewGroup mainView = (ViewGroup) inflater.inflate(R.layout.fragment_settings, null);
        adapter = new Customlistadapter(getActivity(), image_id, app_text);
        lv = mainView.findViewById(R.id.list);
        lv.setBackgroundColor(Color.parseColor("#3f3f3f"));

        // passing data to list
        lv.setAdapter(adapter);

        // The font sheet reads only this array's length; its entries are never shown as text.
        arr_fonts = getResources().getStringArray(R.array.azan_audio);
        // Labels for the language sheet, index-aligned with drawableArray.
        lang = getResources().getStringArray(R.array.language);

        drawableArray[0] = getResources().getDrawable(R.drawable.eng);
        drawableArray[1] = getResources().getDrawable(R.drawable.urdu);

        // The asset order sets the stored values: for example a saved font value of 2 selects
        // Noorehuda.ttf.
        typefaces[0] = Typeface.createFromAsset(activity.getAssets(),
                "fonts/Al_Mushaf.ttf");
        typefaces[1] = Typeface.createFromAsset(activity.getAssets(),
                "fonts/Me_quran.ttf");
        typefaces[2] = Typeface.createFromAsset(activity.getAssets(),
                "fonts/Noorehuda.ttf");
        typefaces[3] = Typeface.createFromAsset(activity.getAssets(),
                "fonts/PDMS_Saleem_QuranFont-signed.ttf");
        typefaces[4] = Typeface.createFromAsset(activity.getAssets(),
                "fonts/ScheherazadeRegOT.ttf");
        typefaces[5] = Typeface.createFromAsset(activity.getAssets(),
                "fonts/qalam.ttf");

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long id) {

                // Positions 0 and 1 use separate ifs while 2 to 4 form an else-if chain; since a
                // tap has one position, at most one branch runs.
                if (position == 0) {
                    Intent in = new Intent(getActivity(), LanguageActivity.class);
                    in.putExtra("From", "FragmentSettings");
                    startActivity(in);
                    // Called right after startActivity so the fade animations replace the default
                    // transition.
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                if (position == 1) {
                    // The row count of the font sheet comes from arr_fonts' length, and each
                    // row index is the value stored as the font choice.
                    openBottomSheetFont(arr_fonts, SELECTED_FONT);
                }
                if (position == 2) {
                    Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
                    startActivity(aboutIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else if (position == 3) {
                    // Shares plain text naming the store listing built from the running app's
                    // package name, so the text follows the installed package id.
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    final String packageName = getActivity().getPackageName();
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Quranic Quiz: https://play.google.com/store/apps/details?id=" + packageName);
                    emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    emailIntent.setType("text/plain");
                    // the mail subject
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Quranic Quiz (Powered by Example Studio");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Quranic Quiz: https://play.google.com/store/apps/details?id=" + packageName);
                    // The chooser makes the system show the list of share targets.
                    getActivity().startActivity(Intent.createChooser(emailIntent, "Share via"));
                } else if (position == 4) {
                    // The market scheme opens an installed store app; if none handles it,
                    // ActivityNotFoundException is caught and the same page opens over http
                    // instead.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store off this task's back stack, and NEW_DOCUMENT with
                    // MULTIPLE_TASK open it in a task of its own.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                            | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + getActivity().getPackageName())));
                    }
                }
            }

        });
        return mainView;
    }


    /**
     * Shows a bottom-anchored dialog with one sample row per entry in fonts; methodName picks
     * which preference is read and written.
     */
    public void openBottomSheetFont(String[] fonts, String methodName) {
        View bottomSheetDialog = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_juristic, null);
        // If the stored value is outside 0 to fonts.length - 1, no row is highlighted.
        int selectedTag = getMethod(methodName);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        final Dialog mBottomSheetDialog = new Dialog(getActivity(),
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(bottomSheetDialog);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        for (int i = 0; i < fonts.length; i++) {
            TextView tv = new TextView(getActivity());
            LinearLayout.LayoutParams methodParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The same 15 value is converted through Helper.pxToDp for each of the four sides.
            tv.setPadding(Helper.pxToDp(getActivity(), 15), Helper.pxToDp(getActivity(), 15), Helper.pxToDp(getActivity(), 15), Helper.pxToDp(getActivity(), 15));
            if (selectedTag == i) {
                Log.e("textview ", "selected");
                tv.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.prayer_bg_color));
            }
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // Every row shows the same fixed text, so rows differ only in typeface.
            tv.setText("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650");
            tv.setTag(i);
            // Both pos and tag are i; the listener saves tag, so the row index becomes the stored
            // font value.
            tv.setOnClickListener(new MyListener(i, mBottomSheetDialog, i, methodName));
            // tv is replaced by the view Helper returns, so the layout params and typeface below
            // are set on that view.
            tv = Helper.setTextAppearance(getActivity(), tv, android.R.style.TextAppearance_Medium);
            tv.setLayoutParams(methodParams);
            // Row i uses typefaces[i], tying each row to the asset order in onCreateView.
            tv.setTypeface(typefaces[i]);
            ((LinearLayout) bottomSheetDialog).addView(tv);
        }


    }

    /**
     * Only SELECTED_FONT reads the saved int under "Selected Font"/"font"; any other name returns
     * 0, which highlights the first row.
     */
    public int getMethod(String name) {


        int method;
        switch (name) {
            case SELECTED_FONT:
                method = Preference.getMyIntPref("Selected Font", "font", getActivity());
                break;
            default:
                method = 0;
                break;
        }
        return method;
    }

    /**
     * Only SELECTED_FONT writes the preference; any other name is ignored and nothing is saved.
     */
    public void setMethod(String name, int method) {

        switch (name) {
            case SELECTED_FONT:
                Preference.setMyIntPref("Selected Font", "font", getActivity(), method);
                break;
            default:
                break;
        }

    }

    /**
     * Same flow as the font sheet, but each row is a Button with the language label and
     * drawableArray[i] on its left, and the choice is kept under the language preference.
     */
    public void openBottomSheetLanguage(String[] languages, String methodName) {
        View bottomSheetDialog = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_juristic, null);
        int selectedTag = getMethodLang(methodName);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        final Dialog mBottomSheetDialog = new Dialog(getActivity(),
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(bottomSheetDialog);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        for (int i = 0; i < languages.length; i++) {
            Button tv = new Button(getActivity());
            LinearLayout.LayoutParams methodParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The background is cleared first so only the stored row gets the highlight color
            // below.
            tv.setBackgroundColor(Color.TRANSPARENT);
            tv.setText(languages[i]);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawableArray[i], null, null, null);
            if (selectedTag == i) {
                tv.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.prayer_bg_color));
            }

            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTag(i);
            tv.setOnClickListener(new MyListenerLang(i, mBottomSheetDialog, i, methodName));
            tv.setLayoutParams(methodParams);
            ((LinearLayout) bottomSheetDialog).addView(tv);
        }


    }

    /**
     * Only SELECTED_LANGUAGE reads the saved int under "Selected Language"/"Lang"; any other name
     * returns 0.
     */
    public int getMethodLang(String name) {


        int method;
        switch (name) {
            case SELECTED_LANGUAGE:
                method = Preference.getMyIntPref("Selected Language", "Lang", getActivity());
                Log.e("method", method + "");
                break;

            default:
                method = 0;
                break;
        }
        return method;
    }

    /**
     * Only SELECTED_LANGUAGE saves the index; other names leave preferences unchanged.
     */
    public void setMethodLang(String name, int method) {

        switch (name) {
            case SELECTED_LANGUAGE:
                Log.e("set tag audio", method + "");
                Preference.setMyIntPref("Selected Language", "Lang", getActivity(), method);
                break;

            default:
                break;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activity is stored only when the context is an Activity; otherwise it stays null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * Click handler for a font row: saves its tag as the font choice, then dismisses the sheet it
     * was created with.
     */
    private class MyListener implements View.OnClickListener {
        TextView tv;
        int pos, tag;
        Dialog mBottomSheetDialog;
        String methodName;

        public MyListener(int pos, Dialog mBottomSheetDialog, int tag, String methodName) {
            this.pos = pos;
            this.mBottomSheetDialog = mBottomSheetDialog;
            this.tag = tag;
            this.methodName = methodName;
        }

        @Override
        public void onClick(View view) {
            setMethod(methodName, tag);
            mBottomSheetDialog.dismiss();

        }
    }

    /**
     * Click handler for a language row: saves its tag as the language choice, then dismisses its
     * sheet.
     */
    private class MyListenerLang implements View.OnClickListener {
        TextView tv;
        int pos, tag;
        Dialog mBottomSheetDialog;
        String methodName;

        public MyListenerLang(int pos, Dialog mBottomSheetDialog, int tag, String methodName) {
            this.pos = pos;
            this.mBottomSheetDialog = mBottomSheetDialog;
            this.tag = tag;
            this.methodName = methodName;
        }

        @Override
        public void onClick(View view) {
            setMethodLang(methodName, tag);
            mBottomSheetDialog.dismiss();

        }
    }
}
