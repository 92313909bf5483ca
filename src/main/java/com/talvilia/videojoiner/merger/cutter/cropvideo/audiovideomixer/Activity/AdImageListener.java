/*
 * Glide listener for an image in MoreAppActivity that makes the given view the fallback for a
 * load. A successful load hides the view and a failed load shows it. Both methods return false, so
 * Glide still updates the request's target itself. The MoreAppActivity reference is stored but not
 * read by either method.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The overload that receives a Drawable hides the image view, and the overload that receives a GlideException
 * shows it. Both return false.
 */
class AdImageListener implements RequestListener<Drawable> {
    final MoreAppActivity activity;

    /**
     * The view whose visibility is toggled, not the target the image loads into.
     */
    final ImageView imageView;

    AdImageListener(MoreAppActivity moreAppActivity, ImageView imageView){
        this.activity=moreAppActivity;
        this.imageView=imageView;

    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> h, DataSource dataSource, boolean b) {
        this.imageView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object o, Target<Drawable> h, boolean b) {
        this.imageView.setVisibility(View.VISIBLE);
        return false;
    }
}
