package unnamed;

public abstract class DefaultConfig {

    public static final int defaultColor;

    static {
        defaultColor = 0;
        // Reading the field makes sure SharedDefaults is initialized
        int sharedValue = SharedDefaults.value;
    }
}
