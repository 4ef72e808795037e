/*
 * Receives start-up events for the splash activity and moves on to the main player screen. A
 * "start_app" event launches MainMusicPlayerActivity and finishes the splash. The data variant
 * launches only once a "start_app" flag has set startRequested on the activity.
 */
package net.gartanex.imusicios10.myscreens;

import android.content.Intent;

import net.gartanex.imusicios10.events.AppEventCallback;

class StartAppListener implements AppEventCallback {
    final ActivitySpl activity;

    StartAppListener(ActivitySpl activity) {
        this.activity = activity;
    }

    @Override
    public void onStartAppEvent(String message) {
        // Launches on any "start_app" event, regardless of startRequested.
        if (message.equals("start_app")) {
            Intent intent = new Intent(activity, MainMusicPlayerActivity.class);
            activity.startActivity(intent);
            // Finishing after the launch removes the splash from the back stack, so back from the
            // main screen does not return to it.
            activity.finish();
        }
    }

    @Override
    public void onStartAppEventWithData(String msg, String data) {
        // The data variant waits for onStartAppFlag to have set startRequested first.
        if (activity.startRequested) {
            if (msg.equals("start_app")) {
                Intent intent = new Intent(activity, MainMusicPlayerActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    @Override
    public void onStartAppFlag(String message) {
        if (message.equals("start_app")) {
            // Only sets the flag. The launch itself happens when StartAppRunnable or a later event
            // acts on it.
            activity.startRequested = true;
        }
    }
}
