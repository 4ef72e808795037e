package net.gartanex.imusicios10.fragments;

/**
 * Marks the screen that hosts the player fragments.
 */
public interface MusicEventListener {
}
