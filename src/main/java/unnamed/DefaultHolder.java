/*
 * Stateless final class whose single shared instance is exposed as INSTANCE.
 */
package unnamed;

public final class DefaultHolder {
   public static final DefaultHolder INSTANCE = new DefaultHolder();
}
