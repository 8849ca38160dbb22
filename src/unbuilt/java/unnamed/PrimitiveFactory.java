/*
 * Creates a SupportChecker from a RequestHelper and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    SupportChecker getPrimitive(RequestHelper requestHelper) throws GeneralSecurityException;
}
