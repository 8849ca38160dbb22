/*
 * Builds one shared holder at class load, requesting its delegate only when FeatureFlags is
 * enabled and leaving it null otherwise.
 */
package unnamed;

public final class ConfigHolder3 {

   public static final DelegateHolder shared;

   static {
      DelegateHolder holder = new DelegateHolder((byte)22);
      holder.delegate = FeatureFlags.isEnabled() ? holder.requestConsentInfo() : null;
      shared = holder;
   }
}
