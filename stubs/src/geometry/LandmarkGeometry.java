// Stand-in for the face-mesh renderer's geometry (com.lib.mesh): sizes, position and head angles
// of a face, computed from its normalized landmarks.
package geometry;

import com.google.mediapipe.formats.proto.LandmarkProto.NormalizedLandmark;

import java.util.List;

public final class LandmarkGeometry {
    private LandmarkGeometry() {
    }

    public static float[] getVertices(List<NormalizedLandmark> landmarks) {
        float[] v = new float[landmarks.size() * 3];
        for (int i = 0; i < landmarks.size(); i++) {
            v[i * 3] = landmarks.get(i).getX();
            v[i * 3 + 1] = 1 - landmarks.get(i).getY();
            v[i * 3 + 2] = landmarks.get(i).getZ();
        }
        return v;
    }

    public static float getFaceWidth(List<NormalizedLandmark> l) {
        float min = 1, max = 0;
        for (NormalizedLandmark p : l) {
            min = Math.min(min, p.getX());
            max = Math.max(max, p.getX());
        }
        return Math.max(0, max - min);
    }

    public static float getFaceHeight(List<NormalizedLandmark> l) {
        float min = 1, max = 0;
        for (NormalizedLandmark p : l) {
            min = Math.min(min, p.getY());
            max = Math.max(max, p.getY());
        }
        return Math.max(0, max - min);
    }

    public static float[] getTranslation(List<NormalizedLandmark> l) {
        float x = 0, y = 0;
        for (NormalizedLandmark p : l) {
            x += p.getX();
            y += p.getY();
        }
        return new float[] {x / Math.max(1, l.size()), 1 - y / Math.max(1, l.size()), 0};
    }

    /** Tilt of the line from the first to the middle landmark of the outer ring, in degrees. */
    public static float getRoll(List<NormalizedLandmark> l) {
        if (l.size() < 19) {
            return 0;
        }
        NormalizedLandmark a = l.get(0), b = l.get(18);
        return (float) Math.toDegrees(Math.atan2(b.getY() - a.getY(), a.getX() - b.getX()));
    }

    public static float getPitch(List<NormalizedLandmark> l) {
        return 0;
    }

    public static float getYaw(List<NormalizedLandmark> l) {
        return 0;
    }
}
