/*
 * Template base for activities: onCreate does shared setup in a fixed order, inflates
 * getLayoutRes, then calls the hooks initData2, initViews, initStatusBar, onAfterCreate and
 * initEvents. Each created activity is pushed onto ActivityStack and removed in onDestroy. One
 * LoadingDialog per activity is created lazily and shared by the loading and timed-message
 * methods. On Android 8.0, translucent activities are detected by reflection, their declared fixed
 * orientation is cleared, and later orientation requests are ignored.
 */
package com.selriria.dranerex.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.selriria.dranerex.model.manager.ActivityStack;
import com.selriria.dranerex.ui.widget.LoadingDialog;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.StatusBarUtils;
import com.selriria.dranerex.vm.ChargeViewModel;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.holo.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Executors;

/**
 * All activities extend it with inner elements.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on first show and reused for the activity's life.
     */
    private LoadingDialog loadingDialog;
    protected Context activityContext;

    public FirebaseAnalytics analytics;



    public BaseActivity() {
        Executors.newScheduledThreadPool(1);
    }

    /**
     * @return True if the loading dialog exists and the activity is not finishing, False otherwise.
     */
    private boolean isLoadingShowing() {
        // True as soon as a dialog was ever created, even when it is not on screen, since isAdded
        // is not checked.
        return loadingDialog != null && !isFinishing();
    }

    /**
     * @param msg Message shown in the cancelable loading dialog.
     */
    public void showLoading(String msg) {
        showLoadingDialog(msg, true);
    }

    public void showLoadingRes(int msgRes) {
        showLoadingResWithCancel(msgRes, true);
    }

    public void dismissLoading() {
        if (!isLoadingShowing()) {
            return;
        }
        if (CheckUtils.isValid(loadingDialog)) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void showDefaultLoading() {
        // Non-cancelable, so neither Back nor a touch outside closes it.
        showLoadingResWithCancel(R.string.loading, false);
    }

    // On Android 8.0, a translucent activity gets its fixed screen orientation reset via reflection
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate, which on Android 8.0 rejects a translucent activity that
        // declares a fixed orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucent()) {
                boolean result = unlockOrientation();
                LogUtils.d("appOnCreate", "onCreate fixOrientation when Oreo, result = " + result);
            }
        }
        super.onCreate(savedInstanceState);
        activityContext = this;
        // Pushed before the launcher check, so an activity finished there is still removed in
        // onDestroy.
        ActivityStack.getInstance().push(this);
        // A launcher tap that would stack a second copy on an existing task is dropped: the
        // activity finishes and the rest of setup is skipped.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        ChargeViewModel model = ViewModelProviders.of(this).get(ChargeViewModel.class);



        // Public so subclasses can log events through it.
        analytics = FirebaseAnalytics.getInstance(this);
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Goes through the override below, so translucent activities on Android 8.0 skip it;
        // subclasses change the value via getDefaultOrientation.
        setRequestedOrientation(getDefaultOrientation());
        setContentView(getLayoutRes());
        // Hooks run after setContentView in this order, so initViews can use data from initData2
        // and initEvents can rely on views and the status bar being set.
        initData2(savedInstanceState);
        initViews();
        initStatusBar();
        onAfterCreate();
        initEvents();
    }

    // A translucent activity on Android 8.0 does not request an orientation
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            LogUtils.d("appOnCreate", "avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    public void showTimedMessage(String msg, boolean isSucceed) {
        showTimedMessageAndFinish(msg, isSucceed, false);
    }

    public void showTimedMessageRes(int msgRes, boolean isSucceed) {
        showTimedMessageAndFinish(getString(msgRes), isSucceed, false);
    }

    public void showLoadingResWithCancel(int msgRes, boolean isCancelable) {
        showLoadingDialog(getString(msgRes), isCancelable);
    }

    public void showLoadingDialog(String msg, boolean isCancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        // A dialog already on screen is left as is; its message and cancelable flag are not
        // updated.
        if (loadingDialog.isAdded()) return;
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setBackKeyDismissible(isCancelable);
        // Any exception from setting arguments or showing, such as after the activity's state is
        // saved, is only logged and no dialog appears.
        try {
            loadingDialog.setArguments(LoadingDialog.newArguments(msg));
            if (!isFinishing() && CheckUtils.isValid(loadingDialog) && !loadingDialog.isDetached()) {
                loadingDialog.show(getSupportFragmentManager(), "BaseActivity");
            }
        } catch (Exception e) {
            LogUtils.d("BaseActivity", e.getMessage());
        }
    }

    /**
     * The method to show timed message for loading process result.
     * @param msg Loading process result.
     * @param isSucceed Successful if True and failed otherwise.
     * @param isFinishCurrentPage Finish the current page if True and not otherwise.
     */
    public void showTimedMessageAndFinish(String msg, boolean isSucceed, boolean isFinishCurrentPage) {
        // With no dialog created, nothing is posted, so isFinishCurrentPage has no effect.
        if (!isLoadingShowing()) {
            return;
        }
        if (isSucceed) {
            loadingDialog.showSucceed(msg);
        } else {
            loadingDialog.showFailed(msg);
        }
        // Bound to the calling thread's looper; after 2000 ms the dialog closes and, if requested,
        // the page finishes.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            loadingDialog.dismissAllowingStateLoss();
            if (isFinishCurrentPage) {
                finish();
            }
        }, 2000);
    }


    /**
     * Resets the screen orientation stored in this Activity's info through reflection.
     *
     * @return True if the orientation was reset and False otherwise.
     */
    private boolean unlockOrientation() {
        try {
            // Reads Activity's private mActivityInfo field; any failure, such as the field being
            // absent, returns false and leaves the declared orientation.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * @return True if it is translucent and False otherwise.
     */
    private boolean isTranslucent() {
        boolean isTranslucent = false;
        try {
            // Reads the platform's internal Window attribute array and passes the styled values to
            // the hidden static ActivityInfo.isTranslucentOrFloating; any failed step leaves the
            // result false.
            Class<?> styleableRClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableRClass.getField("Window");
            int[] windowAttr = (int[]) windowField.get(null);
            TypedArray typedArray = obtainStyledAttributes(windowAttr);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            isTranslucent = (boolean) method.invoke(null, typedArray);
            typedArray.recycle();
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucent;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the push in onCreate.
        ActivityStack.getInstance().remove(this);
    }

    abstract protected void initData2(@Nullable Bundle savedInstance);

    public AppCompatActivity getHostActivity() {
        return this;
    }

    abstract protected int getLayoutRes();

    /**
     * Applied in onCreate; subclasses override it for other orientations.
     */
    protected int getDefaultOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    abstract protected void initViews();

    abstract protected void initEvents();

    protected void onAfterCreate() {}

    protected void initStatusBar() {
        StatusBarUtils.setLightMode(this, true);
    }

}
