/*
 * Decides how the splash activity moves on: when a start was requested, it sends "start_app"
 * through AppEventBus and leaves the launch to the registered callback; otherwise it opens
 * MainMusicPlayerActivity directly and finishes the splash.
 */
package net.gartanex.imusicios10.myscreens;

import android.content.Intent;

import net.gartanex.imusicios10.events.AppEventBus;

class StartAppRunnable implements Runnable {
    final ActivitySpl activity;

    StartAppRunnable(ActivitySpl activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.startRequested) {
            // No launch happens here. The activity only moves on if a registered callback handles
            // "start_app".
            AppEventBus.trigger("start_app", activity);
        } else {
            Intent intent = new Intent(activity, MainMusicPlayerActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
