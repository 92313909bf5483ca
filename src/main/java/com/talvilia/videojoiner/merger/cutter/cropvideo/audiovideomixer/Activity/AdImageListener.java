package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.f.a.h;
import com.bumptech.glide.f.e;
import com.bumptech.glide.load.b.B;

/**
 * The overload that receives a Drawable hides the image view, and the overload that receives a B
 * shows it. Both return false.
 */
class AdImageListener implements e<Drawable> {
    final MoreAppActivity activity;

    final ImageView imageView;

    AdImageListener(MoreAppActivity moreAppActivity, ImageView imageView2){
        this.activity=moreAppActivity;
        this.imageView=imageView2;

    }

    @Override
    public boolean a(Drawable drawable, Object o, h<Drawable> h, com.bumptech.glide.load.a_2 dataSource, boolean b) {
        this.imageView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(B glideException, Object o, h<Drawable> h, boolean b) {
        this.imageView.setVisibility(View.VISIBLE);
        return false;
    }
}
