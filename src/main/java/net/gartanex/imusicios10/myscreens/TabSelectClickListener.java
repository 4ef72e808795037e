/*
 * Selects one of the main activity's tabs. It checks that tab's radio button, gives it the
 * selected text color and all others the unselected color, then shows the fragment mapped to the
 * tab's index.
 */
package net.gartanex.imusicios10.myscreens;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

class TabSelectClickListener implements View.OnClickListener {
    final MainMusicPlayerActivity activity;
    /**
     * Fixed at construction, so each tab needs its own instance. It must be a valid index into
     * tabButtons.
     */
    private int tabIndex;

    public TabSelectClickListener(MainMusicPlayerActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View view) {
        activity.tabButtons.get(tabIndex).setChecked(true);
        activity.tabButtons.get(tabIndex).setTextColor(Color.parseColor("#0380fe"));
        // Example: with five buttons and tabIndex 2, button 2 keeps the selected color and buttons
        // 0, 1, 3 and 4 get the other color.
        for (int i = 0; i < activity.tabButtons.size(); i++) {
            if (i != tabIndex) {
                activity.tabButtons.get(i).setTextColor(Color.parseColor("#929292"));
            }
        }
        // Indices 0 to 4 map to the five fragments. Any other index leaves currentFragment
        // unchanged, and that fragment is shown again.
        if (tabIndex == 0) {
            activity.currentFragment = activity.firstTabFragment;
        } else if (tabIndex == 1) {
            activity.currentFragment = activity.secondTabFragment;
        } else if (tabIndex == 2) {
            activity.currentFragment = activity.thirdTabFragment;
        } else if (tabIndex == 3) {
            activity.currentFragment = activity.fourthTabFragment;
        } else if (tabIndex == 4) {
            activity.currentFragment = activity.fifthTabFragment;
        }
        activity.showTabFragment(activity.currentFragment);

    }
}
