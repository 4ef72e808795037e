/*
 * Pushes one equalizer band's seek bar position into the shared equalizer, offset by a fixed base
 * level. Each progress change applies the level at once and stores preset flag "0", while the
 * bar's final position is saved through the owning MusicEffects only when the touch ends.
 */
package net.gartanex.imusicios10.myscreens;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.widget.SeekBar;

import net.gartanex.imusicios10.player.PlayerState;
import net.gartanex.imusicios10.custom.EqualizerSeekBar;
import net.gartanex.imusicios10.prefs.EffectsPrefs;

/**
 * The listener is bound to one band, so each band bar needs its own instance.
 */
class BandLevelSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicEffects effects;
    final short bandIndex;
    final short baseLevel;
    final EqualizerSeekBar levelBar;

    BandLevelSeekListener(MusicEffects effects, short bandIndex, short baseLevel, EqualizerSeekBar levelBar) {
        this.effects = effects;
        this.bandIndex = bandIndex;
        this.baseLevel = baseLevel;
        this.levelBar = levelBar;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // The progress is an offset from baseLevel: with baseLevel -1500 and progress 1800 the
            // band is set to 300. The sum is cast to short, so values outside the short range
            // wrap. fromUser is ignored, so a programmatic setProgress also applies the level
            // here.
            PlayerState.equalizer.setBandLevel(this.bandIndex, (short) (this.baseLevel + progress));
            // This runs only if setBandLevel did not throw, so a failed level change leaves the
            // stored flag as it was.
            EffectsPrefs.savePresetFlag("0");
            Log.d("setUpDataToEqualizer5", this.bandIndex + " " + ((short) progress));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.d("chackingTouch", "yes2");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("setUpDataToEqualizer4 " + this.bandIndex, "" + this.levelBar.getProgress());
        // Reads the bar's progress rather than the band level, so the saved value is the offset
        // from baseLevel.
        this.effects.saveBandLevel(this.bandIndex, this.levelBar.getProgress());
    }
}
