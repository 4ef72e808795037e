package net.gartanex.imusicios10.events;

import android.content.Context;

/**
 * Hands messages to one listener: prepare sets its flag, trigger fires its event.
 */
public class AppEventBus {
    private static AppEventCallback listener;

    public static void setListener(AppEventCallback callback) {
        listener = callback;
    }

    public static void prepare(String message, Context context) {
        listener.onStartAppFlag(message);
    }

    public static void trigger(String message, Context context) {
        listener.onStartAppEvent(message);
    }
}
