package net.gartanex.imusicios10.fragments;

/**
 * Marks the screen that the now-playing fragment belongs to.
 */
public interface PlaybackEventListener {
}
