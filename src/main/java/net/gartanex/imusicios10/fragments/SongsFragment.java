/*
 * Queries the device's music library for title, artist, album and file path, ordered by the column
 * given to sortedBy, and lists each row as a Song. The list is reloaded on every resume. A tap
 * copies the whole list into PlayerState as the queue, points the current index at the tapped row
 * and opens the playlist player screen.
 */
package net.gartanex.imusicios10.fragments;

import android.app.ListFragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.gartanex.imusicios10.myscreens.PlaylistMusicPlayerActivity;
import net.gartanex.imusicios10.player.PlayerState;
import net.gartanex.imusicios10.player.Song;

/**
 * The device's songs, sorted by one column. A tap makes this list the play queue at that song.
 */
public class SongsFragment extends ListFragment {
    private final List<Song> songs = new ArrayList<>();

    /**
     * The sort column travels in the arguments bundle, so it survives the framework recreating the
     * fragment.
     */
    public static SongsFragment sortedBy(String column) {
        SongsFragment fragment = new SongsFragment();
        Bundle args = new Bundle();
        args.putString("sort", column);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so repeated resumes don't append the library a second time.
        songs.clear();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA};
        try (Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, getArguments().getString("sort"))) {
            while (cursor.moveToNext()) {
                songs.add(new Song(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        } catch (Exception e) {
            // no permission to read the library yet
            e.printStackTrace();
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, songs));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // A copy, so later reloads of this fragment's list leave the queue unchanged.
        PlayerState.songs = new ArrayList<>(songs);
        PlayerState.currentIndex = position;
        startActivity(new Intent(getActivity(), PlaylistMusicPlayerActivity.class));
    }
}
