/*
 * Uses its source's key as the view key and holds a mutable Timer scope.
 */
package unnamed;

public final class ScopeHolder extends ViewKey {
   public Timer scope;
   public final ScopeSource source;

   public ScopeHolder(ScopeSource source) {
      super(source.key);
      this.source = source;
   }
}
