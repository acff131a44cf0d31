// Stand-in for the video-conference SDK's call status (the SDK is not served by any registry).
package com.pexip.pexkit;

public enum ServiceResponse {
    Ok, Failed
}
