package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer.Provider;

import support.content.provider.SharedFileProvider;

/**
 * Adds nothing to SharedFileProvider; all behaviour comes from the base class.
 */
public class EasyFileProvider extends SharedFileProvider {
}
