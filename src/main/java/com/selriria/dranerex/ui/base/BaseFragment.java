package com.selriria.dranerex.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selriria.dranerex.ui.widget.LoadingDialog;
import com.selriria.im.util.LogUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.holo.R;

/**
 * All fragments extend it with inner elements.
 */
public abstract class BaseFragment extends Fragment {

    private LoadingDialog loadingDialog;


    private boolean isHostActive() {
        return getActivity() != null && !getActivity().isFinishing() && loadingDialog != null && !loadingDialog.isDetached();
    }

    public void showLoadingRes(int msgRes) {
        showLoadingResWithCancel(msgRes, true);
    }

    public void showLoadingResWithCancel(int msgRes, boolean isCancelable) {
        showLoadingDialog(getContext().getResources().getString(msgRes), isCancelable);
    }

    public void showDefaultLoading() {
        showLoadingRes(R.string.loading);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean("is_hidden");
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
        initData(savedInstanceState);
        FirebaseAnalytics.getInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        initEvents();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHidden();
        } else {
            onVisible();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("is_hidden", isHidden());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onHidden();
        }
    }


    public void dismissLoading() {
        if (!isHostActive()) {
            return;
        }
        loadingDialog.dismissAllowingStateLoss();
    }

    public void showLoadingDialog(String msg, boolean isCancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setBackKeyDismissible(isCancelable);
        }
        if (loadingDialog.isAdded()) return;
        try {
            loadingDialog.setArguments(LoadingDialog.newArguments(msg));
            if (!getActivity().isFinishing() && !isDetached()) {
                loadingDialog.show(getChildFragmentManager(), "BaseFragment");
            }
        } catch (Exception e) {
            LogUtils.d("BaseFragment", e.getMessage());
        }
    }

    /**
     * Show timed notification.
     *
     * @param msgRes  String resource of the loading result message.
     * @param isOk True if the loading process is successful.
     */
    public void showTimedMessageRes(int msgRes, boolean isOk) {
        if (getContext() == null) return;
        showTimedMessage(getContext().getResources().getString(msgRes), isOk);
    }

    /**
     * Show timed notification.
     *
     * @param msg  Loading result message.
     * @param isOk True if the loading process is successful.
     */
    public void showTimedMessage(String msg, boolean isOk) {
        if (!isHostActive()) {
            return;
        }
        if (isOk) {
            loadingDialog.showSucceed(msg);
        } else {
            loadingDialog.showFailed(msg);
        }
        Handler handler = new Handler();
        handler.postDelayed(() -> loadingDialog.dismissAllowingStateLoss(), 2000);
    }

    /**
     * Initialize the parameters.
     *
     * @param savedInstance Store the data in case of system destruction.
     */
    abstract protected void initData(@Nullable Bundle savedInstance);

    /**
     * Initialize the controls.
     */
    abstract protected void initViews(View rootView);

    /**
     * Define layout.
     */
    abstract protected int getLayoutId();

    /**
     * Define events.
     */
    abstract protected void initEvents();

    /**
     * Optional.
     * This callback is called when the fragment becomes hidden or invisible to the user.
     */
    protected void onHidden() {}

    /**
     * Optional.
     * This callback is called when the fragment becomes shown or visible to the user.
     */
    protected void onVisible() {}

}
