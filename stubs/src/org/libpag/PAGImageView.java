// Stand-in for the PAG renderer (org.libpag): a view that draws its composition as a plain shape
// and plays it for a short while so that the listeners' callbacks arrive.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;

public class PAGImageView extends PAGPlayerView<PAGImageView.PAGImageViewListener> {

    public interface PAGImageViewListener {
        default void onAnimationStart(PAGImageView view) {
        }

        default void onAnimationEnd(PAGImageView view) {
        }

        default void onAnimationCancel(PAGImageView view) {
        }

        default void onAnimationRepeat(PAGImageView view) {
        }

        default void onAnimationUpdate(PAGImageView view) {
        }
    }

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void started(PAGImageViewListener listener) {
        listener.onAnimationStart(this);
    }

    @Override
    void ended(PAGImageViewListener listener) {
        listener.onAnimationEnd(this);
    }

    @Override
    void cancelled(PAGImageViewListener listener) {
        listener.onAnimationCancel(this);
    }

    @Override
    void repeated(PAGImageViewListener listener) {
        listener.onAnimationRepeat(this);
    }

    @Override
    void updated(PAGImageViewListener listener) {
        listener.onAnimationUpdate(this);
    }
}
