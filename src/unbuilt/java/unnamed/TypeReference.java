/*
 * A mutable description of a type: a classifier, argument list, optional abbreviation, outer type
 * and nullable bound, a variance int, and one extension entry for each registered provider. The
 * classifier must be assigned before equals or hashCode runs, because getClassifier throws while
 * it is unset. Equality compares every field, while the hash uses only variance, classifier and
 * arguments, so equal objects still hash alike.
 */
package unnamed;

import java.util.ArrayList;

public final class TypeReference {
    public final ArrayList arguments;
    public final ArrayList annotations;
    public TypeClassifier classifier;
    public TypeReference abbreviation;
    public TypeBound nullable;
    public TypeReference outerType;
    public int variance;

    public TypeReference(int variance) {
        this.variance = variance;
        // Arguments start as an empty list with no reserved capacity.
        this.arguments = new ArrayList(0);
        Iterable providers = (Iterable) MetadataExtensionRegistry.getInstances();
        this.annotations = new ArrayList(CollectionHelpers.collectionSizeOrDefault(providers, 10));
        // One extension entry per registered provider.
        for (MetadataExtensionProvider a : (Iterable<MetadataExtensionProvider>) providers) {
            ((DefaultExtensionProvider) a).getClass();
            this.annotations.add(new TypeExtensionData());
        }
    }

    public final TypeClassifier getClassifier() {
        TypeClassifier c = this.classifier;
        // throw null guarantees the method cannot fall through with a null classifier even if the
        // helper returns.
        if (c == null) {
            Objects2.throwUninitialized("classifier");
            throw null;
        }
        return c;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires exactly this class; a null argument gives a null class and returns false.
        if (!TypeReference.class.equals(other != null ? other.getClass() : null)) {
            return false;
        }
        TypeReference n = (TypeReference) other;
        // The cheap int comparison runs first, and either side's unset classifier throws here.
        if (this.variance != n.variance || !getClassifier().equals(n.getClassifier())) {
            return false;
        }
        if (!Objects2.areEqual(this.arguments, n.arguments)) {
            return false;
        }
        if (!Objects2.areEqual(this.abbreviation, n.abbreviation)) {
            return false;
        }
        if (!Objects2.areEqual(this.outerType, n.outerType)) {
            return false;
        }
        if (!Objects2.areEqual(this.nullable, n.nullable)) {
            return false;
        }
        return Objects2.areEqual(this.annotations, n.annotations);
    }

    @Override
    public final int hashCode() {
        // With variance 1, classifier hash 5 and arguments hash 7, the result is (5 + 1*31) * 31 +
        // 7 = 1123.
        return this.arguments.hashCode() + ((getClassifier().hashCode() + (this.variance * 31)) * 31);
    }
}
