// Stand-in for the video-conference SDK's callback type (the SDK is not served by any registry).
package com.pexip.pexkit;

public interface IStatusResponse {
    void response(ServiceResponse status);
}
