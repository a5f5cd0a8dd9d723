package com.garvanor;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Reads the microphone and reports how loud the last read was, for BackgroudService's threshold.
 */
public class DetectionSound {

    private static final int SAMPLE_RATE = 8000;

    /** A 16-bit peak is divided by this, so only a peak above 8 * 2700 = 21,600 passes 8. */
    private static final double AMPLITUDE_SCALE = 2700.0;

    private AudioRecord audioRecord;
    private short[] buffer;

    public void start() {
        // A second start keeps the running recorder rather than opening another.
        if (audioRecord != null) {
            return;
        }
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        // The minimum size is in bytes and each 16-bit sample takes two, so the buffer holds size
        // / 2 samples.
        buffer = new short[size / 2];
        audioRecord.startRecording();
    }

    public void stop() {
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    /** The loudest sample of one read, scaled; 0 while not started. */
    public double getAmplitude() {
        if (audioRecord == null) {
            return 0;
        }
        // A negative error code skips the loop, so a failed read reports 0.
        int read = audioRecord.read(buffer, 0, buffer.length);
        int peak = 0;
        for (int i = 0; i < read; i++) {
            peak = Math.max(peak, Math.abs(buffer[i]));
        }
        // The highest possible peak, 32768, gives 32768 / 2700 ≈ 12.1.
        return peak / AMPLITUDE_SCALE;
    }
}
