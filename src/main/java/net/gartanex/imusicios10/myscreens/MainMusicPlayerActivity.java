/*
 * Builds one fragment per tab up front: three song lists sorted by title, artist and album, the
 * play queue, and the More list. Each radio button gets a TabSelectClickListener carrying its
 * index, and clicking the first one at start shows the title list. When the "check" value in the
 * "imusic" preferences isn't 1, a dialog asks to read the music library; its confirm listener gets
 * a preferences editor, and onDialogConfirmed asks for the audio-read permission that fits the
 * running SDK. Back shows an exit dialog instead of leaving at once.
 */
package net.gartanex.imusicios10.myscreens;

import android.Manifest;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import net.gartanex.imusic.ios10.R;
import net.gartanex.imusicios10.events.AppEventCallback;
import net.gartanex.imusicios10.fragments.MoreFragment;
import net.gartanex.imusicios10.fragments.PlaylistFragment;
import net.gartanex.imusicios10.fragments.SongsFragment;

/**
 * Main screen: five tabs over one content frame.
 */
public class MainMusicPlayerActivity extends AppCompatActivity implements AppEventCallback {
    List<RadioButton> tabButtons = new ArrayList<>();
    Fragment currentFragment, firstTabFragment, secondTabFragment, thirdTabFragment, fourthTabFragment, fifthTabFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        firstTabFragment = SongsFragment.sortedBy(MediaStore.Audio.Media.TITLE);
        secondTabFragment = SongsFragment.sortedBy(MediaStore.Audio.Media.ARTIST);
        thirdTabFragment = SongsFragment.sortedBy(MediaStore.Audio.Media.ALBUM);
        fourthTabFragment = new PlaylistFragment();
        fifthTabFragment = new MoreFragment();
        // The order of ids fixes both the index each listener gets and the order of tabButtons, so
        // index 1 is the artist tab and index 4 is More.
        int[] ids = {R.id.rdb_songs, R.id.rdb_artists, R.id.rdb_albums, R.id.rdb_playlist, R.id.rdb_more};
        for (int i = 0; i < ids.length; i++) {
            RadioButton tab = findViewById(ids[i]);
            tab.setOnClickListener(new TabSelectClickListener(this, i));
            tabButtons.add(tab);
        }
        // performClick runs the tab's listener as a user tap would, so the first tab's fragment is
        // on screen from the start.
        tabButtons.get(0).performClick();
        SharedPreferences preferences = getSharedPreferences("imusic", MODE_PRIVATE);
        // Any stored value other than 1, including the default 0 on a first run, shows the dialog.
        if (preferences.getInt("check", 0) != 1) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("Music library")
                    .setContentText("Allow iMusic to read the music on this device?")
                    .setConfirmText("OK");
            dialog.setConfirmClickListener(new SaveCheckDialogListener(this, preferences.edit(), dialog));
            dialog.show();
        }
    }

    void showTabFragment(Fragment fragment) {
        // replace removes whatever fragment was in the content frame, so only one tab's fragment
        // is shown at a time.
        getFragmentManager().beginTransaction().replace(R.id.fr_main_content, fragment).commit();
    }

    void onDialogConfirmed() {
        // Android 13 (API 33) and later guard music files with READ_MEDIA_AUDIO, and earlier
        // releases use READ_EXTERNAL_STORAGE; the request code is 1.
        requestPermissions(new String[]{Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onBackPressed() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Exit iMusic?")
                .setConfirmText("Exit")
                .setCancelText("Cancel");
        dialog.setConfirmClickListener(new ExitDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * The three event bus callbacks do nothing on this screen.
     */
    @Override
    public void onStartAppEvent(String message) {
    }

    @Override
    public void onStartAppEventWithData(String message, String data) {
    }

    @Override
    public void onStartAppFlag(String message) {
    }
}
