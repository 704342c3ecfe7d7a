/*
 * Drives the app's launcher activity under Robolectric with native graphics on a 360×640dp xhdpi
 * screen, and moves on to the activity the launcher hands over to. It then runs the main looper
 * for three seconds, prints the window's view tree and saves the window as target/screen.png.
 * Before the tree it prints SERVER's base URL and the class of the shown activity.
 */
package com.dalretia.hospital.people;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a person would (its launcher activity, against the server stand-in), follows the
 * screen it opens, prints that screen's view tree and writes target/screen.png. Its name does not end
 * in Test, so `mvn test` skips it; README's start command runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppTest {
    @Test
    public void startApp() throws Exception {
        Activity activity = launch();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A launcher that finishes itself and starts another screen is replaced by that screen,
        // built from the same intent it was started with, so the output shows where a person would
        // land.
        if (activity.isFinishing() && next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        // Idles the main looper every 50 ms for three seconds so posted work and late answers
        // reach the views before they are read and drawn.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Server stand-in at " + SERVER.baseUrl() + "; showing " + activity.getClass().getName());
        dump(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new java.io.File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot " + root.getWidth() + "x" + root.getHeight() + " -> target/screen.png");
    }

    /**
     * Prints one line per view, depth first with two more spaces of indent per level: the simple
     * class name, the resource entry name when the id is positive, a TextView's text in quotes,
     * and (hidden) for anything not VISIBLE.
     */
    private static void dump(View v, String indent) {
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String hidden = v.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + hidden);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
