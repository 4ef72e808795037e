/*
 * Robolectric tests of the effects screen, opened from a launched main screen through the More
 * tab's first row. They check that the switch enables the controls and effects and saves its
 * state, that dragging a band bar sets and saves that band's level and clears the preset flag, and
 * that saved values come back both on the screen and in a newly created player.
 */
package net.gartanex.imusicios10.myscreens;

import static org.junit.Assert.*;

import android.media.audiofx.Equalizer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import device.Device;
import net.gartanex.imusic.ios10.R;
import net.gartanex.imusicios10.player.PlayerState;
import net.gartanex.imusicios10.prefs.EffectsPrefs;
import net.gartanex.imusicios10.services.PlayerService;

public class EffectsTest extends AppTest {
    private static MusicEffects openEffects() throws Exception {
        // Tab 4 is More and row 0 is Equalizer; the cast expects Device.next() to return the
        // MusicEffects screen that tap started.
        tabList(launch(), 4).performItemClick(null, 0, 0);
        return (MusicEffects) Device.next();
    }

    @Test
    public void switchTurnsEffectsOffAndBackOnFromSavedValues() throws Exception {
        MusicEffects effects = openEffects();
        Switch effectsSwitch = effects.findViewById(R.id.swt_effects);
        // Saved before the switch turns on, so the bar's progress afterwards shows the saved
        // strength being loaded back.
        EffectsPrefs.saveBassBoostStrength("300");
        effectsSwitch.setChecked(true);
        // View id 0 is the first band bar, because MusicEffects uses band numbers as view ids.
        assertTrue(effects.findViewById(0).isEnabled() && PlayerState.equalizer.getEnabled() && PlayerState.bassBoost.getEnabled());
        assertEquals(300, effects.bassBoostBar.getProgress());
        assertEquals("1", EffectsPrefs.getEffectsSetting());
        // Setting progress in code still fires the bar's change listener, which saves the new
        // value.
        effects.virtualizerBar.setProgress(600);
        assertEquals("600", EffectsPrefs.getVirtualizerProgress());
        effectsSwitch.setChecked(false);
        assertFalse(effects.findViewById(0).isEnabled() || effects.bassBoostBar.isEnabled() || PlayerState.equalizer.getEnabled());
        assertEquals("0", EffectsPrefs.getEffectsSetting());
    }

    @Test
    public void bandDragSetsAndSavesItsLevelAndPresetSetsTheFlag() throws Exception {
        // Creating the player first lets the test set the band range before the screen reads it;
        // the screen then finds a player and doesn't make another.
        PlayerService.createPlayer(RuntimeEnvironment.getApplication());
        PlayerState.equalizer.setParameter(new int[]{Equalizer.PARAM_LEVEL_RANGE}, new short[]{-1500, 1500});
        MusicEffects effects = openEffects();
        Spinner presets = effects.findViewById(R.id.spn_presets);
        // Position 1 is the equalizer's first real preset, just after Custom.
        presets.getOnItemSelectedListener().onItemSelected(presets, null, 1, 1);
        assertEquals("1", EffectsPrefs.getPresetFlag());
        assertEquals("1", EffectsPrefs.getPresetPosition());

        ((Switch) effects.findViewById(R.id.swt_effects)).setChecked(true);
        SeekBar bar = effects.findViewById(2);
        assertEquals(3000, bar.getMax());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A press and release three quarters of the way along the bar should put progress past
            // the middle value of 1500.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, bar.getWidth() * 3 / 4f, 1, 0));
        }
        assertTrue(bar.getProgress() > 1500);
        // The band level is progress minus 1500, the offset of the -1500 lower bound.
        assertEquals(bar.getProgress() - 1500, PlayerState.equalizer.getBandLevel((short) 2));
        assertEquals("" + bar.getProgress(), EffectsPrefs.getBandLevel((short) 2));
        // Moving a band by hand sets the preset flag back to "0".
        assertEquals("0", EffectsPrefs.getPresetFlag());
    }

    @Test
    public void savedValuesComeBackInScreenAndNewPlayer() throws Exception {
        // EffectsPrefs must be constructed before its static saves, and these values are saved
        // before the screen and player exist.
        new EffectsPrefs(RuntimeEnvironment.getApplication());
        EffectsPrefs.saveEffectsEnabled("1");
        EffectsPrefs.saveBassBoostStrength("600");
        EffectsPrefs.saveBandLevel((short) 3, "900");
        MusicEffects effects = openEffects();
        assertTrue(((Switch) effects.findViewById(R.id.swt_effects)).isChecked() && effects.bassBoostBar.isEnabled());
        assertEquals(600, effects.bassBoostBar.getProgress());
        // The strength comes from createPlayer, which runs because the screen finds no player.
        assertEquals(600, PlayerState.bassBoost.getRoundedStrength());
        assertTrue(PlayerState.equalizer.getEnabled());
        assertEquals(900, PlayerState.equalizer.getBandLevel((short) 3));
    }
}
