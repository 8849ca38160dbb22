/*
 * Named hash algorithm values: three shared constants hold the SHA-2 variant names, and toString
 * returns the stored name unchanged.
 */
package unnamed;

public final class HashAlgorithm {

   public final String name;
   public static final HashAlgorithm SHA256 = new HashAlgorithm("SHA256");
   public static final HashAlgorithm SHA384 = new HashAlgorithm("SHA384");
   public static final HashAlgorithm SHA512 = new HashAlgorithm("SHA512");

   public HashAlgorithm(String name) {
      this.name = name;
   }

   @Override
   public final String toString() {
      return this.name;
   }
}
