/*
 * Robolectric tests of the main screen reached through the splash: launching arrives there,
 * confirming the first-run dialog stores the check value and requests the audio permission with no
 * dialog on a later launch, a tab tap checks and colours its button and shows its fragment, and
 * confirming the exit dialog finishes the screen.
 */
package net.gartanex.imusicios10.myscreens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import net.gartanex.imusic.ios10.R;

public class MainScreenTest extends AppTest {
    private static void confirm(SweetAlertDialog dialog) {
        // Taps the SweetAlert confirm button as a user would, so the dialog's confirm listener
        // runs.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    @Test
    public void splashHandsOverToMainScreen() throws Exception {
        assertNotNull(launch());
    }

    @Test
    public void firstRunConfirmStoresCheckAndAsksPermissionOnce() throws Exception {
        MainMusicPlayerActivity main = launch();
        confirm((SweetAlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(1, main.getSharedPreferences("imusic", 0).getInt("check", 0));
        // READ_MEDIA_AUDIO is expected, so the test runs at SDK level 33 or above.
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Clears the recorded dialogs so a null result shows the second launch showed none.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabTapChecksColoursAndShowsItsFragment() throws Exception {
        MainMusicPlayerActivity main = launch();
        // Tab 1 lists songs sorted by artist, and each row's text is the song's title, artist and
        // album.
        assertEquals("Blue Harbour - Antoine Vey - Coastline", tabList(main, 1).getItemAtPosition(0).toString());
        assertTrue(main.tabButtons.get(1).isChecked());
        assertEquals(Color.parseColor("#0380fe"), main.tabButtons.get(1).getCurrentTextColor());
        assertEquals(Color.parseColor("#929292"), main.tabButtons.get(0).getCurrentTextColor());
        assertSame(main.secondTabFragment, main.getFragmentManager().findFragmentById(R.id.fr_main_content));
    }

    @Test
    public void exitConfirmFinishesMainScreen() throws Exception {
        MainMusicPlayerActivity main = launch();
        main.onBackPressed();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowCancelButton());
        confirm(dialog);
        assertTrue(main.isFinishing());
    }
}
