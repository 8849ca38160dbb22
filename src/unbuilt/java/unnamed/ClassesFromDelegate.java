/*
 * Restricts a wrapped member scope to classifiers. Filtered lookups narrow the kind mask to the
 * classifier bits, query the delegate with that narrowed filter, and keep only results that
 * implement ClassifierWithTypeParameters. Single-name lookups pass through only BaseDescriptor or
 * TypeAlias results, and the name sets are forwarded to the delegate unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ClassesFromDelegate extends MemberScopeBase {

    public final MemberScope delegate;

    public ClassesFromDelegate(MemberScope delegate) {
        delegate.getClass();
        super();
        this.delegate = delegate;
    }

    @Override
    public final Collection getFilteredAnnotations(KindFilter kindFilter, Function1 nameFilter) {
        Object result;
        label25: {
            kindFilter.getClass();
            // Keeping only the classifier bits means a request whose mask shares no bit with
            // CLASSIFIERS_MASK yields 0, and the delegate is then never queried.
            int mask = kindFilter.kindMask & KindFilter.CLASSIFIERS_MASK;
            KindFilter classifierFilter;
            if (mask == 0) {
                classifierFilter = null;
            } else {
                // The narrowed filter keeps the caller's excludes, so only the kind bits change.
                classifierFilter = new KindFilter(mask, kindFilter.excludes);
            }

            if (classifierFilter == null) {
                result = EmptyList.INSTANCE;
            } else {
                Iterable descriptors = (Iterable)this.delegate.getFilteredAnnotations(classifierFilter, nameFilter);
                Collection filtered = new ArrayList();
                Iterator iterator = descriptors.iterator();

                while(true) {
                    while(true) {
                        if (!iterator.hasNext()) {
                            result = filtered;
                            break label25;
                        }

                        Object element = iterator.next();
                        // Only elements implementing ClassifierWithTypeParameters are kept;
                        // anything else the delegate returns is dropped, so the list can be
                        // shorter than the delegate's.
                        if (element instanceof ClassifierWithTypeParameters) {
                            filtered.add(element);
                        }
                    }
                }
            }
        }

        return (Collection)result;
    }

    @Override
    public final Set getClassifierNames() {
        return this.delegate.getClassifierNames();
    }

    @Override
    public final Set getVariableNames() {
        return this.delegate.getVariableNames();
    }

    @Override
    public final Classifier getContributedClassifier(PropertyRef name, LookupLocation location) {
        name.getClass();
        location.getClass();
        Classifier classifier = this.delegate.getContributedClassifier(name, location);
        if (classifier == null) {
            return null;
        } else {
            Object candidate;
            // A BaseDescriptor is returned as is; failing that, a TypeAlias is returned; any other
            // classifier kind yields null, as does a missing one.
            if (classifier instanceof BaseDescriptor) {
                candidate = (BaseDescriptor)classifier;
            } else {
                candidate = null;
            }

            Classifier descriptor = (Classifier)candidate;
            Object found = descriptor;
            if (descriptor == null) {
                boolean isAlias = classifier instanceof TypeAlias;
                candidate = classifier;
                if (!isAlias) {
                    return null;
                }

                found = (TypeAlias)candidate;
            }

            return (Classifier)found;
        }
    }

    @Override
    public final Set getNestedClassNames() {
        return this.delegate.getNestedClassNames();
    }

    @Override
    public final String toString() {
        return "Classes from " + this.delegate;
    }
}
