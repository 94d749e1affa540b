/*
 * Declares refresh, load-more and retry hooks for a home screen listener.
 */
package com.selriria.dranerex.ui.home.callback;

public interface HomeCallback {

    public void onRefresh();

    public void onLoadMore();

    public void onRetry();
}
