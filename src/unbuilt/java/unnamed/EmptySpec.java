/*
 * SpecBase subtype that declares no members of its own.
 */
package unnamed;

public final class EmptySpec extends SpecBase {
}
