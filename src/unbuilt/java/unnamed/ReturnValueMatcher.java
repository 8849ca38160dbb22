/*
 * Base for matchers that pass when a function, applied to the extracted target, returns a value
 * equal to the target's own value under Objects2.equal. Mismatch text comes from Launcher, and the
 * stored description gets must return prefixed, so 42 becomes must return 42.
 */
package unnamed;

public abstract class ReturnValueMatcher implements Matcher {
    public final Function1 extractor;
    public final String description;

    public ReturnValueMatcher(String description, Function1 extractor) {
        this.extractor = extractor;
        this.description = "must return ".concat(description);
    }

    @Override // unnamed.Matcher
    public final boolean matches(MatchTarget matchTarget) {
        return Objects2.equal(matchTarget.value, this.extractor.invoke(MatchSupport.extract(matchTarget)));
    }

    @Override // unnamed.Matcher
    public final String describeMismatch(MatchTarget matchTarget) {
        return Launcher.describeMismatch(this, matchTarget);
    }

    @Override // unnamed.Matcher
    public final String getDescription() {
        return this.description;
    }
}
