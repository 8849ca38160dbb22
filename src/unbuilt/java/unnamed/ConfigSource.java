/*
 * Supplies two configuration objects: a g03 primary and an rf1 secondary.
 */
package unnamed;

public interface ConfigSource {

    ads_mobile_sdk.g03 getPrimaryConfig();

    ads_mobile_sdk.rf1 getSecondaryConfig();
}
