// Stand-in for the PAG renderer (org.libpag): a view that draws its composition as a plain shape
// and plays it for a short while so that the listeners' callbacks arrive.
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGImageView extends View {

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

    private final List<PAGImageViewListener> listeners = new ArrayList<>();
    private final PAGPlayer player = new PAGPlayer(this, new PAGPlayer.Callbacks() {
        @Override
        public void start() {
            for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(PAGImageView.this);
        }

        @Override
        public void end() {
            for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(PAGImageView.this);
        }

        @Override
        public void cancel() {
            for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(PAGImageView.this);
        }

        @Override
        public void repeat() {
            for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(PAGImageView.this);
        }

        @Override
        public void update() {
            for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(PAGImageView.this);
        }
    });

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGComposition composition) {
        player.composition = composition;
        invalidate();
    }

    public PAGComposition getComposition() {
        return player.composition;
    }

    public void setPath(String path) {
        player.setPath(path);
        invalidate();
    }

    public String getPath() {
        return player.path;
    }

    public void setRepeatCount(int count) {
        player.repeatCount = count;
    }

    public int getRepeatCount() {
        return player.repeatCount;
    }

    public void setScaleMode(int mode) {
        player.scaleMode = mode;
    }

    public int getScaleMode() {
        return player.scaleMode;
    }

    public void play() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void setProgress(double progress) {
        player.setProgress(progress);
    }

    public double getProgress() {
        return player.getProgress();
    }

    public void freeCache() {
    }

    public void addListener(PAGImageViewListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PAGImageViewListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        player.pause();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        player.draw(canvas);
    }
}
