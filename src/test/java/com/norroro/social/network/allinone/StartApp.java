/*
 * Walks through the activities the app starts and reports where it ends up, under Robolectric with
 * native graphics and a 360x640 dp xhdpi screen. Each intent in turn is built and set up as an
 * activity, and 2 s of main-looper time is run. The walk then moves to the next activity that this
 * one started, as long as it belongs to this package. At the end, printTexts walks the final
 * activity's view tree, and the decor view is drawn into a bitmap that is written as a PNG.
 */
package com.norroro.social.network.allinone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README), not part of the test suite: starts the app as Android does (the
 * manifest's Application, then its launcher activity, then each activity of the app that the
 * current one starts), prints the activity it lands on with its visible texts, and writes a PNG
 * screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // The loop stops when the current activity starts nothing, or starts something that cannot
        // be followed.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Two seconds of looper clock let delayed posts run before the next started activity
            // is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("Started: " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
            intent = shadowOf(activity).getNextStartedActivity();
            // An intent with no explicit component, or one aimed at another package, cannot be
            // built here, so it is printed and the walk stops.
            if (intent != null && (intent.getComponent() == null
                    || !app.getPackageName().equals(intent.getComponent().getPackageName()))) {
                System.out.println("Leaves the app: " + intent);
                intent = null;
            }
        }

        System.out.println("Landed on: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        if (printTexts(root) == 0) {
            System.out.println("  (no visible text)");
        }
        // The bitmap takes the decor view's laid-out size; at xhdpi, 360 dp is 720 px wide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The system property screenshot.dir overrides the default output directory.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Returns how many non-empty TextViews it printed, including subclasses such as Button.
     * isShown is false when the view or any ancestor is not visible, so a hidden view's whole
     * subtree is skipped.
     */
    private static int printTexts(View view) {
        int count = 0;
        if (!view.isShown()) {
            return count;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
            count++;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
