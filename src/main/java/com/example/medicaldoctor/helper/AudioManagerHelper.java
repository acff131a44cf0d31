/*
 * Switches voice-call audio to the loudspeaker at full volume and back again, using the system
 * AudioManager. OpenSpeaker saves the earlier voice-call volume in the shared static currVolume,
 * and CloseSpeaker writes that volume back, so the two are called as a pair with OpenSpeaker
 * first. Any exception in either method is caught and printed, so a failure never reaches the
 * caller.
 */
package com.example.medicaldoctor.helper;

import android.content.Context;
import android.media.AudioManager;

/**
 * 公共音频 播放类
 */
public class AudioManagerHelper {

    /**
     * Voice-call volume saved by OpenSpeaker; it stays 0 until OpenSpeaker first turns the speaker
     * on, so a speaker switched on elsewhere is closed back to level 0.
     */
    private static int currVolume = 0;

    /**
     * 打开扬声器
     */
    public static void OpenSpeaker(Context mContext) {
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // The mode is set on every call, even when the speaker is already on, and CloseSpeaker
            // does not reset it.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                // Read before the volume is raised below, so CloseSpeaker can restore this level.
                // With the speaker already on, the level saved then is kept.
                currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                audioManager.setSpeakerphoneOn(true);
                // Flag 0 sets the level without showing the system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭扬声器
     */
    public static void CloseSpeaker(Context mContext) {
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    // This runs only while the speaker is on, so a second CloseSpeaker call does
                    // nothing.
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                            currVolume,
                            0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
