/*
 * Builds a full-width, untitled dialog with a transparent background and the text Loading Ad...;
 * AdManager.showInterstitial shows it briefly before an interstitial.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.R;

import java.util.Objects;

@SuppressLint("ValidFragment")
public class LoadingDialogFragment extends DialogFragment {
    public TextView messageText;
    Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before setContentView, which is why it comes first.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_loading);
        // Sizing follows setContentView so the width spans the screen and the height fits the
        // content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageText = (TextView) dialog.findViewById(R.id.text);
        messageText.setText("Loading Ad...");
        return dialog;
    }

}
