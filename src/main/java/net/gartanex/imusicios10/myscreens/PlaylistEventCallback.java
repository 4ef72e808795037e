/*
 * Finishes the playlist screen when "playing_to_main" arrives from the event bus. A plain event
 * finishes it at once; the variant with data finishes it only after a flag message with the same
 * text has set launchedFromPlaying.
 */
package net.gartanex.imusicios10.myscreens;

import net.gartanex.imusicios10.events.AppEventCallback;

/**
 * Event bus callback for the playlist screen. "playing_to_main" takes it back to the main screen.
 */
class PlaylistEventCallback implements AppEventCallback {
    final PlaylistMusicPlayerActivity activity;

    PlaylistEventCallback(PlaylistMusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartAppEvent(String message) {
        if (message.equals("playing_to_main")) {
            activity.finish();
        }
    }

    @Override
    public void onStartAppEventWithData(String msg, String data) {
        if (activity.launchedFromPlaying) {
            if (msg.equals("playing_to_main")) {
                activity.finish();
            }
        }
    }

    @Override
    public void onStartAppFlag(String message) {
        // Nothing in this class resets the flag once set.
        if (message.equals("playing_to_main")) {
            activity.launchedFromPlaying = true;
        }
    }
}
