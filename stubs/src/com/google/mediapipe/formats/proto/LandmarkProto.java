// Stand-in for MediaPipe (not served here): normalized face landmarks (x, y in 0..1).
package com.google.mediapipe.formats.proto;

import java.util.List;

public final class LandmarkProto {
    private LandmarkProto() {
    }

    public static final class NormalizedLandmark {
        private final float x, y, z;

        /**
         * Built with a public constructor here, whereas the real protobuf message is built through
         * newBuilder().
         */
        public NormalizedLandmark(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getZ() {
            return z;
        }
    }

    public static final class NormalizedLandmarkList {
        private final List<NormalizedLandmark> landmarks;

        public NormalizedLandmarkList(List<NormalizedLandmark> landmarks) {
            this.landmarks = landmarks;
        }

        public List<NormalizedLandmark> getLandmarkList() {
            return landmarks;
        }
    }
}
