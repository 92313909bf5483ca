/*
 * Makes real media with ffmpeg, reads its measured properties with ffprobe, and registers the
 * values the Robolectric media shadows report for a file. Each tool call goes through run, which
 * turns a missing binary, an interruption or a non-zero exit into an AssertionError carrying the
 * command and its output, so tests need ffmpeg and ffprobe on the PATH. waitFor and grantStorage
 * serve the activity tests: one polls with the main looper running, the other grants the
 * permissions the screens check.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: real media files made by Debian's ffmpeg, their real values read by ffprobe, and
 * the host's part that Android would give for them (media durations and metadata).
 */
public final class TestMedia {
    private TestMedia() {
    }

    /** A real H.264 clip (with an AAC tone when withAudio) of the given length and size. */
    public static File makeVideo(File out, double seconds, int width, int height, boolean withAudio) {
        // ffmpeg does not create directories, so the parent is made first.
        out.getParentFile().mkdirs();
        // -y overwrites an earlier file and -v error limits output to errors; for 6 seconds at
        // 160x120 the source reads testsrc=size=160x120:rate=25:duration=6.0, since a double
        // prints with .0.
        List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error", "-f", "lavfi",
                "-i", "testsrc=size=" + width + "x" + height + ":rate=25:duration=" + seconds));
        if (withAudio) {
            // The 440 Hz tone is a second lavfi input, encoded as AAC.
            args.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:a", "aac"));
        }
        // -shortest ends the file with the shorter stream, so both tracks last about the requested
        // time.
        args.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", "-shortest", out.getAbsolutePath()));
        run(args);
        return out;
    }

    /** A real tone; the container and codec follow the file's extension. */
    public static File makeTone(File out, double seconds) {
        out.getParentFile().mkdirs();
        // With no codec options, ffmpeg chooses the container and encoder from the output's
        // extension.
        run(Arrays.asList("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "sine=frequency=660:duration=" + seconds, out.getAbsolutePath()));
        return out;
    }

    public static double duration(File file) {
        // csv=p=0 prints only the value, such as 3.000000 and a newline, which trim and
        // parseDouble turn into 3.0.
        return Double.parseDouble(run(Arrays.asList("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getAbsolutePath())).trim());
    }

    public static int[] videoSize(File file) {
        // Reads the first video stream only: 160x120 splits into {160, 120}; with no video stream
        // the output is empty and parseInt throws NumberFormatException.
        String[] size = run(Arrays.asList("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height", "-of", "csv=p=0:s=x", file.getAbsolutePath())).trim().split("x");
        return new int[]{Integer.parseInt(size[0]), Integer.parseInt(size[1])};
    }

    public static boolean hasStream(File file, String codecType) {
        // A substring test over one codec_type per line, such as video then audio.
        return run(Arrays.asList("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0",
                file.getAbsolutePath())).contains(codecType);
    }

    /** The host's part: what MediaPlayer and MediaMetadataRetriever report for this file. */
    public static void registerMedia(File file, int durationMs, int width, int height, int rotation) {
        Context context = RuntimeEnvironment.getApplication();
        String path = file.getAbsolutePath();
        // The same values go under the plain path, a file URI and the path parsed as a URI,
        // because the shadows look media up by the exact data source the caller passes.
        List<DataSource> sources = Arrays.asList(DataSource.toDataSource(path),
                DataSource.toDataSource(context, Uri.fromFile(file)), DataSource.toDataSource(context, Uri.parse(path)));
        for (DataSource source : sources) {
            // The second MediaInfo argument, the preparation delay, is 0.
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
            // Metadata values are stored as strings, the form MediaMetadataRetriever returns them
            // in.
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, String.valueOf(rotation));
        }
    }

    /** Runs the main looper's due work until the condition holds; fails after timeoutMs. */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        // A wall-clock deadline, since background threads run in real time while the looper is
        // idled by hand.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Runs tasks already due on the main looper without moving its clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one met on the last pass still
            // passes.
            assertTrue("condition not met within " + timeoutMs + " ms", System.currentTimeMillis() < end);
            try {
                // Gives background threads time between polls; a 20000 ms limit allows at most
                // about 400 polls.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    public static void grantStorage() {
        // CAMERA is granted too, because the home tiles request it alongside storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static String run(List<String> command) {
        try {
            // stderr is merged into stdout, so a failure message includes the tool's errors.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // All output is read before waitFor, so a full pipe cannot block the process.
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new AssertionError(String.join(" ", command) + " failed: " + output);
            }
            return output;
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
