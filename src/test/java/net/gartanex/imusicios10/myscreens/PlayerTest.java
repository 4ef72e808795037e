/*
 * Robolectric tests of the player screen, reached by clicking the second row of the first tab of
 * the launched main screen. Device.next then runs the service start that click asked for and
 * builds the activity it started. After each action the tests check the static fields of
 * PlayerState, PlayerService.mediaPlayer (through its shadow) and the static views of
 * PlaylistMusicPlayerActivity, and they expect a list of three songs.
 */
package net.gartanex.imusicios10.myscreens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

import device.Device;
import net.gartanex.imusic.ios10.R;
import net.gartanex.imusicios10.fragments.NowPlayingFragment;
import net.gartanex.imusicios10.fragments.PlaylistFragment;
import net.gartanex.imusicios10.player.PlayerState;
import net.gartanex.imusicios10.services.PlayerService;

public class PlayerTest extends AppTest {
    /**
     * Position 1 is the second row. The cast fails if the click started some other activity.
     */
    private static PlaylistMusicPlayerActivity playSecondSong() throws Exception {
        tabList(launch(), 0).performItemClick(null, 1, 1);
        return (PlaylistMusicPlayerActivity) Device.next();
    }

    /**
     * The click's own result is ignored. Device.next is called so that any service start the click
     * asked for reaches onStartCommand before the caller asserts.
     */
    private static void tap(PlaylistMusicPlayerActivity player, int id) throws Exception {
        player.findViewById(id).performClick();
        Device.next();
    }

    /**
     * The counter is one-based, so index 2 must read "3 Of 3". The play button must show the pause
     * drawable while playing and the play drawable while paused.
     */
    private static void assertPlaying(int index, boolean playing) {
        assertEquals(index, PlayerState.currentIndex);
        assertEquals((index + 1) + " Of 3", PlaylistMusicPlayerActivity.songCountText.getText().toString());
        assertEquals(DataSource.toDataSource(PlayerState.songs.get(index).getPath()), shadowOf(PlayerService.mediaPlayer).getDataSource());
        assertEquals(playing, PlayerService.mediaPlayer.isPlaying());
        assertEquals(playing ? R.drawable.pause_playlist_song_selector : R.drawable.play_playlist_song_selector,
                shadowOf(PlaylistMusicPlayerActivity.playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappedSongIsShownAndPlayed() throws Exception {
        playSecondSong();
        assertEquals("Blue Harbour - Coastline", PlaylistMusicPlayerActivity.songNameText.getText().toString());
        assertEquals("Antoine Vey", PlaylistMusicPlayerActivity.artistNameText.getText().toString());
        assertPlaying(1, true);
    }

    @Test
    public void albumAndDoneSwapFragmentsAfterTheGuard() throws Exception {
        PlaylistMusicPlayerActivity player = playSecondSong();
        View album = player.findViewById(R.id.img_album_playlist), done = player.findViewById(R.id.txt_done_in_playlist);
        album.performClick();
        // The first album click, made before any idleFor, leaves done hidden, so that click was
        // not acted on.
        assertEquals(View.GONE, done.getVisibility());
        idleFor(500);
        album.performClick();
        done.performClick();
        // Done stays visible, so the done click made straight after the accepted album click was
        // not acted on either.
        assertEquals(View.VISIBLE, done.getVisibility());
        idleFor(500);
        assertTrue(player.getFragmentManager().findFragmentById(R.id.fr_layout_content_now_playing) instanceof PlaylistFragment);
        done.performClick();
        idleFor(500);
        assertEquals(View.VISIBLE, album.getVisibility());
        assertTrue(player.getFragmentManager().findFragmentById(R.id.fr_layout_content_now_playing) instanceof NowPlayingFragment);
    }

    @Test
    public void controlsChangeWhatPlaysAndTheIcons() throws Exception {
        PlaylistMusicPlayerActivity player = playSecondSong();
        // Starting from index 1, next reaches 2, next again wraps to 0, and previous from 0 wraps
        // back to 2.
        tap(player, R.id.btnNext);
        assertPlaying(2, true);
        tap(player, R.id.btnNext);
        assertPlaying(0, true);
        tap(player, R.id.btnPrevious);
        assertPlaying(2, true);
        // The first play tap pauses. The second resumes and is not asserted, but the repeat and
        // shuffle checks below rely on playback running again.
        tap(player, R.id.btnPlay);
        assertPlaying(2, false);
        tap(player, R.id.btnPlay);

        ImageButton repeat = player.findViewById(R.id.txt_playlist_repeat), shuffle = player.findViewById(R.id.txt_shuffe_from_playlistt);
        tap(player, R.id.txt_playlist_repeat);
        assertTrue(PlayerState.repeatOn);
        // The end of a song is simulated by firing the completion listener on the shadowed player.
        // With repeat on, index 2 plays again.
        shadowOf(PlayerService.mediaPlayer).invokeCompletionListener();
        assertPlaying(2, true);

        // Turning shuffle on also turns repeat off and swaps both icons.
        tap(player, R.id.txt_shuffe_from_playlistt);
        assertTrue(PlayerState.shuffleOn && !PlayerState.repeatOn);
        assertEquals(R.drawable.repeat, shadowOf(repeat.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.next_song_active, shadowOf(shuffle.getDrawable()).getCreatedFromResId());
        tap(player, R.id.txt_shuffe_from_playlistt);
        assertFalse(PlayerState.shuffleOn);
        // With both modes off, completion at the last index advances and wraps to 0.
        shadowOf(PlayerService.mediaPlayer).invokeCompletionListener();
        assertPlaying(0, true);
    }

    @Test
    public void backFromNowPlayingReturnsToMainScreen() throws Exception {
        PlaylistMusicPlayerActivity player = playSecondSong();
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
