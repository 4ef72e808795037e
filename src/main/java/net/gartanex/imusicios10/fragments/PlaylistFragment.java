/*
 * Shows the shared queue in PlayerState.songs and plays a tapped entry by setting the current
 * index and sending the service a null action.
 */
package net.gartanex.imusicios10.fragments;

import android.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.gartanex.imusicios10.player.PlayerState;

/**
 * The play queue. A tap makes that song current and plays it.
 */
public class PlaylistFragment extends ListFragment {
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume so a queue replaced from another tab shows up; each row's text
        // is Song.toString().
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, PlayerState.songs));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        PlayerState.currentIndex = position;
        // A null action makes the service load the current song unless that path is already
        // loaded.
        PlayerState.sendAction(getActivity(), null);
    }
}
