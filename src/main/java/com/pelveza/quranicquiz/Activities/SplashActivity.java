/*
 * Shows a full-screen splash layout, plays its entrance animations once the window first gains
 * focus, and after two seconds opens MainActivity and closes itself. The delayed Handler task and
 * the focus callback run independently, so the animations may still be running when the switch
 * happens. The playAnimations flag keeps the animations from replaying each time focus returns.
 */
package com.pelveza.quranicquiz.Activities;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.pelveza.quranicquiz.R;

import io.fabric.sdk.android.Fabric;

public class SplashActivity extends AppCompatActivity {


    /**
     * Delay in milliseconds before the splash hands over to MainActivity.
     */
    private final int TIMER = 2000;
    private View Profile, hello,Profile2;
    private View container;
    /**
     * Cleared after the first focused pass, so the animations play at most once per instance.
     */
    private boolean playAnimations = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash);
        // Full-screen is applied after the content view is set, so the splash hides the status
        // bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        hello = findViewById(R.id.welcome);
        Profile = findViewById(R.id.profile);
        Profile2 = findViewById(R.id.welcome2);
        container = findViewById(R.id.container);

        // The Handler is tied to the main thread's looper, so the task runs on the UI thread TIMER
        // ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // MainActivity receives "fromNotification" set to "no", marking a launch that came
                // through the splash.
                intent.putExtra("fromNotification", "no");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        }, TIMER);

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sizes and positions read in showOtherItems come from layout, which has been done once
        // the window has focus.
        if (hasFocus && playAnimations) {
            showContainer();
            showOtherItems();
            playAnimations = false;
        }
    }




    private void showContainer() {
        // Fades the container to fully opaque over one second, starting from whatever alpha the
        // layout gives it.
        container.animate().alpha(1f).setDuration(1000);
    }



    private void showOtherItems() {

        // The start point is the view's width left of zero, putting it just off the left edge;
        // with a width of 300 and a laid-out x of 40, it slides from -300 to 40 over 1.5 seconds.
        float myRangeStartsAt = 0 - hello.getWidth();
        float currentPositionOfView = hello.getX();
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(hello, View.X, myRangeStartsAt, currentPositionOfView);
        objectAnimator.setDuration(1500);
        hello.setVisibility(View.VISIBLE);
        objectAnimator.start();

        // Only end values are given, so Profile scales from its current scale up to 1 on both
        // axes.
        PropertyValuesHolder myPVH_x = PropertyValuesHolder.ofFloat(View.SCALE_X, 1);
        PropertyValuesHolder myPVH_y = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1);
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(Profile, myPVH_x, myPVH_y);
        animator.setDuration(1500);
        animator.start();


    }


}
