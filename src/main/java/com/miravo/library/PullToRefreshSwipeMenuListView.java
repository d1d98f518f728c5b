/*
 * A ListView that adds one text hint row as a header and one as a footer. It records the raw Y
 * position when a touch goes down and turns a long enough drag on release into an onRefresh or
 * onLoadMore call on the IXListViewListener. Refresh and load-more exclude each other: each start
 * method refuses while either flag is set. The caller must call stopRefresh or stopLoadMore when
 * its work ends, or no further request fires. Both hints stay hidden until
 * setPullRefreshEnable(true) or setPullLoadEnable(true) is called.
 */
package com.miravo.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miravo.library.pulltorefresh.interfaces.IXListViewListener;
import com.miravo.qilibcScmBIP.R;

/**
 * 列表: 在顶部下拉松开时刷新(onRefresh), 在底部上拉松开或点底栏时加载更多(onLoadMore)
 */
public class PullToRefreshSwipeMenuListView extends ListView {
    /**
     * Drag threshold in dp. It is multiplied by the display density on release; density 2 gives
     * 120 pixels.
     */
    private static final int PULL_DISTANCE = 60;

    private TextView mHeaderView;
    private TextView mFooterView;
    private IXListViewListener mListener;
    private boolean mEnablePullRefresh = false;
    private boolean mEnablePullLoad = false;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    /**
     * -1 means no ACTION_DOWN has been recorded for the current gesture. onTouchEvent then treats
     * the drag as zero.
     */
    private float mDownY = -1;

    public PullToRefreshSwipeMenuListView(Context context) {
        super(context);
        initView(context);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mHeaderView = newHint(context);
        mFooterView = newHint(context);
        // Tapping the footer is a second way to load more. It goes through the same guards as a
        // pull-up.
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The false argument makes both hint rows non-selectable, so tapping them is not reported
        // as a list item click.
        addHeaderView(mHeaderView, null, false);
        addFooterView(mFooterView, null, false);
        setPullRefreshEnable(false);
        setPullLoadEnable(false);
    }

    private TextView newHint(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // Converts 8 dp of padding to pixels for the current screen density.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeaderView.setText(R.string.xlistview_header_hint_normal);
        // GONE only removes the hint's space on screen. The header stays attached and is still
        // counted by getHeaderViewsCount, which the pull-down check relies on.
        mHeaderView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterView.setText(R.string.xlistview_footer_hint_normal);
        mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    // 刷新结束
    public void stopRefresh() {
        // Clearing the flag is what lets the next pull or footer tap start a new request. The hint
        // text is reset to its normal state.
        mPullRefreshing = false;
        mHeaderView.setText(R.string.xlistview_header_hint_normal);
    }

    // 加载结束
    public void stopLoadMore() {
        mPullLoading = false;
        mFooterView.setText(R.string.xlistview_footer_hint_normal);
    }

    private void startRefresh() {
        // Starts nothing while pulling is disabled or while either request is still running, so
        // the listener never gets overlapping calls.
        if (mEnablePullRefresh && !mPullRefreshing && !mPullLoading) {
            mPullRefreshing = true;
            mHeaderView.setText(R.string.xlistview_header_hint_loading);
            if (mListener != null) {
                mListener.onRefresh();
            }
        }
    }

    private void startLoadMore() {
        // Mirrors startRefresh: it is blocked while either a load or a refresh is in progress.
        if (mEnablePullLoad && !mPullLoading && !mPullRefreshing) {
            mPullLoading = true;
            mFooterView.setText(R.string.xlistview_header_hint_loading);
            if (mListener != null) {
                mListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the distance is not affected by the list
                // scrolling during the drag.
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A positive deltaY means the finger moved down. If no down was recorded, the drag
                // counts as 0 and nothing triggers.
                float deltaY = mDownY < 0 ? 0 : ev.getRawY() - mDownY;
                // Reset so the next gesture must supply its own ACTION_DOWN.
                mDownY = -1;
                float distance = PULL_DISTANCE * getResources().getDisplayMetrics().density;
                // ACTION_CANCEL only clears the recorded start point and never starts a request.
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    // Example with density 2 (threshold 120): going down from y=300 to y=450 gives
                    // 150, which triggers a refresh if the first visible position is within the
                    // header rows. Going up by more than 120 with the last adapter position
                    // visible, the footer included, starts a load more.
                    if (deltaY > distance && getFirstVisiblePosition() <= getHeaderViewsCount()) {
                        startRefresh();
                    } else if (-deltaY > distance && getLastVisiblePosition() >= getCount() - 1) {
                        startLoadMore();
                    }
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so normal scrolling and item clicks still work; this
        // method only observes the gesture.
        return super.onTouchEvent(ev);
    }
}
