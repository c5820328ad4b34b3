// Stand-in for the PAG renderer (org.libpag): plays a composition as a plain shape that fades in
// over its duration, with the start, update, repeat, end and cancel callbacks of the real views.
package org.libpag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

class PAGPlayer {
    interface Callbacks {
        void start();

        void end();

        void cancel();

        void repeat();

        void update();
    }

    private final View view;
    private final Callbacks callbacks;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    PAGComposition composition;
    String path;
    int repeatCount = 1;
    int scaleMode = PAGScaleMode.LetterBox;
    private double progress;
    private ValueAnimator animator;
    // An endless play is one pass after another, each posted after the last, so a test's looper
    // can run frames without being held by one animator that never ends.
    private boolean looping;
    private boolean nextPassStarting;
    private final Runnable nextPass = () -> {
        animator = null;
        looping = false;
        nextPassStarting = true;
        play();
    };

    PAGPlayer(View view, Callbacks callbacks) {
        this.view = view;
        this.callbacks = callbacks;
    }

    void setPath(String path) {
        this.path = path;
        String name = path == null ? null : path.replace("assets://", "");
        // Any non-null path gives a composition here, even one that names no file, whereas
        // libpag's Load gives null when the file cannot be read.
        composition = name == null ? null : PAGFile.Load(name);
    }

    void play() {
        if (composition == null || isPlaying()) {
            return;
        }
        animator = ValueAnimator.ofFloat((float) progress, 1f);
        // Each pass lasts the composition's fixed 600 ms, whereas libpag uses the duration stored
        // in the file.
        animator.setDuration(composition.durationMs);
        looping = repeatCount <= 0;
        animator.setRepeatCount(looping ? 0 : repeatCount - 1);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            view.invalidate();
            callbacks.update();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator a) {
                if (!nextPassStarting) {
                    callbacks.start();
                }
                nextPassStarting = false;
            }

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
                callbacks.cancel();
            }

            @Override
            public void onAnimationRepeat(Animator a) {
                callbacks.repeat();
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (cancelled) {
                    return;
                }
                progress = 0;
                if (looping) {
                    callbacks.repeat();
                    view.postDelayed(nextPass, 16);
                } else {
                    callbacks.end();
                }
            }
        });
        animator.start();
    }

    void pause() {
        looping = false;
        view.removeCallbacks(nextPass);
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.removeAllListeners();
            a.cancel();
        }
    }

    void stop() {
        looping = false;
        view.removeCallbacks(nextPass);
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
        }
        progress = 0;
    }

    boolean isPlaying() {
        return looping || animator != null && animator.isRunning();
    }

    double getProgress() {
        return progress;
    }

    void setProgress(double value) {
        progress = Math.max(0, Math.min(1, value));
        view.invalidate();
    }

    void draw(Canvas canvas) {
        if (composition == null) {
            return;
        }
        paint.setColor(composition.color);
        paint.setAlpha((int) (128 + 127 * progress));
        // The scale mode is kept but not applied here, so the circle always fits the smaller side,
        // unlike libpag, which fits content by its scale mode.
        float r = Math.min(view.getWidth(), view.getHeight()) / 2f;
        canvas.drawCircle(view.getWidth() / 2f, view.getHeight() / 2f, r, paint);
    }
}
