// Stand-in for the photo-effect SDK's GL surface view: a GLSurfaceView that is never given a renderer.
package us.renbenix.androidsdk;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class PGGLSurfaceView extends GLSurfaceView {

	public PGGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
