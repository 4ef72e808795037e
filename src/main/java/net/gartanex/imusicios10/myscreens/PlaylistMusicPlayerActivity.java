/*
 * Shows the now-playing and playlist fragments in one shared frame and switches between them with
 * a fading back stack entry. The header buttons toggle which fragment is shown, and the transport,
 * repeat and shuffle buttons send actions through PlayerState.sendAction. Song labels, seek bars
 * and transport buttons are kept in static fields so other code can update them. onCreate
 * registers PlaylistEventCallback on AppEventBus, fills the song details from PlayerState and
 * starts PlayerService. onResume syncs the button icons with the player.
 */
package net.gartanex.imusicios10.myscreens;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import net.gartanex.imusic.ios10.R;

import net.gartanex.imusicios10.fragments.MusicEventListener;
import net.gartanex.imusicios10.fragments.NowPlayingFragment;
import net.gartanex.imusicios10.fragments.PlaybackEventListener;
import net.gartanex.imusicios10.fragments.PlaylistFragment;
import net.gartanex.imusicios10.player.PlayerState;
import net.gartanex.imusicios10.custom.TextviewIos;
import net.gartanex.imusicios10.prefs.EffectsPrefs;
import net.gartanex.imusicios10.events.AppEventBus;
import net.gartanex.imusicios10.services.PlayerService;

public class PlaylistMusicPlayerActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener, View.OnClickListener, MusicEventListener, PlaybackEventListener {
    private FragmentTransaction transaction;
    private Handler handler = new Handler();
    /**
     * Tracks whether the playlist entry sits on the back stack. showFragment uses it to decide
     * between pushing and popping.
     */
    private boolean backStackActive = false;
    /**
     * The time of the last fragment switch. Switch requests within 400 ms of it are dropped so two
     * transactions never overlap.
     */
    private long lastSwitchTime;

    private NowPlayingFragment nowPlayingFragment;
    private PlaylistFragment playlistFragment;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private RelativeLayout titleLayout;
    private ImageButton backButton, albumButton;
    private TextviewIos doneText;
    private FrameLayout contentFrame;
    private RelativeLayout seekbarLayout;
    private RelativeLayout nameLayout;
    /**
     * These are static and point at this activity's views, so they hold the most recently created
     * instance's views and can be reached without a reference to the activity.
     */
    public static TextviewIos songCountText, currentDurationLabel, totalDurationLabel, songNameText, artistNameText;
    private TextviewIos eqText;
    public static ImageButton previousButton, nextButton, playButton;
    private ImageView volumeDownIcon, volumeUpIcon;
    public static SeekBar progressBar, volumeSeekBar;

    private RelativeLayout controlLayout, volumeLayout, shuffleRepeatLayout;
    private ImageButton shuffleButton, repeatButton;
    private boolean isReady = false;
    /**
     * Package-private and never set in this class. When true, back sends "playing_to_main" on the
     * event bus instead of closing the activity.
     */
    boolean launchedFromPlaying;

    private void showFragment(Fragment f) {
        // This is a toggle. When an entry is on the back stack, the argument is ignored and
        // popping restores the fragment the entry replaced. This only works because there are just
        // two fragments and callers alternate between them.
        if (backStackActive) {
            backStackActive = false;
            getFragmentManager().popBackStack();
        } else {
            backStackActive = true;
            //add transition
            fragmentManager = getFragmentManager();
            // The four-animation form also fades the pop transition, so going back looks the same
            // as going forward.
            transaction = fragmentManager.beginTransaction().setCustomAnimations(android.R.animator.fade_in,
                    android.R.animator.fade_out, android.R.animator.fade_in,
                    android.R.animator.fade_out);
            transaction.replace(R.id.fr_layout_content_now_playing, f).addToBackStack(null);
            transaction.commit();
            // Posted instead of run directly, so FragmentSwitchTask runs after the commit has been
            // queued and the current click has finished.
            handler.post(new FragmentSwitchTask(this));
        }
    }

