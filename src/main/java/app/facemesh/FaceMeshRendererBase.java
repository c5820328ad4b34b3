/*
 * Base for the face-mesh renderers that adds an enabled flag. The flag is false until setEnabled
 * is called, and the subclasses draw nothing while it is false.
 */
package app.facemesh;

import com.google.mediapipe.solutioncore.ResultGlRenderer;
import com.google.mediapipe.solutions.facemesh.FaceMeshResult;

public abstract class FaceMeshRendererBase implements ResultGlRenderer<FaceMeshResult> {
    public boolean enabled;
    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
}
