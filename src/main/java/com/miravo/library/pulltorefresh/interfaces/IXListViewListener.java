/*
 * Callbacks that PullToRefreshSwipeMenuListView fires when a refresh or load-more starts.
 */
package com.miravo.library.pulltorefresh.interfaces;

/**
 * 下拉刷新、上拉加载的回调
 */
public interface IXListViewListener {
    void onRefresh();

    void onLoadMore();
}
