/*
 * Turns the whole effects chain on or off from one switch, keeping the equalizer, bass boost,
 * virtualizer and their seek bars in step and storing the on/off state. Turning on restores the
 * bass boost and virtualizer bars from saved progress only if the equalizer was off and the device
 * supports the effects. Turning off always disables bass boost and virtualizer.
 */
package net.gartanex.imusicios10.myscreens;

import android.util.Log;
import android.widget.CompoundButton;

import net.gartanex.imusicios10.player.PlayerState;
import net.gartanex.imusicios10.prefs.EffectsPrefs;

/**
 *listener thay đổi effect
 */
class EffectsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MusicEffects effects;

    EffectsSwitchListener(MusicEffects effects) {
        this.effects = effects;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.d("aaaaaaaaaaaaaaa0", "a" + isChecked);
        if (isChecked) {
            // If the equalizer is already on, nothing is re-enabled and only the "1" state is
            // stored below.
            if (!PlayerState.equalizer.getEnabled()) {
                PlayerState.equalizer.setEnabled(true);
                effects.setEqualizerEnabled(true);
                Log.d("aaaaaaaaaaaaaaa4", "a " + EffectsPrefs.getEffectsSetting());
                if (effects.effectsSupported) {
                    effects.bassBoostBar.setEnabled(true);// bật bass boost
                    // The stored progress is a string, and Integer.parseInt throws
                    // NumberFormatException if it is not numeric. setProgress fires whatever
                    // change listener the bar has before the effect itself is enabled on the next
                    // line.
                    effects.bassBoostBar.setProgress(Integer.parseInt(EffectsPrefs.getBassBoostProgress()));
                    PlayerState.bassBoost.setEnabled(true);
                    effects.virtualizerBar.setEnabled(true);// bật vitualize
                    effects.virtualizerBar.setProgress(Integer.parseInt(EffectsPrefs.getVirtualizerProgress()));
                    PlayerState.virtualizer.setEnabled(true);
                }
            }
            EffectsPrefs.saveEffectsEnabled("1");
        } else {
            // Bass boost and virtualizer are disabled even when effectsSupported is false, unlike
            // the enable path.
            PlayerState.bassBoost.setEnabled(false);
            effects.bassBoostBar.setEnabled(false);
            PlayerState.virtualizer.setEnabled(false);
            effects.virtualizerBar.setEnabled(false);
            // The equalizer is toggled only if its state actually differs, so MusicEffects is not
            // told to disable an equalizer that is already off.
            if (PlayerState.equalizer.getEnabled()) {
                PlayerState.equalizer.setEnabled(false);
                effects.setEqualizerEnabled(false);
                Log.d("aaaaaaaaaaaaaaa5", "a " + EffectsPrefs.getEffectsSetting());
            }
            EffectsPrefs.saveEffectsEnabled("0");
        }
    }
}
