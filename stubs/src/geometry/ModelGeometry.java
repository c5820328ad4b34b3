// Stand-in for the face-mesh renderer's model (com.lib.mesh): a unit square model.
package geometry;

public final class ModelGeometry {
    private static final int VERTICES = 468;

    private ModelGeometry() {
    }

    public static float[] getTextureCoordinates() {
        float[] coords = new float[VERTICES * 2];
        for (int i = 0; i < VERTICES; i++) {
            coords[i * 2] = (i % 36) / 35f;
            coords[i * 2 + 1] = (i / 36) / 12f;
        }
        return coords;
    }

    public static float[] getCenter() {
        return new float[] {0.5f, 0.5f};
    }

    public static float getWidth() {
        return 1f;
    }

    public static float getHeight() {
        return 1f;
    }
}
