/*
 * Visibility subtype whose single shared instance, INVISIBLE_FAKE, is named "invisible_fake" and
 * is created with isPublicApi set to false.
 */
package unnamed;

public final class InvisibleFakeType extends Visibility {
    public static final InvisibleFakeType INVISIBLE_FAKE = new InvisibleFakeType("invisible_fake", false);

    public InvisibleFakeType(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
