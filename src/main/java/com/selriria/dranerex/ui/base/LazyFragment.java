package com.selriria.dranerex.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Abstract with Lazy Loading techniques.
 *
 * Data is loaded once the view has been created and the fragment is visible;
 * override needsReload() to load it again each time the fragment is shown.
 */
public abstract class LazyFragment extends Fragment {

    protected boolean userVisible;
    protected boolean viewCreated;
    protected boolean dataLoaded;


    private boolean canLoadData() {
        if (viewCreated && userVisible && (!dataLoaded || needsReload())) {
            return true;
        }
        return false;
    }

    protected void tryLoadData() {
        if (canLoadData()) {
            loadData();
            dataLoaded = true;

        }
    }

    /**
     * @return True if needs reload whenever you visit this fragment and False if not.
     */
    protected boolean needsReload() {
        return false;
    }

    /**
     * This callback is called when the fragment becomes hidden or invisible to the user.
     */
    protected void onHide() {}

    protected void onShow() {
        tryLoadData();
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
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Get the controls
        initViews(view);
        viewCreated = true;
        userVisible = getUserVisibleHint();
        tryLoadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        userVisible = !hidden;
        if (hidden) {
            onHide();
        } else {
            onShow();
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
            userVisible = true;
            onShow();
        } else {
            userVisible = false;
            onHide();
        }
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

    abstract protected int getLayoutId();

    abstract protected void loadData();

}