    private void initViews() {
        titleLayout = findViewById(R.id.rlt_playlist_title);
        backButton = findViewById(R.id.img_back_playlist);
        songCountText = findViewById(R.id.txt_number_song_playlist);
        albumButton = findViewById(R.id.img_album_playlist);
        doneText = findViewById(R.id.txt_done_in_playlist);
        //content frament
        contentFrame = findViewById(R.id.fr_layout_content_now_playing);
        //seekbar and time
        seekbarLayout = findViewById(R.id.rlt_seekbar_time_songs);
        currentDurationLabel = findViewById(R.id.txt_songCurrentDurationLabel);
        progressBar = findViewById(R.id.songProgressBar);
        totalDurationLabel = findViewById(R.id.txt_songTotalDurationLabel);
        //name song and amtisit
        nameLayout = findViewById(R.id.rlt_namesong_artists);
        artistNameText = findViewById(R.id.txt_playlist_name_artists);
        songNameText = findViewById(R.id.txt_playlist_name_songs);
        //control
        controlLayout = findViewById(R.id.rlt_control_player);
        previousButton = findViewById(R.id.btnPrevious);
        playButton = findViewById(R.id.btnPlay);
        nextButton = findViewById(R.id.btnNext);
        //volume layout
        volumeLayout = findViewById(R.id.rlt_playlist_volume);
        volumeSeekBar = findViewById(R.id.skb_layout_slideup_brightness);
        volumeDownIcon = findViewById(R.id.img_sale_volume);
        volumeUpIcon = findViewById(R.id.img_up_volume);
        //shuffle
        shuffleRepeatLayout = findViewById(R.id.rlt_playlist_shuffle_and_repeat);
        repeatButton = findViewById(R.id.txt_playlist_repeat);
        eqText = findViewById(R.id.txt_eq_from_now_playlist);
        shuffleButton = findViewById(R.id.txt_shuffe_from_playlistt);
//        clicking
        backButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        doneText.setOnClickListener(this);
        eqText.setOnClickListener(this);
        shuffleButton.setOnClickListener(this);
    }

    public void startPlayerService() {
        Intent playerService = new Intent(PlaylistMusicPlayerActivity.this, PlayerService.class);
        startService(playerService);
    }

