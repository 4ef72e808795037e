/*
 * Shows two fixed rows and, on a tap, starts another screen: the first row opens the equalizer
 * screen and any other row opens the settings screen.
 */
package net.gartanex.imusicios10.fragments;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.gartanex.imusicios10.myscreens.MusicEffects;
import net.gartanex.imusicios10.myscreens.SettingIMusicActivity;

/**
 * The "More" tab: rows that open the effects and the settings screens.
 */
public class MoreFragment extends ListFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is set once the activity exists, because getActivity() supplies its context.
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new String[]{"Equalizer", "Settings"}));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // Only position 0 opens MusicEffects; with two rows, position 1 is the only other case.
        startActivity(new Intent(getActivity(), position == 0 ? MusicEffects.class : SettingIMusicActivity.class));
    }
}
