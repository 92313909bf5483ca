package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import com.google.android.material.tabs.TabLayout;

class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final VideoSelectNewActivity activity;

    TabSelectListener(VideoSelectNewActivity videoSelectNewActivity) {
        this.activity = videoSelectNewActivity;
    }

    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Only onTabSelected acts: it moves the pager to the item given by tab.getPosition(). The
     * other two do nothing.
     */
    public void onTabSelected(TabLayout.Tab tab) {
        this.activity.viewPager.setCurrentItem(tab.getPosition());
    }

    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
