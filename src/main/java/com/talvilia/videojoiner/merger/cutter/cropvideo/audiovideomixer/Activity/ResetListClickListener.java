/*
 * Clears the search result on AudioSelectActivity. It hides the keyboard and refills allAudios,
 * the list being shown, from filteredAudios, the full set that SearchTextWatcher also filters
 * from.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;

class ResetListClickListener implements View.OnClickListener {
    final AudioSelectActivity activity;

    ResetListClickListener(AudioSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyApplication.onViewClicked(view);
        AudioSelectActivity.hideKeyboard(activity);
        // Clearing and refilling the same list object, rather than swapping in a new one, lets
        // notifyDataSetChanged update the view.
        activity.allAudios.clear();
        activity.allAudios.addAll(activity.filteredAudios);
        activity.audioAdapter.notifyDataSetChanged();
    }
}
