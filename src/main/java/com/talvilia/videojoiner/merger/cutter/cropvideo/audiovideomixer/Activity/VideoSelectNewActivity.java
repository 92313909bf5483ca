/*
 * Lets the user pick videos from two tabs, a video list and a file browser, and merges two chosen
 * videos side by side into one MP4. The selection lives in static fields, so fragments and
 * listener classes can reach it: the path list, its adapter, the strip layout, the current
 * activity and the progress dialog. initViews resets the path list and binds the adapter to it.
 * onCreate shows the progress dialog before building the views and schedules
 * VideoSelectRefreshRunnable 2000 ms later. mergeVideos builds an ffmpeg-style argument array from
 * the first two paths and starts VideoCommonProgressActivity with it.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fragment.FileBrowserFragment;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.fragment.VideoListFragment;
import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils.AdManager;

import java.io.File;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class VideoSelectNewActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView backImage;
    TextView doneText;
    public static LinearLayout selectedVideoLayout;
    Context context;
    /**
     * Read from the launching intent and passed unchanged to both tab fragments as "video_type"
     * and "video_index".
     */
    String videoType = "";
    String videoIndex = "";
    public static Activity currentActivity;
    public static SelectedVideoAdapter selectedVideoAdapter;
    RecyclerView selectedRecyclerView;
    /**
     * Shared selection. initViews replaces it with a new list, so anything keeping the old
     * reference stops seeing updates.
     */
    public static ArrayList<String> selectedVideoPaths = new ArrayList<>();
    public int maxVideos = 3;
    /**
     * Set by showProgressDialog and set to null only when dismissProgressDialog finds it showing.
     */
    public static Dialog progressDialog = null;

    /**
     * Position 0 yields a VideoListFragment and position 1 a FileBrowserFragment, each with the
     * same two arguments. Any other position returns null, so pageCount must not exceed 2.
     */
    class VideoPagerAdapter extends FragmentPagerAdapter {
        int pageCount;

        public VideoPagerAdapter(Context context, FragmentManager fm, int pages) {
            super(fm);
            this.pageCount = pages;
        }


        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle;
            switch (position) {
                case 0:
                    fragment = new VideoListFragment();
                    bundle = new Bundle();
                    bundle.putString("video_type", videoType);
                    bundle.putString("video_index", videoIndex);
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = new FileBrowserFragment();
                    bundle = new Bundle();
                    bundle.putString("video_type", videoType);
                    bundle.putString("video_index", videoIndex);
                    fragment.setArguments(bundle);
                    break;
            }
            return fragment;
        }

    }

    /**
     * Sum of the byte lengths of the first two selected files; it is sent as the "VideoSized"
     * extra.
     */
    long videoSize;

    /**
     * Needs at least two entries in selectedVideoPaths, else get(1) throws IndexOutOfBoundsException;
     * only indices 0 and 1 are used.
     */
    final void mergeVideos() {

        File videoFile1 = new File(selectedVideoPaths.get(0));
        long vVideoFileSize1 = videoFile1.length();

        File videoFile2 = new File(selectedVideoPaths.get(1));
        long vVideoFileSize2 = videoFile2.length();

        videoSize = vVideoFileSize1 + vVideoFileSize2;

        // Output goes to a folder named by folder_name under the external storage root; the folder
        // is created when missing.
        String folderpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File folder = new File(folderpath, context.getString(R.string.folder_name));

        if (!folder.exists())
            folder.mkdirs();
        String fileName;
        File outputFile;
        Time time;
        SimpleDateFormat simpleDateFormat;

        // The timestamp has second resolution, so two merges started in the same second get the
        // same name, and "-y" makes the second overwrite the first.
        simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // java.sql.Time still carries the full epoch milliseconds, so the date part of the pattern
        // formats correctly.
        time = new Time(System.currentTimeMillis());
        fileName = context.getString(R.string.f_merge) + simpleDateFormat.format(time) + ".mp4";
        outputFile = new File(folder, fileName);
        String outputFilePath = outputFile.getAbsolutePath();


        MediaPlayer mMediaPlayer = null;
        int firstVideoDur = 0;

        // MediaPlayer.create returns null when a file cannot be opened; the duration then stays 0,
        // and totalSec below takes the other one.
        mMediaPlayer = MediaPlayer.create(context, Uri.fromFile(new File(selectedVideoPaths.get(0))));
        if (mMediaPlayer != null) {
            firstVideoDur = mMediaPlayer.getDuration();
            mMediaPlayer.release();
        }


        int secondVideoDur = 0;

        mMediaPlayer = MediaPlayer.create(context, Uri.fromFile(new File(selectedVideoPaths.get(1))));
        if (mMediaPlayer != null) {
            secondVideoDur = mMediaPlayer.getDuration();
            mMediaPlayer.release();
        }


        Log.e("TAG_ss", firstVideoDur + "--");
        Log.e("TAG_ss", secondVideoDur + "--");


        // When the first duration is 0 and the second is 30000 ms, the condition is false and
        // totalSec becomes 30. When both are 0, secondVideoDur == 0 holds and totalSec becomes 0.
        int totalSec;

        // The shorter known duration in whole seconds: 12500 ms and 30000 ms give 12.
        if (firstVideoDur < secondVideoDur && firstVideoDur > 0 || secondVideoDur == 0)
            totalSec = firstVideoDur / 1000;
        else
            totalSec = secondVideoDur / 1000;


        // the two videos side by side, cut to the shorter one
        String[] commands = new String[]{
                "-y",
                "-i", selectedVideoPaths.get(0),
                "-i", selectedVideoPaths.get(1),
                "-filter_complex",
                "nullsrc=size=500x500[background];"
                        + "[0:v]setpts=PTS-STARTPTS,scale=250x500,"
                        + "drawbox=x=0:y=0:width=250:height=500:color=red@0.0[left];"
                        + "[1:v]setpts=PTS-STARTPTS,scale=250x500,"
                        + "drawbox=x=250:y=0-3:width=250:height=500:color=blue@1.0[right];"
                        + "[background][left]overlay=shortest=1[background+left];"
                        + "[background+left][right] overlay=shortest=0:x=250[left+right]",

                "-map", "[left+right]",
                "-map", "0:a", "-c:v", "libx264", "-crf", "23",
                "-t",
                "" + totalSec,
                "-preset",
                "ultrafast",
                outputFilePath
        };

        // totalSec is sent back in milliseconds after truncation, so 12500 ms becomes 12 and then
        // 12000. The type extra is reread from the intent rather than taken from videoType.
        Intent intent = new Intent(getApplicationContext(), VideoCommonProgressActivity.class);
        intent.putExtra("strings", commands);
        intent.putExtra("totalSec", totalSec * 1000);
        intent.putExtra("outputFile", outputFilePath);
        intent.putExtra("VideoSized", videoSize);
        intent.putExtra("userSelectedType", getIntent().getStringExtra("video_type"));
        startActivity(intent);
    }


    /**
     * Holds the same list object it is given, so changes to selectedVideoPaths show up only while that
     * field still points to this list.
     */
    public class SelectedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced by the constructor argument, so the list created here is never the one
         * displayed.
         */
        ArrayList<String> videos = new ArrayList<>();
        Context context;

        public SelectedVideoAdapter(Context context, ArrayList<String> videos) {
            super();
            this.context = context;
            this.videos = videos;
        }


        @Override
        public int getItemCount() {
            return this.videos.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the activity's context field rather than the adapter's own context.
            View view = LayoutInflater.from(VideoSelectNewActivity.this.context).inflate(R.layout.layout_selected_video_cell, parent, false);
            return new SelectedVideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SelectedVideoViewHolder holder = (SelectedVideoViewHolder) viewHolder;
            // Glide loads a frame from each path as the cell's thumbnail.
            Glide.with(context).load(this.videos.get(position)).into(holder.imageView);
            // The listener captures the position at bind time. If items move without a rebind, it
            // still holds the old index.
            holder.deleteImage.setOnClickListener(new RemoveItemClickListener(this, position));
        }

        class SelectedVideoViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageView deleteImage;

            public SelectedVideoViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageview);
                deleteImage = (ImageView) itemView.findViewById(R.id.imageDelete);
            }
        }

    }

    /**
     * Builds the two tabs, the pager and the selected-videos strip. The strip starts hidden, and
     * the shared path list is reset before the adapter is bound to it.
     */
    private void initViews() {
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.folder_name));
        if (!folder.exists()) {
            folder.mkdirs();
        }

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        backImage = (ImageView) findViewById(R.id.imgBack);
        doneText = (TextView) findViewById(R.id.txtDone);
        selectedRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selectedVideoLayout = (LinearLayout) findViewById(R.id.layoutSelected);
        selectedVideoLayout.setVisibility(View.GONE);

        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        selectedVideoPaths = new ArrayList<>();
        selectedVideoAdapter = new SelectedVideoAdapter(this, selectedVideoPaths);
        selectedRecyclerView.setAdapter(selectedVideoAdapter);


        // The tab order must match the VideoPagerAdapter positions: 0 is the video list and 1 is
        // the file manager.
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("File Manager"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count is taken from the tab count, which is 2 here.
        VideoPagerAdapter adapter = new VideoPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Must run after the tabs are added, because it styles their existing child views.
        styleTabs();

        backImage.setOnClickListener(new VideoSelectBackClickListener(this));
        doneText.setOnClickListener(new ProceedClickListener(this));
        // Swiping the pager moves the tab indicator, while tab selections are handled by
        // TabSelectListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
    }


    /**
     * Creates a new non-cancelable dialog with a transparent background and stores it in the
     * static field. A dialog already held there is replaced without being dismissed. The
     * wrap-content size is applied after show().
     */
    public void showProgressDialog(Context activity) {
        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        progressDialog.setContentView(R.layout.progress);
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        progressDialog.getWindow().setBackgroundDrawable(d);
        progressDialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(progressDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (progressDialog != null) {
            progressDialog.show();
            progressDialog.getWindow().setAttributes(lp);
        }
    }


    /**
     * Clears the field only when the dialog is showing. A dialog that is held but not showing
     * stays referenced.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_select_new);

        // Ads are requested before the views are built.
        AdManager.loadNativeAd(this,null,true);
        AdManager.showInterstitialOrLoad(this, false);

        context = VideoSelectNewActivity.this;
        // currentActivity and context are set before initViews, so fragments created by the pager
        // can already reach them.
        currentActivity = this;

        videoType = getIntent().getStringExtra("video_type");
        videoIndex = getIntent().getStringExtra("video_index");

        showProgressDialog(context);
        initViews();

        // The Handler is bound to this thread's looper, so the runnable runs on the UI thread 2000
        // ms after onCreate.
        new Handler().postDelayed(new VideoSelectRefreshRunnable(this), 2000);

    }


    /**
     * Walks the TabLayout's first child, the tab strip, and each tab view's children. Every
     * TextView found gets size 20 in sp, no forced capitals and the asset font. The font is loaded
     * again for each TextView, and a missing asset throws at this point.
     */
    public void styleTabs() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(20);
                    ((TextView) tabViewChild).setAllCaps(false);
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "font/nutini_regular.ttf");
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }


}
