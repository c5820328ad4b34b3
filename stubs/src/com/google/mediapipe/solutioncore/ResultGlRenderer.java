// Stand-in for MediaPipe (not served here): draws a solution's result on a GL surface.
package com.google.mediapipe.solutioncore;

public interface ResultGlRenderer<T> {
    void setupRendering();

    void renderResult(T result, float[] projectionMatrix);
}
