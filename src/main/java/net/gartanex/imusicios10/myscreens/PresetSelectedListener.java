/*
 * Applies the equalizer preset chosen in a spinner and syncs every band's seek bar and saved level
 * to it. The stored position is what is restored later. Position 0 means no preset, and any other
 * position maps to preset position - 1.
 */
package net.gartanex.imusicios10.myscreens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;

import net.gartanex.imusicios10.player.PlayerState;
import net.gartanex.imusicios10.prefs.EffectsPrefs;

class PresetSelectedListener implements AdapterView.OnItemSelectedListener {
    final MusicEffects effects;

    PresetSelectedListener(MusicEffects effects) {
        this.effects = effects;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // Saved before anything else, so the position is stored even if applying the preset
            // fails.
            EffectsPrefs.savePresetPosition("" + position);
            // Position 0 applies no preset. Any other position uses preset position - 1.
            if (position > 0) {
                // Example: position 3 selects preset 2. getNumberOfBands and getBandLevelRange are
                // read after usePreset so they describe the current equalizer.
                PlayerState.equalizer.usePreset((short) (position - 1));
                short numberOfFreqBands = PlayerState.equalizer.getNumberOfBands();
                short lowerEqualizerBandLevel = PlayerState.equalizer.getBandLevelRange()[0];

                for (short bandIndex = 0; bandIndex < numberOfFreqBands; bandIndex++) {
                    // Band bars are looked up by view id equal to the band index, so they must
                    // carry ids 0 to n-1 inside the MusicEffects layout.
                    SeekBar seekBar = effects.findViewById(bandIndex);
                    // Converts the absolute level into a bar offset: level 300 with a lower bound
                    // of -1500 gives progress 1800. BandLevelSeekListener adds its base level back
                    // to this offset.
                    seekBar.setProgress(PlayerState.equalizer.getBandLevel(bandIndex) - lowerEqualizerBandLevel);
                    // Set after setProgress, so it overrides any "0" stored by a band listener
                    // reacting to that programmatic change.
                    EffectsPrefs.savePresetFlag("1");
                    // If the equalizer throws partway, the loop stops and only the earlier bands
                    // have been saved.
                    effects.saveBandLevel(bandIndex, seekBar.getProgress());
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
