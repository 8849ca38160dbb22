/*
 * Annotation collection for one owner that resolves annotations through a memoized function, so
 * repeated lookups of the same annotation reuse one result. findEntry tries the owner's own
 * annotation through the cache and falls back to AnnotationResolver.resolve. iterator chains the
 * cached own entries with the resolver's entries for a fixed default-target key, then filters them
 * with a predicate. isEmpty checks only the owner's raw annotations, not entries the resolver
 * supplies.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class LazyAnnotations implements KeyedCollection {
    public final DroppedEventCounts context;
    public final AnnotationOwner annotationOwner;
    public final boolean inherited;
    public final CacheFunction findCache;

    public LazyAnnotations(DroppedEventCounts context, AnnotationOwner annotationOwner, boolean inherited) {
        context.getClass();
        annotationOwner.getClass();
        this.context = context;
        this.annotationOwner = annotationOwner;
        this.inherited = inherited;
        // The memoizing cache is created once per instance from the context's storage, so every
        // lookup through this collection shares its results.
        this.findCache = ((MemoizingStorage) ((ResolverComponents) context.holder).storage).memoize(new CacheInitializer(this, (byte) 18));
    }

    @Override
    public final KeyedEntry findEntry(Path2 path2) {
        path2.getClass();
        AnnotationOwner annotationOwner = this.annotationOwner;
        AnnotationRef findAnnotation = annotationOwner.findAnnotation(path2);
        if (findAnnotation != null) {
            KeyedEntry keyedEntry = (KeyedEntry) this.findCache.invoke(findAnnotation);
            // A null cache result is not final; the lookup falls through to the resolver below.
            if (keyedEntry != null) {
                return keyedEntry;
            }
        }
        PropertyRef propertyRef = AnnotationResolver.KProperty1;
        return AnnotationResolver.resolve(path2, annotationOwner, this.context);
    }

    @Override
    public final boolean containsDescriptor(Path2 path2) {
        // Membership is decided by Coroutines.contains, applied to this collection.
        return Coroutines.contains(this, path2);
    }

    @Override
    public final boolean isEmpty() {
        Collection annotations = this.annotationOwner.getAnnotations();
        return annotations.isEmpty();
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        AnnotationOwner annotationOwner = this.annotationOwner;
        Iterable annotations = (Iterable) annotationOwner.getAnnotations();
        annotations.getClass();
        CompositionScope annotationSequence = new CompositionScope(annotations, (byte) 1);
        CacheFunction findCache = this.findCache;
        findCache.getClass();
        MappedSequence mappedSequence = new MappedSequence(annotationSequence, findCache);
        PropertyRef propertyRef = AnnotationResolver.KProperty1;
        AnnotationSequence mappedAnnotation = AnnotationResolver.resolve(AnnotationKeys.KOTLIN_DEFAULT_ANNOTATION_TARGET, annotationOwner, this.context);
        // Concatenates in order: the owner's cached entries first, then the resolver's entries for
        // the default target key. The predicate filters the combined sequence lazily as the
        // iterator advances.
        SequenceBuilder flatten = SequenceUtils.flatten(CollectionsUtils.asList(new Sequence[]{mappedSequence, new CompositionScope(mappedAnnotation, (byte) 3)}));
        Predicate predicate = new Predicate((byte) 19);
        return new FilteringIterator(new FilterSequence(flatten, false, predicate));
    }
}
