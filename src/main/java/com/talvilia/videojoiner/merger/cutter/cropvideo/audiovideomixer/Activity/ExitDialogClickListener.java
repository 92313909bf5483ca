/*
 * Click handler for an exit dialog. It dismisses the dialog first, then calls finishAffinity on
 * StartActivity, which finishes that activity and the activities below it in the same task with
 * its affinity.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.app.Dialog;
import android.view.View;

class ExitDialogClickListener implements View.OnClickListener {
    final StartActivity activity;
    final Dialog dialog;

    ExitDialogClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finishAffinity();
    }
}
