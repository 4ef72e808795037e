/*
 * Static state shared by the song lists, the effects screen and PlayerService: the queue, its
 * current index, the repeat and shuffle modes, and the audio effects on the player's session.
 * sendAction starts PlayerService with one of the action strings, or with none.
 */
package net.gartanex.imusicios10.player;

import android.content.Context;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

import java.util.ArrayList;
import java.util.List;

import net.gartanex.imusicios10.services.PlayerService;

/**
 * What plays: the queue, its current song, the play modes and the audio effects of the player.
 */
public class PlayerState {
    public static final String playAction = "net.gartanex.imusicios10.action.PLAY";
    public static final String previousAction = "net.gartanex.imusicios10.action.PREVIOUS";
    public static final String nextAction = "net.gartanex.imusicios10.action.NEXT";
    public static final String repeatAction = "net.gartanex.imusicios10.action.REPEAT";
    public static final String shuffleAction = "net.gartanex.imusicios10.action.SHUFFLE";

    public static Equalizer equalizer;
    public static BassBoost bassBoost;
    public static Virtualizer virtualizer;
    public static List<Song> songs = new ArrayList<>();
    /**
     * Index into songs; whoever sets it must keep it below songs.size(), because the service reads
     * that entry directly.
     */
    public static int currentIndex;
    /**
     * The service keeps at most one of these true: switching one on switches the other off.
     */
    public static boolean repeatOn, shuffleOn;

    // a null action plays the current song
    public static void sendAction(Context context, String action) {
        // startService delivers the intent to the service's onStartCommand, creating the service
        // first if it isn't running.
        context.startService(new Intent(context, PlayerService.class).setAction(action));
    }
}
