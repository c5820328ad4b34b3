// Stand-in for the PAG renderer (org.libpag): the playback shared by PAGView and PAGImageView. It
// draws the composition as a plain shape and plays it for a short while so that the listeners'
// callbacks arrive.
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class PAGPlayerView<L> extends View {

    private final List<L> listeners = new ArrayList<>();
    private final PAGPlayer player = new PAGPlayer(this, new PAGPlayer.Callbacks() {
        @Override
        public void start() {
            for (L l : new ArrayList<>(listeners)) started(l);
        }

        @Override
        public void end() {
            for (L l : new ArrayList<>(listeners)) ended(l);
        }

        @Override
        public void cancel() {
            for (L l : new ArrayList<>(listeners)) cancelled(l);
        }

        @Override
        public void repeat() {
            for (L l : new ArrayList<>(listeners)) repeated(l);
        }

        @Override
        public void update() {
            for (L l : new ArrayList<>(listeners)) updated(l);
        }
    });

    PAGPlayerView(Context context) {
        super(context);
    }

    PAGPlayerView(Context context, AttributeSet attrs) {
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

    /**
     * Does nothing in this stub, whereas libpag's freeCache releases the view's cached render
     * data.
     */
    public void freeCache() {
    }

    public void addListener(L listener) {
        listeners.add(listener);
    }

    public void removeListener(L listener) {
        listeners.remove(listener);
    }

    abstract void started(L listener);

    abstract void ended(L listener);

    abstract void cancelled(L listener);

    abstract void repeated(L listener);

    abstract void updated(L listener);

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
