// Stand-in for the face-mesh renderer's GL helpers (com.lib.mesh): there is no GPU here, so
// programs, shaders and textures are only numbered.
package gl;

import android.graphics.Bitmap;

public final class GlUtils {
    private static int next = 1;

    private GlUtils() {
    }

    public static synchronized int compileShader(String source, int type) {
        return next++;
    }

    public static synchronized int createProgram(int vertexShader, int fragmentShader) {
        return next++;
    }

    public static synchronized int loadTexture(Bitmap bitmap, int textureId, boolean recycle) {
        return textureId > 0 ? textureId : next++;
    }

    public static void deleteTexture(int textureId) {
    }
}
