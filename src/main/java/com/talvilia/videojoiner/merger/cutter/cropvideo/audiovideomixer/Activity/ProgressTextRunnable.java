package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

class ProgressTextRunnable implements Runnable {
    final JoinVideoTask holder;
    final int progressValue;

    ProgressTextRunnable(JoinVideoTask joinVideoTask, int i) {
        this.holder = joinVideoTask;
        this.progressValue = i;
    }

    public void run() {
        // Caps the shown value: 99 reads "99%", and anything from 100 up, such as 104, reads
        // "100%".
        if (this.progressValue < 100) {
            this.holder.activity.waitText.setText("In Progress Please Wait..." + this.progressValue + "%");
        } else {
            this.holder.activity.waitText.setText("In Progress Please Wait...100%");
        }
    }
}
