package listener;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A click listener that drops fast repeat clicks on the same view. A click that passes calls
 * {@link #onSafeClick} and {@link #onDoubleClick} (the guarded handler some screens override); a
 * click within {@link #INTERVAL_MS} of the last one that passed calls {@link #onClickIgnored}.
 */
public interface SafeClickListener extends View.OnClickListener {

    long INTERVAL_MS = 500L;

    Map<View, Long> LAST_CLICKS = new WeakHashMap<>();

    @Override
    default void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        Long last;
        synchronized (LAST_CLICKS) {
            last = LAST_CLICKS.get(view);
            if (last == null || now - last >= INTERVAL_MS) {
                LAST_CLICKS.put(view, now);
                last = null;
            }
        }
        if (last == null) {
            onSafeClick(view);
            onDoubleClick(view);
        } else {
            onClickIgnored(view);
        }
    }

    default void onSafeClick(View view) {
    }

    default void onDoubleClick(View view) {
    }

    default void onClickIgnored(View view) {
    }
}
