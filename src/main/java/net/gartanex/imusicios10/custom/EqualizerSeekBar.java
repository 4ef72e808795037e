package net.gartanex.imusicios10.custom;

import android.content.Context;
import android.widget.SeekBar;

/**
 * Seek bar of one equalizer band, made in code by MusicEffects.
 */
public class EqualizerSeekBar extends SeekBar {
    public EqualizerSeekBar(Context context) {
        super(context);
    }
}
