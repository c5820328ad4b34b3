// Stand-in for the PAG renderer (org.libpag): a view that draws its composition as a plain shape
// and plays it for a short while so that the listeners' callbacks arrive.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;

public class PAGView extends PAGPlayerView<PAGView.PAGViewListener> {

    public interface PAGViewListener {
        default void onAnimationStart(PAGView view) {
        }

        default void onAnimationEnd(PAGView view) {
        }

        default void onAnimationCancel(PAGView view) {
        }

        default void onAnimationRepeat(PAGView view) {
        }

        default void onAnimationUpdate(PAGView view) {
        }
    }

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void started(PAGViewListener listener) {
        listener.onAnimationStart(this);
    }

    @Override
    void ended(PAGViewListener listener) {
        listener.onAnimationEnd(this);
    }

    @Override
    void cancelled(PAGViewListener listener) {
        listener.onAnimationCancel(this);
    }

    @Override
    void repeated(PAGViewListener listener) {
        listener.onAnimationRepeat(this);
    }

    @Override
    void updated(PAGViewListener listener) {
        listener.onAnimationUpdate(this);
    }
}
