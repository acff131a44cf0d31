// Stand-in for the video-conference SDK's conference (the SDK is not served by any registry).
// Each call answers its callback at once with success; logged in holds from requestToken until
// releaseToken. No media flows.
package com.pexip.pexkit;

import java.net.URI;

public class Conference {
    private boolean connected;
    private boolean loggedIn;
    private boolean mediaUp;
    private boolean audioMute;

    public Conference(String displayName, URI uri, String pin) {
        // No server is dialled, so the name, address and pin are not kept.
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void connect(IStatusResponse callback) {
        connected = true;
        callback.response(ServiceResponse.Ok);
    }

    public void requestToken(IStatusResponse callback) {
        loggedIn = connected;
        callback.response(loggedIn ? ServiceResponse.Ok : ServiceResponse.Failed);
    }

    public void escalateMedia(PexKit pexKit, IStatusResponse callback) {
        mediaUp = loggedIn && pexKit != null;
        callback.response(mediaUp ? ServiceResponse.Ok : ServiceResponse.Failed);
    }

    public void setAudioMute(boolean mute) {
        audioMute = mute;
    }

    public boolean getAudioMute() {
        return audioMute;
    }

    public void listenForEvents() {
        // Events would arrive while logged in; none do here.
    }

    public void disconnectMedia(IStatusResponse callback) {
        mediaUp = false;
        callback.response(ServiceResponse.Ok);
    }

    public void releaseToken(IStatusResponse callback) {
        loggedIn = false;
        callback.response(ServiceResponse.Ok);
    }
}
