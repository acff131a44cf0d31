// Stand-in for the video-conference SDK's media context (the SDK is not served by any registry).
// It renders nothing, so it keeps nothing of the surface it is handed.
package com.pexip.pexkit;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class PexKit {
    public static PexKit create(Context context, GLSurfaceView surface) {
        return new PexKit();
    }
}
