/*
 * Three tag states; each constant hands its int code, -1, 0 or 1, to the constructor.
 */
package unnamed;

/**
 * Values of the under-age-of-consent tag.
 */
public enum UnderAgeOfConsentTag {
    TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED(-1),
    TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE(0),
    TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE(1);

    private UnderAgeOfConsentTag(int value) {
    }
}
