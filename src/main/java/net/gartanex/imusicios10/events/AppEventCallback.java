package net.gartanex.imusicios10.events;

/**
 * Receiver of the messages sent through AppEventBus.
 */
public interface AppEventCallback {
    void onStartAppEvent(String message);

    void onStartAppEventWithData(String message, String data);

    void onStartAppFlag(String message);
}
