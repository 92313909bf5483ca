/*
 * Shows the other apps held in MyApplication.moreAppList. One entry, picked at random, fills the
 * header with its logo, name, description and rating, and the remaining entries fill a grid. Logos
 * load through Glide with disk caching while a loading gif plays. Taps on the header go to
 * OpenUrlClickListener and taps on cells to AppClickListener. The screen is built once in
 * onCreate, so the list must already be filled when it opens.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Model.moreAppModel;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.MyApplication;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

import java.util.ArrayList;
import java.util.Random;

public class MoreAppActivity extends AppCompatActivity {
    Context context;

    public void showRandomApp() {
        // Any entry can be the header. A reply with no entries leaves nothing to show, so the
        // screen closes (nextInt would throw on an empty list).
        if (MyApplication.moreAppList.isEmpty()) {
            finish();
            return;
        }
        // Example: with 5 entries and nextInt returning 2, entry 2 becomes the header and entries
        // 0, 1, 3 and 4 go to the grid in that order.
        int nextInt = new Random().nextInt(MyApplication.moreAppList.size());
        moreAppModel moreapp = MyApplication.moreAppList.get(nextInt);
        ArrayList<moreAppModel> arrayList = MyApplication.moreAppList;
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            if (i != nextInt) {
                try {
                    arrayList2.add(arrayList.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        ((GridView) findViewById(R.id.gridview)).setAdapter(new AppGridAdapter(getApplicationContext(), arrayList2));
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.lv_root);
        ImageView imageView = (ImageView) findViewById(R.id.app_logo);
        ImageView imageView2 = (ImageView) findViewById(R.id.imgLoading);
        TextView textView = (TextView) findViewById(R.id.tv_appname);
        TextView textView2 = (TextView) findViewById(R.id.tv_discription);
        TextView textView3 = (TextView) findViewById(R.id.txtRating);
        try {
            // The gif plays in the loading view, and the same view is handed to the logo request's
            // listener.
            Glide.with(getApplicationContext()).load(Integer.valueOf(R.drawable.load_gif)).into(imageView2);
            RequestBuilder logoRequest = Glide.with(getApplicationContext()).load(moreapp.getLogo());
            logoRequest.listener(new AdImageListener(this, imageView2));
            ((RequestBuilder) logoRequest.diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
            textView.setText(moreapp.getName());
            textView2.setText(moreapp.getDescription());
            // One decimal place, so a rating of 3.96 shows as 4.0; the decimal separator follows
            // the default locale.
            textView3.setText(String.format("%.1f", Float.valueOf(moreapp.getRating())));
            try {
                relativeLayout.setOnClickListener(new OpenUrlClickListener(this, moreapp));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_more_app);
        this.context = this;
        showRandomApp();
    }

    /**
     * Grid adapter over its own models list. The superclass is given no items, which is why
     * getCount reads models instead.
     */
    class AppGridAdapter extends ArrayAdapter<moreAppModel> {
        ArrayList<moreAppModel> models = new ArrayList();
        Context context;
        final MoreAppActivity moreAppActivity = MoreAppActivity.this;

        AppGridAdapter(Context context, ArrayList<moreAppModel> arrayList) {
            super(context, R.layout.item_exit);
            this.context = context;
            this.models = arrayList;
        }

        public int getCount() {
            return this.models.size();
        }


        /**
         * Reuses recycled cells through the AppItemHolder kept as the view's tag, and inflates and
         * tags a new cell only when view is null.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            AppItemHolder appItemHolder;
            if (view == null) {
                appItemHolder = new AppItemHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_exit, viewGroup, false);
                appItemHolder.title = view.findViewById(R.id.tv_name);
                appItemHolder.icon = view.findViewById(R.id.iv_icon);
                appItemHolder.loading = view.findViewById(R.id.imgLoading);
                view.setTag(appItemHolder);
            } else {
                appItemHolder = (AppItemHolder) view.getTag();
            }
            RequestBuilder load;
            try {
                // A failure while binding is logged, and the cell still gets its click listener
                // below.
                appItemHolder.title.setText(this.models.get(i).getName());
                load = Glide.with(this.context).load(Integer.valueOf(R.drawable.load_gif));
                load.into(appItemHolder.loading);
                load = Glide.with(this.context).load(this.models.get(i).getLogo());
                load.listener(new HolderImageListener(this, appItemHolder));
                ((RequestBuilder) load.diskCacheStrategy(DiskCacheStrategy.ALL)).into(appItemHolder.icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A new listener on each bind keeps the index correct after a recycled cell moves
                // to another position.
                view.setOnClickListener(new AppClickListener(this, i));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return view;
        }

        /**
         * Holds a cell's three child views so that rebinding skips findViewById.
         */
        class AppItemHolder {
            ImageView icon;
            ImageView loading;
            TextView title;

            private AppItemHolder() {
            }
        }
    }
}
