/*
 * Declares an object-pair match test plus a visit callback taking a CheckContext.
 */
package unnamed;

public interface EqualityChecker {
   boolean matches(Object first, Object second);

   void visit(CheckContext context);
}
