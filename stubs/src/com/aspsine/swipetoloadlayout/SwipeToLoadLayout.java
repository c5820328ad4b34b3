// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served here): a layout that
// holds a header, a scrolling target and a footer; the header and footer show only while they
// run. Pulling down at the top of the target (or
// setRefreshing(true)) runs the header's triggers and the refresh listener; pulling up at its
// bottom (or setLoadingMore(true)) runs the footer's and the load-more listener. Setting either
// back to false completes and resets the trigger.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SwipeToLoadLayout extends LinearLayout {
    private static final int PULL_DISTANCE = 120;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        // The header and footer are found here as the first child of the matching type. The
        // library finds them by view id.
        View header = find(SwipeRefreshTrigger.class);
        if (refreshing) {
            start(header, true);
            if (header instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) header).onRefresh();
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            finish(header);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        View footer = find(SwipeLoadMoreTrigger.class);
        if (loadingMore) {
            start(footer, false);
            if (footer instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) footer).onLoadMore();
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else {
            finish(footer);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SwipeTrigger) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            View target = target();
            // The refresh starts mid-move once the pull passes 120 px, without waiting for
            // release. This layout never intercepts, so nothing is dragged, unlike the library,
            // which drags the header and refreshes on release.
            if (dy > PULL_DISTANCE && !refreshing && target != null && !target.canScrollVertically(-1)) {
                setRefreshing(true);
            } else if (dy < -PULL_DISTANCE && !loadingMore && target != null && !target.canScrollVertically(1)) {
                setLoadingMore(true);
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    private View find(Class<?> type) {
        for (int i = 0; i < getChildCount(); i++) {
            if (type.isInstance(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof SwipeTrigger)) {
                return child;
            }
        }
        return null;
    }

    private static void start(View view, boolean pullDown) {
        if (view instanceof SwipeTrigger) {
            view.setVisibility(VISIBLE);
            SwipeTrigger trigger = (SwipeTrigger) view;
            trigger.onPrepare();
            // Only one onMove call with a fixed offset here. The library calls onMove on each step
            // of the drag and of the scroll back.
            trigger.onMove(pullDown ? PULL_DISTANCE : -PULL_DISTANCE, false, true);
            trigger.onRelease();
        }
    }

    private static void finish(View view) {
        if (view instanceof SwipeTrigger) {
            ((SwipeTrigger) view).onComplete();
            ((SwipeTrigger) view).onReset();
            view.setVisibility(GONE);
        }
    }
}
