/*
 * Applies a seek bar's position as the shared bass boost strength on every change and stores the
 * strength the effect reports back. The touch callbacks do nothing, so saving happens on each move
 * rather than on release.
 */
package net.gartanex.imusicios10.myscreens;

import android.util.Log;
import android.widget.SeekBar;

import net.gartanex.imusicios10.player.PlayerState;
import net.gartanex.imusicios10.prefs.EffectsPrefs;

class BassBoostSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicEffects effects;

    BassBoostSeekListener(MusicEffects effects) {
        this.effects = effects;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Progress is cast straight to short with no offset, so the bar's range must match the
            // strength range the effect accepts.
            PlayerState.bassBoost.setStrength((short) progress);
            Log.d("prototype_bassBoost", " onProgressChanged bass boost set to " + PlayerState.bassBoost.getRoundedStrength() + ":" + progress);
            // Stores the rounded strength read back from the effect, not the raw progress. If
            // setStrength throws, this save is skipped.
            EffectsPrefs.saveBassBoostStrength("" + PlayerState.bassBoost.getRoundedStrength());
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
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
