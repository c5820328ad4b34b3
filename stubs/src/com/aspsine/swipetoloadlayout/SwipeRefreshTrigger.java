// Stand-in for SwipeToLoadLayout: a header that refreshes.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
