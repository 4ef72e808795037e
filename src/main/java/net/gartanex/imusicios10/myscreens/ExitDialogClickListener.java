/*
 * Handles the confirm button of the exit dialog by finishing the main activity, dismissing the
 * dialog and registering the activity as the event bus listener.
 */
package net.gartanex.imusicios10.myscreens;

import cn.pedant.SweetAlert.SweetAlertDialog;

import net.gartanex.imusicios10.events.AppEventBus;

class ExitDialogClickListener implements SweetAlertDialog.OnSweetClickListener {
    final MainMusicPlayerActivity activity;
    final SweetAlertDialog dialog;

    ExitDialogClickListener(MainMusicPlayerActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // finish() only schedules teardown, so the dialog can still be dismissed and the listener
        // set afterwards.
        activity.finish();
        dialog.dismiss();
        AppEventBus.setListener(activity);
    }
}
