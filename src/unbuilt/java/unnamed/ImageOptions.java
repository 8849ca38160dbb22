/*
 * Immutable bundle of image request options with value equality. equals compares scale, precision
 * and the three cache policies by reference, context, size and fileSystem through null-aware
 * equality, and extras through its own equals. hashCode folds the fields in order with the
 * multiply-by-31 scheme, and toString also prints a disk cache key that is not stored, as a fixed
 * null.
 */
package unnamed;

import android.content.Context;

public final class ImageOptions {
   public final Context context;
   public final ImageSize size;
   public final Scale scale;
   public final Precision precision;
   public final Singletons fileSystem;
   public final CachePolicy memoryCachePolicy;
   public final CachePolicy diskCachePolicy;
   public final CachePolicy networkCachePolicy;
   public final Extras extras;

   public ImageOptions(Context context, ImageSize size, Scale scale, Precision precision, Singletons fileSystem, CachePolicy memoryCachePolicy, CachePolicy diskCachePolicy, CachePolicy networkCachePolicy, Extras extras) {
      this.context = context;
      this.size = size;
      this.scale = scale;
      this.precision = precision;
      this.fileSystem = fileSystem;
      this.memoryCachePolicy = memoryCachePolicy;
      this.diskCachePolicy = diskCachePolicy;
      this.networkCachePolicy = networkCachePolicy;
      this.extras = extras;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ImageOptions) {
            ImageOptions options = (ImageOptions) other;
            // extras.equals is called directly, so the receiver's extras must be non-null for the
            // comparison.
            if (KotlinUtils.areEqual(context, options.context) && KotlinUtils.areEqual(size, options.size) && scale == options.scale && precision == options.precision && KotlinUtils.areEqual(fileSystem, options.fileSystem) && memoryCachePolicy == options.memoryCachePolicy && diskCachePolicy == options.diskCachePolicy && networkCachePolicy == options.networkCachePolicy && extras.equals(options.extras)) {
               return true;
            }
         }

         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Every field is dereferenced while hashing, so hashing requires all of them to be non-null.
      int result = context.hashCode() * 31;
      // Worked example: if context hashes to 1 and size to 2, the running value after this step is
      // (2 + 31) * 31 = 1023.
      result = (size.hashCode() + result) * 31;
      result = (scale.hashCode() + result) * 31;
      // 961 = 31 * 31, also stepping over the always-null disk cache key
      result = (precision.hashCode() + result) * 961;
      result = (fileSystem.hashCode() + result) * 31;
      result = (memoryCachePolicy.hashCode() + result) * 31;
      result = (diskCachePolicy.hashCode() + result) * 31;
      result = (networkCachePolicy.hashCode() + result) * 31;
      // Extras is hashed through its value field rather than through a hashCode call on extras.
      return extras.value.hashCode() + result;
   }

   @Override
   public final String toString() {
      // The diskCacheKey entry is text only and sits between precision and fileSystem, matching
      // the slot hashCode steps over.
      return "Options(context=" + context + ", size=" + size + ", scale=" + scale + ", precision=" + precision
            + ", diskCacheKey=null, fileSystem=" + fileSystem + ", memoryCachePolicy=" + memoryCachePolicy
            + ", diskCachePolicy=" + diskCachePolicy + ", networkCachePolicy=" + networkCachePolicy + ", extras="
            + extras + ")";
   }
}
