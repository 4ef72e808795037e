/*
 * Owns the single static MediaPlayer and attaches an equalizer, bass boost and virtualizer to its
 * audio session with their saved settings. onStartCommand handles each intent from
 * PlayerState.sendAction: a null action loads the current queue entry unless it is already loaded,
 * the play action toggles pause, next and previous step through the queue, and repeat and shuffle
 * flip the modes. When a song ends, repeat replays it and otherwise the queue moves on. After each
 * command or completion, the playlist screen's static views are refreshed if that screen has set
 * them.
 */
package net.gartanex.imusicios10.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.IBinder;

import java.util.Random;

import net.gartanex.imusic.ios10.R;
import net.gartanex.imusicios10.myscreens.PlaylistMusicPlayerActivity;
import net.gartanex.imusicios10.player.PlayerState;
import net.gartanex.imusicios10.player.Song;
import net.gartanex.imusicios10.prefs.EffectsPrefs;

/**
 * Plays PlayerState's queue and carries out the actions that PlayerState.sendAction sends.
 */
public class PlayerService extends Service implements MediaPlayer.OnCompletionListener {
    public static MediaPlayer mediaPlayer;
    private final Random random = new Random();
    /**
     * Path last loaded and started; a null action compares against it so it doesn't restart a song
     * already loaded.
     */
    private String loadedPath;

    /**
     * Creates the player and, on its session, the effects with their saved settings.
     */
    public static void createPlayer(Context context) {
        mediaPlayer = new MediaPlayer();
        new EffectsPrefs(context);
        int session = mediaPlayer.getAudioSessionId();
        boolean enabled = EffectsPrefs.getEffectsSetting().equals("1");
        // Cleared first so a failed creation leaves null rather than an effect bound to an earlier
        // player.
        PlayerState.equalizer = null;
        PlayerState.bassBoost = null;
        PlayerState.virtualizer = null;
        try {
            // Priority 0 on the player's own session; each effect has its own try, so one that
            // can't be created doesn't stop the others.
            PlayerState.equalizer = new Equalizer(0, session);
            PlayerState.equalizer.setEnabled(enabled);
            if (EffectsPrefs.getPresetFlag().equals("1")) {
                // The saved spinner position counts "Custom" as 0, so position 1 maps to equalizer
                // preset 0.
                PlayerState.equalizer.usePreset((short) (Integer.parseInt(EffectsPrefs.getPresetPosition()) - 1));
            } else {
                short lower = PlayerState.equalizer.getBandLevelRange()[0];
                for (short band = 0; band < PlayerState.equalizer.getNumberOfBands(); band++) {
                    // The saved progress is an offset from the lowest level: with a lower bound of
                    // -1500, a saved "2400" sets level 900, and the default "0" sets each band to
                    // the lowest level.
                    PlayerState.equalizer.setBandLevel(band, (short) (lower + Integer.parseInt(EffectsPrefs.getBandLevel(band))));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PlayerState.bassBoost = new BassBoost(0, session);
            PlayerState.bassBoost.setEnabled(enabled);
            // The bass bar's progress is used directly as the strength, and the cast to short
            // keeps only the low 16 bits.
            PlayerState.bassBoost.setStrength((short) Integer.parseInt(EffectsPrefs.getBassBoostProgress()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PlayerState.virtualizer = new Virtualizer(0, session);
            PlayerState.virtualizer.setEnabled(enabled);
            PlayerState.virtualizer.setStrength((short) Integer.parseInt(EffectsPrefs.getVirtualizerProgress()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The effects screen may have made the player already.
        if (mediaPlayer == null) {
            createPlayer(this);
        }
        // Set here rather than in createPlayer, so a player first made by the effects screen also
        // reports completion to this service.
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system may receive a null intent, which is handled
        // like a null action.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            if (!PlayerState.songs.get(PlayerState.currentIndex).getPath().equals(loadedPath)) {
                playSong();
            }
        } else if (action.equals(PlayerState.playAction)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        } else if (action.equals(PlayerState.nextAction)) {
            moveBy(1);
        } else if (action.equals(PlayerState.previousAction)) {
            moveBy(-1);
        } else if (action.equals(PlayerState.repeatAction)) {
            PlayerState.repeatOn = !PlayerState.repeatOn;
            // Turning repeat on switches shuffle off; turning repeat off leaves shuffle as it was.
            PlayerState.shuffleOn = PlayerState.shuffleOn && !PlayerState.repeatOn;
        } else if (action.equals(PlayerState.shuffleAction)) {
            PlayerState.shuffleOn = !PlayerState.shuffleOn;
            PlayerState.repeatOn = PlayerState.repeatOn && !PlayerState.shuffleOn;
        }
        updateViews();
        // START_STICKY asks the system to recreate the service if it is killed after this call.
        return START_STICKY;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Repeat replays the same index; otherwise the queue advances as if next were pressed,
        // wrapping around or shuffling.
        if (PlayerState.repeatOn) {
            playSong();
        } else {
            moveBy(1);
        }
        updateViews();
    }

    private void moveBy(int step) {
        int size = PlayerState.songs.size();
        // Adding size before the modulo keeps a backward step from going negative: with 5 songs at
        // index 0, (0 - 1 + 5) % 5 = 4. Shuffle picks any index, possibly the current one.
        PlayerState.currentIndex = PlayerState.shuffleOn ? random.nextInt(size) : (PlayerState.currentIndex + step + size) % size;
        playSong();
    }

    private void playSong() {
        String path = PlayerState.songs.get(PlayerState.currentIndex).getPath();
        try {
            // reset returns the player to its idle state, whatever state it was in, so a new data
            // source can be set.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Set only after start succeeds; on an exception loadedPath keeps its old value, so
            // the next null action tries the song again.
            loadedPath = path;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // the playlist screen's views, once it has been opened
    private void updateViews() {
        // These views are static fields of PlaylistMusicPlayerActivity; while the play button is
        // null that screen hasn't set them and nothing is updated.
        if (PlaylistMusicPlayerActivity.playButton == null) {
            return;
        }
        Song song = PlayerState.songs.get(PlayerState.currentIndex);
        // The count is one-based: index 0 in a queue of 12 shows "1 Of 12".
        PlaylistMusicPlayerActivity.songCountText.setText((PlayerState.currentIndex + 1) + " Of " + PlayerState.songs.size());
        PlaylistMusicPlayerActivity.songNameText.setText(song.getNameSong() + " - " + song.getAlbum());
        PlaylistMusicPlayerActivity.artistNameText.setText(song.getNameArtist());
        // The icon follows the player's state after the command, showing pause while it plays.
        PlaylistMusicPlayerActivity.playButton.setImageResource(mediaPlayer.isPlaying()
                ? R.drawable.pause_playlist_song_selector : R.drawable.play_playlist_song_selector);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can't bind; they reach the service only through
        // startService.
        return null;
    }
}
