/*
 * Writes one progress value into the task's activity waitText; values of 100 or more all read
 * 100%, so 42 shows 42% and 130 shows 100%.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

class ProgressTextRunnable implements Runnable {
    final JoinVideoTask task;
    final int progressValue;

    ProgressTextRunnable(JoinVideoTask task, int progressValue) {
        this.task = task;
        this.progressValue = progressValue;
    }

    public void run() {
        if (this.progressValue < 100) {
            this.task.activity.waitText.setText("In Progress Please Wait..." + this.progressValue + "%");
        } else {
            this.task.activity.waitText.setText("In Progress Please Wait...100%");
        }
    }
}
