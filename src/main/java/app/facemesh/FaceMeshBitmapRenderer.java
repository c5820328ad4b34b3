/*
 * Draws a bitmap as a texture stretched over the mesh of the first detected face, using fixed
 * per-vertex texture coordinates from the model geometry. setupRendering runs first in the GL
 * context: it builds the shader program, uploads the bitmap and looks up the attribute and uniform
 * handles. setBitmap only flags a reload under the instance lock. The next enabled renderResult
 * then uploads the new bitmap and deletes the previous texture, under the same lock.
 */
package app.facemesh;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.GLES20;

import com.google.mediapipe.glutil.ShaderUtil;
import com.google.mediapipe.solutions.facemesh.FaceMeshResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import geometry.LandmarkGeometry;
import geometry.ModelGeometry;
import gl.GlUtils;

public class FaceMeshBitmapRenderer extends FaceMeshRendererBase {
    public int program;
    public int textureId;
    public int positionHandle;
    public int textureUniform;
    public int texCoordHandle;
    public int projectionMatrixHandle;
    /**
     * Each vertex has two floats (u, v), read with an 8-byte stride in drawVertices. Their order
     * has to match the vertex order that LandmarkGeometry.getVertices produces.
     */
    public final float[] textureCoords = ModelGeometry.getTextureCoordinates();
    public FloatBuffer texCoordBuffer;

    public Bitmap bitmap;

    /**
     * Set by setBitmap and cleared by renderResult once the new bitmap is uploaded. newGlTextureId
     * holds the texture to delete at that point and is -1 until setBitmap first runs.
     */
    public boolean reloadBitmap;
    public int newGlTextureId = -1;

    public FaceMeshBitmapRenderer(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void setupRendering() {
        // If the program id comes back as 0, setup stops early: the texture and all handles stay
        // at 0 and texCoordBuffer stays null.
        program =
                GlUtils.createProgram(GlUtils.compileShader(VERTEX_SHADER, GLES20.GL_VERTEX_SHADER),
                        GlUtils.compileShader(FRAGMENT_SHADER, GLES20.GL_FRAGMENT_SHADER));

        if (program == 0) {
            return;
        }

        textureId = GlUtils.loadTexture(bitmap, -1, false);

        positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "vTexCoordinate");
        textureUniform = GLES20.glGetUniformLocation(program, "uTexture");
        projectionMatrixHandle = GLES20.glGetUniformLocation(program, "uProjectionMatrix");

        texCoordBuffer = ShaderUtil.floatBuffer(textureCoords);

        setSwapInterval(1);
    }
    private void setSwapInterval(int interval) {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (EGL14.eglSwapInterval(display, interval)) {
            new StringBuilder().append("交换间隔设置为：").append(interval);
        }
    }

    @Override
    public void renderResult(FaceMeshResult result, float[] projectionMatrix) {
        // Nothing is drawn for a null result or while the renderer is disabled, and a pending
        // bitmap reload waits for a later drawn frame.
        if (result == null || !isEnabled()) {
            return;
        }
        // This lock pairs with setBitmap, so the flag, the bitmap and the old texture id are read
        // as one consistent set. The new texture is loaded before the old one is deleted.
        synchronized (this) {
            if (reloadBitmap) {
                reloadBitmap = false;
                textureId = GlUtils.loadTexture(bitmap, -1, false);
                GlUtils.deleteTexture(newGlTextureId);
            }
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        // Blending with a source factor of ONE treats the texture as premultiplied alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(projectionMatrixHandle, 1, false, projectionMatrix, 0);


        // Only the first face is drawn, even when several are detected.
        int numFaces = result.multiFaceLandmarks().size();
        if (numFaces > 0) {
            final float[] fullCoords = LandmarkGeometry.getVertices(result.multiFaceLandmarks().get(0).getLandmarkList());
            drawVertices(fullCoords);
        }
        GLES20.glDisable(GLES20.GL_BLEND);
    }




    private static final String VERTEX_SHADER =
            "uniform mat4 uProjectionMatrix;\n"
                    + "attribute vec4 vPosition;\n"
                    + "attribute vec2 vTexCoordinate;\n"
                    + "varying vec2 fTexCoordinate;\n"
                    + "void main() {\n"
                    + "  fTexCoordinate = vTexCoordinate;\n"
                    + "  gl_Position = uProjectionMatrix * vPosition;\n"
                    + "}";

    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 fTexCoordinate;\n"
                    + "uniform sampler2D uTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(uTexture, fTexCoordinate);\n"
                    + "}";

    private void drawVertices(final float[] vertices) {
        // There are three floats per vertex, so 9 floats give 3 vertices, which is one triangle
        // under GL_TRIANGLES.
        int numVertices = vertices.length / 3;
        // The direct buffer is allocated once, sized by the vertex array of the first call, and
        // reused on later frames.
        if (vertexBuffer == null) {
            vertexBuffer = ByteBuffer.allocateDirect(vertices.length * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        vertexBuffer.clear();
        vertexBuffer.put(vertices);
        // The position must be rewound to 0 because put leaves it at the end, and GL reads from
        // the current position.
        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        // The 12-byte stride is three 4-byte floats; the texture coordinates below use an 8-byte
        // stride for two floats.
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer( texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureUniform, 0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, numVertices);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
    public FloatBuffer vertexBuffer;

    /**
     * Records the current texture id for deletion and swaps in the new bitmap. The GL upload
     * itself waits until the next enabled renderResult.
     */
    public void setBitmap(Bitmap bitmap) {
        synchronized (this) {
            this.newGlTextureId = textureId;
            this.bitmap = bitmap;
            this.reloadBitmap = true;
        }
    }
}
