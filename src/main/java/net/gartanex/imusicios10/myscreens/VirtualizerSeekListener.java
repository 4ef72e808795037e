/*
 * Applies a seek bar's position as the shared virtualizer strength on every change and stores the
 * strength the effect reports back. The touch callbacks do nothing.
 */
package net.gartanex.imusicios10.myscreens;

import android.util.Log;
import android.widget.SeekBar;

import net.gartanex.imusicios10.player.PlayerState;
import net.gartanex.imusicios10.prefs.EffectsPrefs;

class VirtualizerSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicEffects effects;

    VirtualizerSeekListener(MusicEffects effects) {
        this.effects = effects;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so progress restored by EffectsSwitchListener also sets the
        // strength. Unlike the bass boost listener there is no catch here, so an exception from
        // the virtualizer reaches the caller of setProgress.
        PlayerState.virtualizer.setStrength((short) progress);
        Log.d("prototype_virtualization", " onProgressChanged bass boost set to " + PlayerState.virtualizer.getRoundedStrength() + ":" + progress);
        // Stores the rounded strength read back from the effect rather than the raw progress.
        EffectsPrefs.saveVirtualizerStrength("" + PlayerState.virtualizer.getRoundedStrength());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
