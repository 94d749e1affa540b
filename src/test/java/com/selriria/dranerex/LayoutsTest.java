package com.selriria.dranerex;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.holo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every layout of src/main/res/layout inflates in the app's theme inside an AppCompat activity (so
 * AppCompat's view conversion applies): a missing widget class, a wrong attribute or a bad
 * resource reference fails it.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesInAppTheme() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        File dir = new File("src/main/res/layout");
        String[] files = dir.list();
        assertTrue("layouts found", files != null && files.length > 0);
        Arrays.sort(files);
        List<String> failed = new ArrayList<>();
        for (String file : files) {
            String name = file.replaceFirst("\\.xml$", "");
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            // a <merge> layout is inflated into its parent; the others as an adapter or a dialog does
            boolean merge = new String(Files.readAllBytes(new File(dir, file).toPath())).contains("<merge");
            try {
                inflater.inflate(id, new FrameLayout(activity), merge);
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(name + ": " + e + (cause != e ? " <- " + cause : ""));
            }
        }
        assertEquals(failed.size() + " layouts fail:\n" + String.join("\n", failed), 0, failed.size());
    }
}