    @Override
    public void onBackPressed() {
        // A visible Done label means the playlist is showing. Back then returns to now-playing
        // through the same 400 ms guard as the Done button, instead of leaving.
        if (doneText.getVisibility() == View.VISIBLE) {
            // Example: after a switch at 1000 ms, a back press at 1300 ms (300 ms elapsed) is
            // ignored, while one at 1500 ms switches.
            if (System.currentTimeMillis() - lastSwitchTime > 400) {
                doneText.setVisibility(View.GONE);
                albumButton.setVisibility(View.VISIBLE);
                currentFragment = nowPlayingFragment;
                showFragment(currentFragment);
                lastSwitchTime = System.currentTimeMillis();
            }
        } else if (launchedFromPlaying) {
            AppEventBus.trigger("playing_to_main", this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackStackChanged() {
        // Recomputed from the manager so the toggle flag stays correct after a pop that did not go
        // through showFragment.
        backStackActive = getFragmentManager().getBackStackEntryCount() > 0;
        invalidateOptionsMenu();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        } else if (view == albumButton) {
            // Shows the playlist and swaps the album icon for the Done label. The icon swap is
            // what onBackPressed later reads to know which fragment is up.
            if (System.currentTimeMillis() - lastSwitchTime > 400) {
                doneText.setVisibility(View.VISIBLE);
                albumButton.setVisibility(View.GONE);
                currentFragment = playlistFragment;
                showFragment(currentFragment);
                lastSwitchTime = System.currentTimeMillis();
            }
        } else if (view == playButton) {
            // Playback changes go through PlayerState.sendAction rather than touching the player
            // here. Icon updates for play and pause are left to the event callbacks.
            PlayerState.sendAction(this, PlayerState.playAction);

        } else if (view == previousButton) {
            PlayerState.sendAction(this, PlayerState.previousAction);

        } else if (view == nextButton) {
            PlayerState.sendAction(this, PlayerState.nextAction);

        } else if (view == doneText) {
            if (System.currentTimeMillis() - lastSwitchTime > 400) {
                doneText.setVisibility(View.GONE);
                albumButton.setVisibility(View.VISIBLE);
                currentFragment = nowPlayingFragment;
                showFragment(currentFragment);
                lastSwitchTime = System.currentTimeMillis();
            }
        } else if (view == eqText) {
            // the equalizer label has no action here

        } else if (view == repeatButton) {
            // Icons are set from the state before the toggle, on the assumption that the action
            // flips repeatOn. Turning repeat on also resets the shuffle icon, so the icons show
            // the two as exclusive.
            if (PlayerState.repeatOn) {
                repeatButton.setImageResource(R.drawable.repeat);
            } else {
                shuffleButton.setImageResource(R.drawable.next_song);
                repeatButton.setImageResource(R.drawable.repeat_active);
            }
            PlayerState.sendAction(this, PlayerState.repeatAction);

        } else if (view == shuffleButton) {
            // Mirrors the repeat branch: turning shuffle on shows shuffle active and resets the
            // repeat icon.
            if (PlayerState.shuffleOn) {
                shuffleButton.setImageResource(R.drawable.next_song);
            } else {
                shuffleButton.setImageResource(R.drawable.next_song_active);
                repeatButton.setImageResource(R.drawable.repeat);
            }
            PlayerState.sendAction(this, PlayerState.shuffleAction);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_imusic);
        // The listener is registered before prepare so the "playing_to_main" event has a receiver
        // for this screen.
        AppEventBus.setListener(new PlaylistEventCallback(this));
        AppEventBus.prepare("playing_to_main", this);
        isReady = false;
        // Starting the timer at creation means a switch tapped within 400 ms of launch is ignored.
        lastSwitchTime = System.currentTimeMillis();
        initViews();
        // The instance is not kept. Only its construction with this context matters here, since
        // the rest of the code uses EffectsPrefs statically.
        new EffectsPrefs(this);
        // init two fragment
        nowPlayingFragment = new NowPlayingFragment(this);
        playlistFragment = new PlaylistFragment();
        // The initial fragment is added only on a fresh start. After recreation the framework
        // restores the frame and back stack, and the flag is rebuilt from the entry count.
        // currentFragment stays null in that case.
        if (savedInstanceState == null) {
            currentFragment = nowPlayingFragment;
            fragmentManager = getFragmentManager();
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fr_layout_content_now_playing, currentFragment);
            transaction.commit();
        } else {
            backStackActive = getFragmentManager().getBackStackEntryCount() > 0;
        }
        try {
            // Shows a one-based position: currentIndex 0 with 12 songs gives "1 Of 12". Any
            // failure, such as an empty list or an index out of range, is caught and the labels
            // keep their layout text.
            songCountText.setText((PlayerState.currentIndex + 1) + " Of " + PlayerState.songs.size());
            songNameText.setText(PlayerState.songs.get(PlayerState.currentIndex).getNameSong() + " - " + PlayerState.songs.get(PlayerState.currentIndex).getAlbum());
            artistNameText.setText(PlayerState.songs.get(PlayerState.currentIndex).getNameArtist());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // start service player
        startPlayerService();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // If the static media player is not created yet, the exception is caught and the icons
            // keep their layout defaults.
            if (PlayerService.mediaPlayer.isPlaying()) {
                playButton.setImageResource(R.drawable.pause_playlist_song_selector);
            } else {
                playButton.setImageResource(R.drawable.play_playlist_song_selector);
            }
            // Only the active icons are applied here. Inactive icons rely on the layout defaults
            // or on earlier clicks.
            if (PlayerState.repeatOn) {
                repeatButton.setImageResource(R.drawable.repeat_active);
            }
            if (PlayerState.shuffleOn) {
                shuffleButton.setImageResource(R.drawable.next_song_active);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
