// Stand-in for the face-mesh renderer's vertex helper (com.lib.mesh).
package vertex;

public final class VertexUtils {
    private VertexUtils() {
    }

    /** Moves every vertex (x, y, z at the start of each stride) by (dx, dy, dz). */
    public static void translate(float[] vertices, float dx, float dy, float dz, int stride) {
        int step = stride + 3;
        for (int i = 0; i + 2 < vertices.length; i += step) {
            vertices[i] += dx;
            vertices[i + 1] += dy;
            vertices[i + 2] += dz;
        }
    }
}
