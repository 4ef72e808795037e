/*
 * Handles the confirm button of the check dialog. It notifies the main activity, records "check"
 * as 1 in shared preferences and dismisses the dialog.
 */
package net.gartanex.imusicios10.myscreens;

import android.content.SharedPreferences;

import cn.pedant.SweetAlert.SweetAlertDialog;

class SaveCheckDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final MainMusicPlayerActivity activity;
    final SharedPreferences.Editor editor;
    final SweetAlertDialog dialog;

    SaveCheckDialogListener(MainMusicPlayerActivity activity, SharedPreferences.Editor editor, SweetAlertDialog dialog) {
        this.activity = activity;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The activity callback runs before the flag is stored.
        activity.onDialogConfirmed();
        editor.putInt("check", 1);
        // commit() writes synchronously and its success result is ignored, so the flag is on disk
        // before the dialog closes.
        editor.commit();
        dialog.dismiss();
    }
}
