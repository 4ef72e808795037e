/**
 * Stand-in for what a phone adds around the app under Robolectric: its music library, its decoder
 * (Robolectric's MediaPlayer shadow, told each song's duration) and the launcher's part of running
 * the activities and services that the app starts.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public final class Device {
    private static final Map<String, Service> services = new HashMap<>();

    /**
     * Loads a list file of songs, one a line: title|artist|album|duration in ms|path; # starts a
     * comment.
     */
    public static void install(String listFile) throws Exception {
        services.clear();
        MediaLibrary.songs.clear();
        for (String line : Files.readAllLines(Paths.get(listFile))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] song = line.split("\\|");
                MediaLibrary.songs.add(song);
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song[4]),
                        new ShadowMediaPlayer.MediaInfo(Integer.parseInt(song[3]), 0));
            }
        }
        Robolectric.setupContentProvider(MediaLibrary.class, "media");
    }

    /**
     * Runs the service starts the app asked for, then builds and shows the activity it started.
     */
    public static Activity next() throws Exception {
        runServices();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = intent == null ? null
                : Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        runServices();
        return activity;
    }

    private static void runServices() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent = app.getNextStartedService(); intent != null; intent = app.getNextStartedService()) {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get());
            }
            services.get(name).onStartCommand(intent, 0, 1);
        }
    }
}
