/*
 * Inflates the now-playing layout and does nothing else; the listener constructor keeps no
 * reference to its argument, and the public no-argument constructor lets the framework recreate
 * the fragment.
 */
package net.gartanex.imusicios10.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.gartanex.imusic.ios10.R;

/**
 * The now-playing view: the song's artwork.
 */
public class NowPlayingFragment extends Fragment {
    public NowPlayingFragment() {
    }

    public NowPlayingFragment(PlaybackEventListener listener) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_now_playing, container, false);
    }
}
