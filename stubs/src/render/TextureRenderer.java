// Stand-in for the face-mesh renderer's textured quad (com.lib.mesh): keeps its vertices; there is
// no GPU here to draw them.
package render;

public class TextureRenderer {
    private float[] vertices = new float[0];

    public void setVertices(float[] vertices) {
        this.vertices = vertices.clone();
    }

    public float[] getVertices() {
        return vertices.clone();
    }

    public void setup() {
    }

    public void render(int textureId, float[] modelMatrix, float[] viewMatrix, float[] projectionMatrix) {
    }
}
