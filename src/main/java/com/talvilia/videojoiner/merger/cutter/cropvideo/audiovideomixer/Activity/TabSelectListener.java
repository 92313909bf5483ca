package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import com.google.android.material.tabs.TabLayout;

class TabSelectListener implements TabLayout.c_2 {
    final VideoSelectNewActivity activity;

    TabSelectListener(VideoSelectNewActivity videoSelectNewActivity) {
        this.activity = videoSelectNewActivity;
    }

    public void a(TabLayout.f tab) {
    }

    /**
     * Only b acts: it moves the pager to the item given by tab.c(). Methods a and c do nothing.
     */
    public void b(TabLayout.f tab) {
        this.activity.viewPager.setCurrentItem(tab.c());
    }

    public void c(TabLayout.f tab) {
    }
}
