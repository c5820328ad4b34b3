/*
 * Draws a bitmap on a textured quad placed over every detected face. The quad is sized by the
 * face's width and height in frame pixels and turned by its roll, pitch and yaw. setupRendering
 * prepares the TextureRenderer and uploads the bitmap. renderResult then builds one model matrix
 * per face and passes it, together with the projection matrix, to that renderer. setBitmap hands
 * the texture swap to the next drawn frame through volatile fields rather than a lock.
 */
package app.facemesh;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.google.mediapipe.formats.proto.LandmarkProto;
import com.google.mediapipe.solutions.facemesh.FaceMeshResult;

import java.util.List;

import geometry.LandmarkGeometry;
import geometry.ModelGeometry;
import gl.GlUtils;
import render.TextureRenderer;
import vertex.VertexUtils;

public class FaceMeshOverlayRenderer extends FaceMeshRendererBase {
    /**
     * Four vertices of five floats each (x, y, z, then u, v) span a unit square.
     */
    public final float[] quadVertices =
            new float[] {
                    0.0f, 1.0f, 0.0f, 0.0f, 1.0f,
                    1.0f, 1.0f, 0.0f, 1.0f, 1.0f,
                    0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    1.0f, 0.0f, 0.0f, 1.0f, 0.0f
            };
    public final float[] modelMatrix = new float[16];
    public final TextureRenderer renderer;

    public final float[] textureCoords = ModelGeometry.getCenter();

    public final float centerX = textureCoords[0];
    public final float centerY = textureCoords[1];
    public volatile Bitmap bitmap;
    public int textureId;
    public volatile boolean reloadBitmap;
    public int newGlTextureId = -1;

    public FaceMeshOverlayRenderer(final Bitmap bitmap) {
        // The constructor offsets the quad's vertices by the negated model center before handing
        // them to the renderer.
        VertexUtils.translate(quadVertices, -centerX, -centerY, 0, 2);
        renderer = new TextureRenderer();
        renderer.setVertices(quadVertices);
        this.bitmap = bitmap;
    }

    @Override
    public void renderResult(FaceMeshResult result, float[] projectionMatrix) {
        if (result == null || !isEnabled()) {
            return;
        }
        if (reloadBitmap) {
            reloadBitmap = false;
            // Here the previous texture is deleted before the new one is loaded.
            GlUtils.deleteTexture(newGlTextureId);
            textureId = GlUtils.loadTexture(bitmap, -1, false);
        }
        Matrix.setIdentityM(modelMatrix, 0);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        float frameWidth = result.getCachedInputTextureFrame().getWidth();
        float frameHeight = result.getCachedInputTextureFrame().getHeight();
        // For example, a 1214-pixel-wide frame gives a scaleX equal to the model width, and a
        // 607-pixel-wide frame gives half of it.
        float scaleX = ModelGeometry.getWidth() * (frameWidth / 1214.0f);
        float scaleY = ModelGeometry.getHeight() * (frameHeight / 1214.0f);
        int numFaces = result.multiFaceLandmarks().size();
        for (int i = 0; i < numFaces; ++i) {
            Matrix.setIdentityM(modelMatrix, 0);
            List<LandmarkProto.NormalizedLandmark> normalizedLandmarks =
                    result.multiFaceLandmarks().get(i).getLandmarkList();
            float overlayWidth = LandmarkGeometry.getFaceWidth(normalizedLandmarks) * frameWidth;
            float overlayHeight = LandmarkGeometry.getFaceHeight(normalizedLandmarks) * frameHeight;
            // The two translations add up: center (0.5, 0.5) followed by translation minus center,
            // with translation (0.3, 0.4, 0), gives a net move of exactly (0.3, 0.4, 0).
            Matrix.translateM(modelMatrix, 0, centerX, centerY, 0);
            final float[] translation = LandmarkGeometry.getTranslation(normalizedLandmarks);
            Matrix.translateM(modelMatrix, 0, translation[0] - centerX, translation[1] - centerY, translation[2]);
            // Each call post-multiplies the matrix, so vertices are rotated by yaw, then by pitch,
            // then by roll, and only then scaled and translated.
            Matrix.scaleM(modelMatrix, 0, overlayWidth / scaleX, overlayHeight / scaleY, 1);
            final float roll = LandmarkGeometry.getRoll(normalizedLandmarks);
            Matrix.rotateM(modelMatrix, 0, roll, 0, 0, 1);
            final float pitch = LandmarkGeometry.getPitch(normalizedLandmarks);
            Matrix.rotateM(modelMatrix, 0, pitch, 1, 0, 0);
            final float yaw = LandmarkGeometry.getYaw( normalizedLandmarks);
            Matrix.rotateM(modelMatrix, 0, yaw, 0, 1, 0);
            renderer.render(textureId, modelMatrix, null, projectionMatrix);
        }
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void setupRendering() {
        renderer.setup();
        textureId = GlUtils.loadTexture(bitmap, -1, false);
    }

    /**
     * Records the current texture for deletion; the upload happens on the next drawn frame.
     */
    public void setBitmap(Bitmap bitmap) {
        this.newGlTextureId = textureId;
        this.bitmap = bitmap;
        this.reloadBitmap = true;
    }
}
