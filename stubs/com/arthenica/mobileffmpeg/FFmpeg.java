// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFmpeg (not served here, and its native
// libraries could not load): execute hands the arguments, exactly as given, to Debian's ffmpeg
// program, waits for it and returns its exit code (0 on success). As the library does, it reports
// progress to Config's statistics callback on the calling thread, read from ffmpeg's
// "time=HH:MM:SS.cc" updates on stderr.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2})\\.(\\d{2})");

    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        int returnCode;
        try {
            Process process = new ProcessBuilder(command)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start();
            // ffmpeg ends each progress update with \r and each other line with \n.
            try (Reader stderr = new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8)) {
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = stderr.read()) != -1) {
                    if (c == '\r' || c == '\n') {
                        output(line.toString());
                        line.setLength(0);
                    } else {
                        line.append((char) c);
                    }
                }
                output(line.toString());
            }
            returnCode = process.waitFor();
        } catch (IOException e) {
            Log.e(Config.TAG, "ffmpeg could not run", e);
            returnCode = 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            returnCode = Config.RETURN_CODE_CANCEL;
        }
        Config.setLastReturnCode(returnCode);
        return returnCode;
    }

    private static void output(String line) {
        if (line.isEmpty()) {
            return;
        }
        Log.d(Config.TAG, line);
        Matcher time = TIME.matcher(line);
        if (time.find()) {
            Config.statistics(((Integer.parseInt(time.group(1)) * 60 + Integer.parseInt(time.group(2))) * 60
                    + Integer.parseInt(time.group(3))) * 1000 + Integer.parseInt(time.group(4)) * 10);
        }
    }
}
