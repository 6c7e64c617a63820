package com.daasuu.mp4compose.composer;

import org.mp4parser.Container;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.ClippedTrack;

import java.io.File;
import java.io.FileOutputStream;

/** Stand-in (see Mp4Composer): one cut, run on the splitter's executor. */
public class SplitTask implements Runnable {
    public final Mp4Composer splitter;

    public SplitTask(Mp4Composer splitter) {
        this.splitter = splitter;
    }

    @Override
    public void run() {
        Mp4Composer.Listener listener = splitter.listener != null ? splitter.listener : new Mp4Composer.Listener() {
        };
        File out = new File(splitter.destPath);
        try {
            Movie source = MovieCreator.build(splitter.srcPath);
            splitter.engine = source;
            // Progress goes out only as 0 here and 1 after writing, while the library reports it
            // step by step as it encodes.
            listener.onProgress(0);
            // Only trimStartMs and trimEndMs shape the output; fillMode is never read, unlike the
            // library, which re-encodes frames to fit it.
            double start = splitter.trimStartMs / 1000.0;
            double end = splitter.trimEndMs / 1000.0;
            // Without re-encoding a track can only start on a sync sample, so both ends move to
            // the sync sample at or before them in the track that has sync samples (the video).
            for (Track track : source.getTracks()) {
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    start = syncTimeAtOrBefore(track, start);
                    end = syncTimeAtOrBefore(track, end);
                    break;
                }
            }
            Movie part = new Movie();
            for (Track track : source.getTracks()) {
                part.addTrack(new ClippedTrack(track, sampleAt(track, start), sampleAt(track, end)));
            }
            Container container = new DefaultMp4Builder().build(part);
            if (splitter.cancelled) throw new InterruptedException();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                container.writeContainer(stream.getChannel());
            }
            if (splitter.cancelled) throw new InterruptedException();
            listener.onProgress(1);
            listener.onCompleted();
        } catch (Exception e) {
            out.delete();
            if (splitter.cancelled) listener.onCanceled();
            else listener.onFailed(e);
        } finally {
            splitter.engine = null;
        }
    }

    /** Seconds from the track start to each sample's start; one more entry for the track's end. */
    static double[] sampleTimes(Track track) {
        long[] durations = track.getSampleDurations();
        double[] times = new double[durations.length + 1];
        for (int i = 0; i < durations.length; i++) {
            times[i + 1] = times[i] + (double) durations[i] / track.getTrackMetaData().getTimescale();
        }
        return times;
    }

    /** The index of the first sample starting at or after seconds, or the sample count past the end. */
    static long sampleAt(Track track, double seconds) {
        double[] times = sampleTimes(track);
        int i = 0;
        while (i < times.length - 1 && times[i] < seconds - 1e-6) i++;
        return i;
    }

    /** The start time of the last sync sample at or before seconds, or the track's end past it. */
    static double syncTimeAtOrBefore(Track track, double seconds) {
        double[] times = sampleTimes(track);
        if (seconds >= times[times.length - 1] - 1e-6) return times[times.length - 1];
        double result = 0;
        for (long sync : track.getSyncSamples()) {
            double time = times[(int) sync - 1];
            if (time <= seconds + 1e-6) result = time;
        }
        return result;
    }
}
