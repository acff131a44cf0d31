// Stand-in for the video-conference SDK's media context (the SDK is not served by any registry).
// It renders nothing: it only keeps the surface that the conference would draw on.
package com.pexip.pexkit;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class PexKit {
    private final GLSurfaceView surface;

    private PexKit(GLSurfaceView surface) {
        this.surface = surface;
    }

    public static PexKit create(Context context, GLSurfaceView surface) {
        return new PexKit(surface);
    }
}
