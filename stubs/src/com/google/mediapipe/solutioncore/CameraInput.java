// Stand-in for MediaPipe (not served here): the camera facing choice.
package com.google.mediapipe.solutioncore;

public class CameraInput {
    public enum CameraFacing {
        FRONT,
        BACK
    }
}
