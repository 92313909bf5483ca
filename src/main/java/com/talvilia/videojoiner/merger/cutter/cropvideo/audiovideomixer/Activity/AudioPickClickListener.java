/*
 * Returns the tapped row's audio path to the caller as the "AudioPath" extra and closes the
 * picker. The caller receives it through its activity result.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Intent;
import android.view.View;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.FormatUtils;

class AudioPickClickListener implements android.view.View.OnClickListener {
    final AudioSelectActivity.AudioAdapter adapter;
    final int position;

    AudioPickClickListener(com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity.AudioSelectActivity.AudioAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("AudioPath", this.adapter.items.get(this.position).getaPath());
        // FormatUtils.defaultRequestCode is passed as the result code, so the caller must check
        // for that value rather than RESULT_OK.
        this.adapter.activity.setResult(FormatUtils.defaultRequestCode, intent);
        this.adapter.activity.finish();
    }
}
