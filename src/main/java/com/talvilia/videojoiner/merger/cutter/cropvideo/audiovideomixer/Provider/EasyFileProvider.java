package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Provider;

import androidx.core.content.FileProvider;

/**
 * Adds nothing to FileProvider; all behaviour comes from the base class.
 */
public class EasyFileProvider extends FileProvider {
}
