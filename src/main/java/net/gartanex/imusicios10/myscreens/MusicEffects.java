/*
 * Builds the effects screen from the equalizer, bass boost and virtualizer held in PlayerState,
 * first creating the player if the service hasn't, so that the effects exist. Band bars are made
 * in code, one per equalizer band, with progress counted from the lowest band level; the preset
 * spinner lists "Custom" followed by the equalizer's presets. Saved values from EffectsPrefs set
 * each control's starting state, and each control gets a listener object that applies and saves
 * changes. The band bars and the spinner are collected in equalizerViews so the switch can enable
 * or disable them together.
 */
package net.gartanex.imusicios10.myscreens;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

import net.gartanex.imusic.ios10.R;
import net.gartanex.imusicios10.custom.EqualizerSeekBar;
import net.gartanex.imusicios10.player.PlayerState;
import net.gartanex.imusicios10.prefs.EffectsPrefs;
import net.gartanex.imusicios10.services.PlayerService;

/**
 * Equalizer screen: a master switch, a preset spinner, one bar per band, bass boost and
 * virtualizer. Its controls open in the saved state.
 */
public class MusicEffects extends AppCompatActivity {
    /**
     * True when the bass boost and virtualizer effects could be created.
     */
    boolean effectsSupported;
    SeekBar bassBoostBar, virtualizerBar;
    private final List<View> equalizerViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effects);
        // Constructing EffectsPrefs assigns its static preferences, which every static getter used
        // below needs.
        new EffectsPrefs(this);
        if (PlayerService.mediaPlayer == null) {
            PlayerService.createPlayer(this);
        }
        // createPlayer leaves either effect null when it cannot be created; then both strength
        // bars stay disabled.
        effectsSupported = PlayerState.bassBoost != null && PlayerState.virtualizer != null;
        boolean enabled = EffectsPrefs.getEffectsSetting().equals("1");

        Equalizer equalizer = PlayerState.equalizer;
        // Example: a range of -1500 to 1500 gives each bar a max of 3000, and a band level of 0
        // shows as progress 1500.
        short lower = equalizer.getBandLevelRange()[0];
        short upper = equalizer.getBandLevelRange()[1];
        LinearLayout bandLayout = findViewById(R.id.lnl_bands);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            EqualizerSeekBar bar = new EqualizerSeekBar(this);
            // The band number doubles as the view id, so findViewById(band) finds a band's bar.
            bar.setId(band);
            bar.setMax(upper - lower);
            bar.setProgress(equalizer.getBandLevel(band) - lower);
            bar.setOnSeekBarChangeListener(new BandLevelSeekListener(this, band, lower, bar));
            bandLayout.addView(bar);
            equalizerViews.add(bar);
        }

        List<String> presets = new ArrayList<>();
        // Custom takes position 0, so equalizer preset i sits at spinner position i + 1;
        // createPlayer subtracts 1 when it applies a saved position.
        presets.add("Custom");
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
            presets.add(equalizer.getPresetName(i));
        }
        Spinner presetSpinner = findViewById(R.id.spn_presets);
        presetSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, presets));
        // The saved position is applied only when the preset flag is "1"; otherwise the spinner
        // opens at its first item, Custom.
        if (EffectsPrefs.getPresetFlag().equals("1")) {
            presetSpinner.setSelection(Integer.parseInt(EffectsPrefs.getPresetPosition()));
        }
        presetSpinner.setOnItemSelectedListener(new PresetSelectedListener(this));
        equalizerViews.add(presetSpinner);
        // Runs after the spinner is added to equalizerViews, so the spinner follows the saved
        // switch state too.
        setEqualizerEnabled(enabled);

        bassBoostBar = findViewById(R.id.skb_bass_boost);
        bassBoostBar.setProgress(Integer.parseInt(EffectsPrefs.getBassBoostProgress()));
        // Each strength bar needs the switch on and both effects available.
        bassBoostBar.setEnabled(enabled && effectsSupported);
        bassBoostBar.setOnSeekBarChangeListener(new BassBoostSeekListener(this));
        virtualizerBar = findViewById(R.id.skb_virtualizer);
        virtualizerBar.setProgress(Integer.parseInt(EffectsPrefs.getVirtualizerProgress()));
        virtualizerBar.setEnabled(enabled && effectsSupported);
        virtualizerBar.setOnSeekBarChangeListener(new VirtualizerSeekListener(this));

        Switch effectsSwitch = findViewById(R.id.swt_effects);
        effectsSwitch.setChecked(enabled);
        effectsSwitch.setOnCheckedChangeListener(new EffectsSwitchListener(this));
    }

    /**
     * Enables or disables the band bars and the preset spinner.
     */
    void setEqualizerEnabled(boolean enabled) {
        for (View view : equalizerViews) {
            view.setEnabled(enabled);
        }
    }

    void saveBandLevel(short band, int progress) {
        // Stores the bar's progress rather than the band level; createPlayer adds the lowest level
        // back when it restores the band.
        EffectsPrefs.saveBandLevel(band, "" + progress);
    }
}
