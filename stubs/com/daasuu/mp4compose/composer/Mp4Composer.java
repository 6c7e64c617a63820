package com.daasuu.mp4compose.composer;

import com.daasuu.mp4compose.FillMode;

import org.mp4parser.muxer.Movie;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the video composer the splitter was written against (README, stand-ins): it cuts
 * the time range [trimStartMs, trimEndMs] of an MP4 file into a new MP4 file with the served
 * mp4parser, without re-encoding, so the cut falls on the video's sync samples (key frames). The
 * cut runs as a SplitTask on executorService and reports to listener from that thread.
 */
public class Mp4Composer {
    /**
     * Settings here are public fields set directly, with no start method; the library sets them
     * through chained calls such as trim and listener, and its start runs the cut.
     */
    public final String srcPath;
    public final String destPath;
    public int trimStartMs;
    public int trimEndMs;
    public FillMode fillMode;
    public Listener listener;
    /** The movie being cut; null until the cut starts and again once it ends. */
    public volatile Movie engine;
    public ExecutorService executorService;
    volatile boolean cancelled;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    /** Stops the cut: a running one ends with onCanceled and leaves no output file. */
    public void cancel() {
        cancelled = true;
        if (executorService != null) executorService.shutdownNow();
    }

    /** What a cut reports; progress runs from 0 to 1. */
    public interface Listener {
        default void onProgress(double progress) {
        }

        default void onCompleted() {
        }

        default void onCanceled() {
        }

        default void onFailed(Exception exception) {
        }
    }
}
