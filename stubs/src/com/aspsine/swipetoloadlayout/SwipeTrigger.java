// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served here): the calls a
// header or footer gets while a refresh or load-more runs.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
