/*
 * Resolves a MAIN/LAUNCHER intent limited to the app's package to find the launcher activity,
 * starts it through TestSupport, and then advances the main looper clock. If that activity asked
 * for another one, the second activity is started once as well. The activity left in front is
 * walked for its visible texts and drawn into a bitmap, with native graphics mode doing the real
 * drawing. TranslationServer is started first, so downloads made while screens load are answered
 * from local files through the HTTP proxy properties.
 */
package com.pelveza.quranicquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import translations.TranslationServer;

/**
 * Starts the app under Robolectric as Android would (README: "Start the app"): the launcher
 * activity of the manifest, 2 s for the splash, then prints the activity in front with the texts
 * it shows and writes target/screenshot.png. The translation server stand-in serves downloads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void start() throws Exception {
        TranslationServer.start(Paths.get("stubs/server"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        // Setting the class name makes the intent explicit, so the activity receives the same
        // launch intent the launcher would send.
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity front = TestSupport.start(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch);
        // idleFor moves the looper clock forward and runs delayed messages due within those 2000
        // ms, such as a splash that starts the next screen after a delay. A plain idle() runs only
        // messages that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Null when the first activity started nothing, in which case it stays in front. Only one
        // further hop is followed.
        Intent next = TestSupport.nextStarted();
        if (next != null) {
            front = TestSupport.start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        View screen = front.getWindow().getDecorView();
        System.out.println("In front: " + front.getClass().getName());
        printTexts(screen);
        // The size comes from the layout that setup() ran. createBitmap throws if either side is
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    /**
     * Depth first; isShown also requires every ancestor to be visible, so texts inside hidden
     * groups are skipped even though every group is still walked. Buttons are TextViews, so their
     * labels print too.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
