/*
 * Mutable entry that pairs a CronetProvider with a priority and extra config. equals and hashCode
 * look only at the provider, so entries that differ only in priority or config are equal.
 */
package unnamed;

import org.chromium.net.CronetProvider;

public final class ProviderEntry {
  public int priority;
  public CronetProvider provider;
  public ProviderConfig extra;

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof ProviderEntry) || !this.provider.equals(((ProviderEntry) obj).provider)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.provider.hashCode();
  }
}
