/*
 * Passes one face-mesh result to a list of GL renderers so that several can share a single result
 * stream. Both setupRendering and renderResult are forwarded to every renderer in list order, so
 * later renderers draw after earlier ones.
 */
package app.facemesh;

import com.google.mediapipe.solutioncore.ResultGlRenderer;
import com.google.mediapipe.solutions.facemesh.FaceMeshResult;

import java.util.List;

public class CompositeFaceMeshRenderer implements ResultGlRenderer<FaceMeshResult> {
    /**
     * The list is stored as given, not copied.
     */
    public final List<ResultGlRenderer<FaceMeshResult>> renderers;

    public CompositeFaceMeshRenderer(final List<ResultGlRenderer<FaceMeshResult>> renderers) {
        this.renderers = renderers;
    }

    @Override
    public void renderResult(FaceMeshResult result, float[] projectionMatrix) {
        for (final ResultGlRenderer<FaceMeshResult> rendererBase : renderers) {
            rendererBase.renderResult(result, projectionMatrix);
        }
    }

    @Override
    public void setupRendering() {
        for (final ResultGlRenderer<FaceMeshResult> rendererBase : renderers) {
            rendererBase.setupRendering();
        }
    }
}
