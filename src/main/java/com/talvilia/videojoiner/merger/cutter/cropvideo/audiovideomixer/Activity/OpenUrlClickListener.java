/*
 * Click handler that opens the URL of one moreAppModel with an ACTION_VIEW intent started from
 * MoreAppActivity. Any exception, such as no app to handle the intent, is printed and the click
 * does nothing.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.moreAppModel;

class OpenUrlClickListener implements View.OnClickListener {
    final MoreAppActivity activity;

    final moreAppModel model;

    OpenUrlClickListener(MoreAppActivity moreAppActivity, moreAppModel model){
        this.activity=moreAppActivity;
        this.model=model;

    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.model.getUrl())));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
