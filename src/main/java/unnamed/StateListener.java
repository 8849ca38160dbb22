/*
 * Single-method callback interface that is handed one boolean state value.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(boolean z);
}
