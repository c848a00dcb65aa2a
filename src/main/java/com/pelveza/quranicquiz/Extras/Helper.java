package com.pelveza.quranicquiz.Extras;

import android.content.Context;
import android.os.Build;
import android.widget.TextView;

/**
 * Small view helpers shared by the screens.
 */
public class Helper {

    /**
     * Converts a length in pixels to density-independent pixels for this screen.
     */
    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Applies a text appearance style with the call that the running platform has, and returns
     * the same view.
     */
    public static TextView setTextAppearance(Context context, TextView textView, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(resId);
        } else {
            textView.setTextAppearance(context, resId);
        }
        return textView;
    }
}
