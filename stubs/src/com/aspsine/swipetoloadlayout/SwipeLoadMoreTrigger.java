// Stand-in for SwipeToLoadLayout: a footer that loads more.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
