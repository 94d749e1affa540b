/*
 * Maps getLayoutRes to getBindingLayoutRes, which subclasses implement.
 */
package com.selriria.dranerex.ui.base;

public abstract class DataBindBaseActivity extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return getBindingLayoutRes();
    }

    public abstract int getBindingLayoutRes();
}
