/*
 * Drives the app in Robolectric from its launcher activity until the main screen is on top, then
 * taps the three main tabs, writing a PNG of every new activity or dialog it meets. The run method
 * owns the sequence: launch, poll with watch until MainActivity or a 30 s deadline, settle, then
 * the tabs. The watch and shot methods share the count and lastScreen fields, so shots are
 * numbered in the order they were taken. Every shot and every new toast also goes through log,
 * which writes to both standard output and screens.log.
 */
package com.selriria.dranerex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.selriria.dranerex.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Runs the app from its launcher activity, as a device would, against the replacement backend and
 * broker: `mvn test -Dtest=AppLauncher` (not part of the normal test run). Each screen it reaches
 * and each dialog it shows is written to target/screens/NN-Name.png with one line in
 * target/screens/screens.log; from the main screen it visits the three tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppLauncher {

    /**
     * The path is relative, so it resolves against the working directory of the test run; run
     * creates it with mkdirs before the log file is opened.
     */
    private final File dir = new File("target/screens");
    private PrintWriter log;
    private int count;
    /**
     * Holds either an Activity or a Dialog, compared by reference in watch, so a fresh instance of
     * the same activity class still counts as a new screen.
     */
    private Object lastScreen;
    /**
     * The last toast already logged, also compared by reference, so each toast object is logged
     * once.
     */
    private Toast lastToast;

    @Test
    public void run() throws Exception {
        dir.mkdirs();
        // Autoflush is on, so each line reaches the file at once and the log stays readable if the
        // run is cut short.
        log = new PrintWriter(new FileOutputStream(new File(dir, "screens.log")), true);
        AppHost host = new AppHost();
        log("backend " + System.getProperty("dranerex.server"));
        Activity launcher = host.launch();
        // Marks the launcher as already seen, so the first watch call does not write it a second
        // time.
        lastScreen = launcher;
        shot(launcher, launcher.getWindow().getDecorView(), launcher.getClass().getSimpleName());
        // The deadline is 30 s, polled in 250 ms steps, so at most about 120 rounds of watch
        // before giving up.
        long end = System.currentTimeMillis() + 30_000;
        while (!(host.top() instanceof MainActivity) && System.currentTimeMillis() < end) {
            host.run(250);
            watch(host);
        }
        // A further 3 s after MainActivity is on top, with one more watch, so a dialog shown soon
        // after it opens is still captured.
        host.run(3_000);
        watch(host);
        if (host.top() instanceof MainActivity) {
            // The tabs and names arrays are read by the same index, so tabs[1] is written as
            // "MainActivity-messages".
            int[] tabs = {com.holo.R.id.main_tv_home, com.holo.R.id.rl_main_msg, com.holo.R.id.main_tv_me};
            String[] names = {"home", "messages", "me"};
            for (int i = 0; i < tabs.length; i++) {
                host.click(tabs[i]);
                host.run(2_000);
                shot(host.top(), host.top().getWindow().getDecorView(), "MainActivity-" + names[i]);
            }
        } else {
            log("did not reach the main screen; stopped at " + host.top());
        }
        host.close();
        log.close();
    }

    /** Writes the screen when the top activity or the shown dialog changed, and logs new toasts. */
    private void watch(AppHost host) throws IOException {
        Activity top = host.top();
        Dialog dialog = host.dialog();
        Object screen = dialog != null ? dialog : top;
        if (screen != null && screen != lastScreen) {
            lastScreen = screen;
            // Runs the host for 1 s before drawing, so the new screen has time to lay out and load
            // before its picture is taken.
            host.run(1_000);
            if (dialog != null) {
                // For a dialog the dialog's own decor view is drawn, named after the activity
                // beneath it, for example "MainActivity-dialog".
                shot(top, dialog.getWindow().getDecorView(), top.getClass().getSimpleName() + "-dialog");
            } else {
                shot(top, top.getWindow().getDecorView(), top.getClass().getSimpleName());
            }
        }
        // ShadowToast only reports the most recent toast, so two toasts shown between two watch
        // calls log only the second.
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            log("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void shot(Activity activity, View view, String name) throws IOException {
        // A view not yet laid out has width 0; it is then drawn at a 480 by 800 fallback size
        // instead of failing in createBitmap.
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap is fully transparent, so it is filled white before the view draws
        // over it.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // The pre-increment numbers the first file 01, as in "01-SplashActivity.png"; from the
        // hundredth shot on, the number has three digits.
        File file = new File(dir, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        log("screen " + count + ": " + activity.getClass().getName() + " -> " + file.getPath());
    }

    private void log(String line) {
        System.out.println("[launcher] " + line);
        log.println(line);
    }
}
