/*
 * Collects type annotation entries for one method. addEntry appends one parameter entry per call,
 * in call order. The return entry starts as the "V" descriptor and is replaced by setDescriptor or
 * setEntry. Each entry pairs a type string with an optional map from position index to qualifier
 * value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class AnnotationBuilder {
   public final String methodName;
   public final ArrayList parameters;
   public AnnotationEntry returnType;

   public AnnotationBuilder(ClassLoaderHolder holder, String owner, String methodName) {
      this.methodName = methodName;
      this.parameters = new ArrayList();
      this.returnType = new AnnotationEntry("V", (AnnotationMap)null);
   }

   /**
    * With no qualifiers the entry's map is null rather than empty; otherwise qualifiers are keyed
    * by their index, in insertion order.
    */
   public final void addEntry(String type, TypeQualifierValue... qualifiers) {
      AnnotationMap qualifierMap;
      if (qualifiers.length != 0) {
         IndexedSequence indexed = new IndexedSequence(new ArrayWrapper(qualifiers, (byte)5), (byte)1);
         int capacity = MathUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(indexed, 10));
         int size = capacity;
         // Any computed capacity below 16 is raised to 16.
         if (capacity < 16) {
            size = 16;
         }

         LinkedHashMap map = new LinkedHashMap(size);
         Iterator iterator = indexed.iterator();

         while(true) {
            IndexingIterator indexing = (IndexingIterator)iterator;
            if (!indexing.source.hasNext()) {
               break;
            }

            IndexedEntry indexedEntry = (IndexedEntry)indexing.next();
            map.put(indexedEntry.index, (TypeQualifierValue)indexedEntry.value);
         }

         qualifierMap = new AnnotationMap(map);
      } else {
         qualifierMap = null;
      }

      AnnotationEntry entry = new AnnotationEntry(type, qualifierMap);
      this.parameters.add(entry);
   }

   public final void setDescriptor(AnnotationSource source) {
      // Resets the return entry to the source's descriptor and drops any qualifiers set earlier by
      // setEntry.
      this.returnType = new AnnotationEntry(source.desc, (AnnotationMap)null);
   }

   /**
    * Unlike addEntry, this always builds a map, so no qualifiers gives an empty map rather than
    * null. It also replaces the return entry instead of appending.
    */
   public final void setEntry(String type, TypeQualifierValue... qualifiers) {
      IndexedSequence indexed = new IndexedSequence(new ArrayWrapper(qualifiers, (byte)5), (byte)1);
      int capacity = MathUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(indexed, 10));
      int size = capacity;
      if (capacity < 16) {
         size = 16;
      }

      LinkedHashMap map = new LinkedHashMap(size);
      Iterator iterator = indexed.iterator();

      while(true) {
         IndexingIterator indexing = (IndexingIterator)iterator;
         if (!indexing.source.hasNext()) {
            break;
         }

         IndexedEntry indexedEntry = (IndexedEntry)indexing.next();
         map.put(indexedEntry.index, (TypeQualifierValue)indexedEntry.value);
      }

      AnnotationMap qualifierMap = new AnnotationMap(map);
      this.returnType = new AnnotationEntry(type, qualifierMap);
   }
}
