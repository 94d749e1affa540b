package com.selriria.dranerex;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.holo.R;
import com.selriria.dranerex.backend.Backend;
import com.selriria.dranerex.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, as a device does it: the device's id and
 * granted permissions, the replacement backend the app is pointed at, and the activity stack (each
 * activity the app starts is started, each one that finishes is destroyed and its result handed
 * back). The main looper runs in step with real time while the app's background work runs.
 */
public final class AppHost {

    /** One per JVM: the app's API clients keep their base URL in static fields. */
    private static Backend backend;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Activity caller;
        final int requestCode;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, Activity caller, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    public AppHost() throws Exception {
        backend();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the replacement backend and broker once and points the app at them. */
    public static synchronized Backend backend() throws Exception {
        if (backend == null) {
            backend = new Backend();
            System.setProperty("dranerex.server", backend.start());
        }
        return backend;
    }

    /** Starts the launcher activity the manifest names, as the home screen does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent, null, -1);
    }

    /**
     * Launches the app and brings it to the main screen with a visitor logged in, agreeing to the
     * first-run terms and permission dialogs as a user would.
     */
    public MainActivity main() {
        launch();
        MainActivity main = waitFor(MainActivity.class, 20_000);
        run(500);
        clickInDialog(R.id.tv_agree);
        clickInDialog(R.id.tv_ok);
        return main;
    }

    /** Clicks a view of the dialog on top, when that dialog holds it. */
    public boolean clickInDialog(int id) {
        Dialog dialog = dialog();
        View view = dialog == null ? null : dialog.findViewById(id);
        if (view == null) {
            return false;
        }
        click(view);
        return true;
    }

    /** Starts an activity from outside the app (a notification, a deep link, ...). */
    public Activity start(Intent intent) {
        return start(intent, null, -1);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        return type.isInstance(top) ? (T) top : null;
    }

    /** Runs the app for about the given time: the main looper, the started and finished activities. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the app until the condition holds; fails after the timeout. */
    public void waitFor(String what, long timeoutMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen: " + top());
            }
            step();
        }
    }

    /** Waits until the given activity is on top and returns it. */
    public <T extends Activity> T waitFor(Class<T> type, long timeoutMillis) {
        waitFor(type.getSimpleName(), timeoutMillis, () -> type.isInstance(top()));
        return type.cast(top());
    }

    /** Moves the app's clock on at once, for timers the app sets (delays, countdowns). */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        follow();
    }

    /** Clicks a view of the top activity (or of a dialog window, given the view). */
    public void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("view did not take the click: " + view);
        }
        run(50);
    }

    public void click(int id) {
        View view = top().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on " + top());
        }
        click(view);
    }

    /** The dialog shown last, if it still shows. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Presses back on the top activity. */
    public void back() {
        top().onBackPressed();
        run(50);
    }

    /** Finishes every activity, as when the task is removed. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).controller.get().finish();
        }
        follow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        follow();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts what the app started and destroys what it finished, until nothing changes. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            ShadowActivity.IntentForResult next = shadowOf(app).peekNextStartedActivityForResult();
            if (next != null) {
                shadowOf(app).getNextStartedActivityForResult();
                shadowOf(app).getNextStartedActivity();
                if (resolve(next.intent) != null) {
                    start(next.intent, top(), next.requestCode);
                }
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry entry = stack.get(i);
                if (entry.controller.get().isFinishing()) {
                    finish(i);
                    changed = true;
                    break;
                }
            }
        }
    }

    private ActivityInfo resolve(Intent intent) {
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            // Another app (browser, store, settings, picker): nothing to start in this process.
            return null;
        }
        try {
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError("activity not in the manifest: " + intent.getComponent().getClassName());
        }
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent, Activity caller, int requestCode) {
        ActivityInfo info = resolve(intent);
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(info.name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                stack.get(i).controller.get().finish();
            }
            follow();
        } else {
            boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
            boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry entry = stack.get(i);
                if (entry.controller.get().getClass() == type && (clearTop || (singleTop && i == stack.size() - 1))) {
                    for (int j = stack.size() - 1; j > i; j--) {
                        stack.get(j).controller.get().finish();
                    }
                    follow();
                    entry.controller.newIntent(intent);
                    return entry.controller.get();
                }
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(new Entry(controller, intent, caller, requestCode));
        if (below != null) {
            below.controller.stop();
            below.stopped = true;
        }
        return controller.get();
    }

    private void finish(int index) {
        Entry entry = stack.remove(index);
        Activity activity = entry.controller.get();
        boolean wasTop = index == stack.size();
        if (!entry.stopped) {
            entry.controller.pause().stop();
        }
        if (wasTop && !stack.isEmpty()) {
            Entry below = stack.get(stack.size() - 1);
            if (entry.requestCode >= 0 && entry.caller == below.controller.get()) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(entry.caller).receiveResult(entry.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (below.stopped && !below.controller.get().isFinishing()) {
                below.controller.restart().resume();
                below.stopped = false;
            }
        }
        entry.controller.destroy();
    }
}
