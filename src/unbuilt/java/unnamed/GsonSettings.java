/*
 * Collects Gson settings and turns them into the ordered, read-only list of type adapter factories
 * that a Gson instance consults, where the first match wins. createTypeAdapterFactories puts three
 * fixed entries first, then registered factories, then built-in adapters for primitives, numbers,
 * dates, java.time and arrays. Collection, map and @JsonAdapter factories follow, and the
 * reflective factory comes last as the fallback. The static block builds a default instance and
 * caches its list in defaultFactories.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.ArrayTypeAdapter;
import com.google.gson.internal.bind.CollectionTypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;
import com.google.gson.internal.bind.JavaTimeTypeAdapters;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.internal.bind.MapTypeAdapterFactory;
import com.google.gson.internal.bind.NumberTypeAdapter;
import com.google.gson.internal.bind.ObjectTypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;

import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class GsonSettings {
    public static final NamingPolicy defaultLongSerializationPolicy = NamingPolicy.DEFAULT;
    public static final int defaultModifiers;
    public static final int defaultObjectNumberStrategy;
    public static final int defaultNumberStrategy;
    public static final ConstructorConfig emptyConstructorConfig;
    public static final JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory;
    public static final GsonSettings defaultInstance;
    public static final List defaultFactories;
    /**
     * Added near the front of the list and also handed to the reflective factory, so its rules
     * apply both as a factory and during field scanning.
     */
    public final Excluder excluder = Excluder.c;
    public final int modifiers = GsonSettings.defaultModifiers;
    public final HashMap instanceCreators = new HashMap();
    /**
     * Kept in registration order; the built list adds them reversed, so the factory registered
     * last is tried first.
     */
    public final ArrayList factories = new ArrayList();
    /**
     * Placed after factories in the built list, also reversed.
     */
    public final ArrayList hierarchyFactories = new ArrayList();
    public boolean serializeNulls = false;
    public NamingPolicy longSerializationPolicy = GsonSettings.defaultLongSerializationPolicy;
    public final int objectNumberStrategy = GsonSettings.defaultObjectNumberStrategy;
    public final int numberStrategy = GsonSettings.defaultNumberStrategy;
    /**
     * Copied by toUnmodifiableList each time a list is built.
     */
    public final ArrayDeque reflectionFilters = new ArrayDeque();

    static {
        // These defaults must be set before defaultInstance is created below, because its field
        // initializers copy them; created earlier, it would read 0 in each.
        defaultModifiers = 1;
        defaultObjectNumberStrategy = 1;
        defaultNumberStrategy = 2;
        // One config made from an empty map and an empty list is shared by the @JsonAdapter
        // factory and the default list.
        emptyConstructorConfig = new ConstructorConfig(Collections.EMPTY_MAP, Collections.EMPTY_LIST, (byte) 9);
        jsonAdapterFactory = new JsonAdapterAnnotationTypeAdapterFactory(emptyConstructorConfig);
        defaultInstance = new GsonSettings();
        // Built once, so later changes to defaultInstance's fields do not alter this list.
        defaultFactories = defaultInstance.createTypeAdapterFactories(emptyConstructorConfig, jsonAdapterFactory);
    }

    /**
     * Copies into a read-only list: the shared empty list, a singleton, or an unmodifiable list
     * over a fresh toArray copy. A one-element ArrayDeque is not a List, so its element is read
     * through the iterator.
     */
    public static List toUnmodifiableList(AbstractCollection abstractCollection) {
        if (abstractCollection.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        if (abstractCollection.size() == 1) {
            return Collections.singletonList(abstractCollection instanceof List ? ((List) abstractCollection).get(0) : abstractCollection.iterator().next());
        }
        return Collections.unmodifiableList(Arrays.asList(abstractCollection.toArray()));
    }

    public final List createTypeAdapterFactories(ConstructorConfig constructorConfig, JsonAdapterAnnotationTypeAdapterFactory jsonAdapterAnnotationTypeAdapterFactory) {
        ArrayList list = new ArrayList();
        list.add(com.google.gson.internal.bind.b.B);
        list.add(ObjectTypeAdapter.d(this.objectNumberStrategy));
        list.add(this.excluder);
        ArrayList factories = this.factories;
        // With A then B registered, B is tried before A, and both come before every built-in
        // adapter below.
        if (!factories.isEmpty()) {
            ArrayList reversed = new ArrayList(factories);
            Collections.reverse(reversed);
            list.addAll(reversed);
        }
        ArrayList hierarchyFactories = this.hierarchyFactories;
        if (!hierarchyFactories.isEmpty()) {
            ArrayList reversed = new ArrayList(hierarchyFactories);
            Collections.reverse(reversed);
            list.addAll(reversed);
        }
        List sqlFactories = com.google.gson.internal.sql.a.a;
        list.add(com.google.gson.internal.bind.b.r);
        list.add(com.google.gson.internal.bind.b.g);
        list.add(com.google.gson.internal.bind.b.d);
        list.add(com.google.gson.internal.bind.b.e);
        list.add(com.google.gson.internal.bind.b.f);
        com.google.gson.b longAdapter = com.google.gson.internal.bind.b.k;
        // One adapter serves both the primitive and the boxed class; longAdapter is reused below
        // for AtomicLong and AtomicLongArray.
        list.add(com.google.gson.internal.bind.b.f(long.class, Long.class, longAdapter));
        com.google.gson.b doubleAdapter = com.google.gson.internal.bind.b.m;
        list.add(com.google.gson.internal.bind.b.f(double.class, Double.class, doubleAdapter));
        com.google.gson.b floatAdapter = com.google.gson.internal.bind.b.l;
        list.add(com.google.gson.internal.bind.b.f(float.class, Float.class, floatAdapter));
        int numberStrategy = this.numberStrategy;
        // The default strategy 2 reuses the prebuilt NumberTypeAdapter.b; any other value builds
        // one through d.
        list.add(numberStrategy == 2 ? NumberTypeAdapter.b : NumberTypeAdapter.d(numberStrategy));
        list.add(com.google.gson.internal.bind.b.h);
        list.add(com.google.gson.internal.bind.b.i);
        list.add(com.google.gson.internal.bind.b.e(AtomicLong.class, com.google.gson.internal.bind.b.a(longAdapter)));
        list.add(com.google.gson.internal.bind.b.e(AtomicLongArray.class, com.google.gson.internal.bind.b.b(longAdapter)));
        list.add(com.google.gson.internal.bind.b.j);
        list.add(com.google.gson.internal.bind.b.n);
        list.add(com.google.gson.internal.bind.b.s);
        list.add(com.google.gson.internal.bind.b.t);
        list.add(com.google.gson.internal.bind.b.o);
        list.add(com.google.gson.internal.bind.b.p);
        list.add(com.google.gson.internal.bind.b.q);
        list.add(com.google.gson.internal.bind.b.u);
        list.add(com.google.gson.internal.bind.b.v);
        list.add(com.google.gson.internal.bind.b.x);
        list.add(com.google.gson.internal.bind.b.y);
        list.add(com.google.gson.internal.bind.b.A);
        list.add(com.google.gson.internal.bind.b.w);
        list.add(com.google.gson.internal.bind.b.b);
        list.add(DefaultDateTypeAdapter.c);
        list.add(com.google.gson.internal.bind.b.z);
        // Registered only when the java.time adapters can be loaded.
        TimeAdapterFactory timeAdapterFactory = null;
        // Catching LinkageError also covers a class needed here being absent at run time.
        try {
            com.google.gson.b timeAdapter = JavaTimeTypeAdapters.a;
            ((JavaTimeTypeAdapters) (TimeAdaptersProvider) JavaTimeTypeAdapters.class.getDeclaredConstructor(null).newInstance(null)).getClass();
            timeAdapterFactory = JavaTimeTypeAdapters.j;
        } catch (ReflectiveOperationException | LinkageError unused) {
        }
        if (timeAdapterFactory != null) {
            list.add(timeAdapterFactory);
        }
        list.addAll(com.google.gson.internal.sql.a.a);
        list.add(ArrayTypeAdapter.c);
        list.add(com.google.gson.internal.bind.b.a);
        list.add(new CollectionTypeAdapterFactory(constructorConfig));
        list.add(new MapTypeAdapterFactory(constructorConfig));
        // The same @JsonAdapter factory is also passed to the reflective factory, so annotated
        // fields can use it during field binding.
        list.add(jsonAdapterAnnotationTypeAdapterFactory);
        list.add(com.google.gson.internal.bind.b.C);
        List filters = toUnmodifiableList(this.reflectionFilters);
        int modifiers = this.modifiers;
        Excluder excluder = this.excluder;
        // Built from the current modifiers, the excluder and the filter snapshot.
        list.add(new ReflectiveTypeAdapterFactory(constructorConfig, modifiers, excluder, jsonAdapterAnnotationTypeAdapterFactory, filters));
        // Returned read-only, so callers cannot add or reorder factories.
        list.trimToSize();
        return Collections.unmodifiableList(list);
    }

    /**
     * Only lists built after this call include the factory; defaultFactories never does.
     */
    public final void registerFactory(AndroidBundleTypeAdapterFactory androidBundleTypeAdapterFactory) {
        this.factories.add(androidBundleTypeAdapterFactory);
    }
}
