package net.gartanex.imusicios10.myscreens;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import net.gartanex.imusicios10.player.PlayerState;
import net.gartanex.imusicios10.services.PlayerService;

/**
 * Starts each test on a fresh device with the songs of stubs/songs.txt, or of the list file named by -Dsongs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void freshDevice() throws Exception {
        PlayerService.mediaPlayer = null;
        PlayerState.repeatOn = PlayerState.shuffleOn = false;
        Device.install(System.getProperty("songs", "stubs/songs.txt"));
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The app from its launcher, through the splash, to the main screen.
     */
    static MainMusicPlayerActivity launch() throws Exception {
        Robolectric.buildActivity(ActivitySpl.class).setup();
        idleFor(2000);
        MainMusicPlayerActivity main = (MainMusicPlayerActivity) Device.next();
        idleFor(0);
        return main;
    }

    static ListView tabList(MainMusicPlayerActivity main, int tab) {
        main.tabButtons.get(tab).performClick();
        idleFor(0);
        return main.findViewById(android.R.id.list);
    }
}
