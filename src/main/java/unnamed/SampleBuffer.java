package unnamed;

/**
 * Keeps the latest current samples.
 */
public interface SampleBuffer {
    void add(float sample);

    void clear();

    /**
     * How many samples getValue averages over.
     */
    int getCount();

    /** The average of the kept samples. */
    float getValue();
}
