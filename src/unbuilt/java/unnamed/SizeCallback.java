/*
 * Declares one callback method that receives a SizeInfo.
 */
package unnamed;

public interface SizeCallback {
    void accept(SizeInfo sizeInfo);
}
