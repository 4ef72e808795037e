package net.gartanex.imusicios10.myscreens;

/**
 * Posted after a fragment push. It resyncs the push/pop toggle with the back stack.
 */
class FragmentSwitchTask implements Runnable {
    final PlaylistMusicPlayerActivity activity;

    FragmentSwitchTask(PlaylistMusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onBackStackChanged();
    }
}
