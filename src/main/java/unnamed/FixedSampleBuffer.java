/*
 * Keeps the last capacity samples in a synchronized ring and reports their mean.
 */
package unnamed;

/**
 * A ring of the last capacity samples; a new sample replaces the oldest once it is full.
 */
public final class FixedSampleBuffer implements SampleBuffer {
    private final float[] samples;
    private int count = 0;
    private int next = 0;

    public FixedSampleBuffer(int capacity) {
        // capacity must be at least 1, because with 0 the first add throws.
        samples = new float[capacity];
    }

    @Override
    public synchronized void add(float sample) {
        samples[next] = sample;
        next = (next + 1) % samples.length;
        if (count < samples.length) {
            count++;
        }
    }

    @Override
    public synchronized void clear() {
        count = 0;
        next = 0;
    }

    @Override
    public synchronized int getCount() {
        return count;
    }

    @Override
    public synchronized float getValue() {
        if (count == 0) {
            return 0.0f;
        }
        float sum = 0.0f;
        // Summing from index 0 works both before and after the ring wraps. Before wrapping, the
        // samples fill 0..count-1; after, count equals capacity. For example, capacity 3 with adds
        // 1,2,3,4 leaves {4,2,3} and a mean of 3.
        for (int i = 0; i < count; i++) {
            sum += samples[i];
        }
        return sum / count;
    }
}
