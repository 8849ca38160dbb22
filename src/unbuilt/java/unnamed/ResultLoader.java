/*
 * Declares one loader method that takes a result source and a continuation.
 */
package unnamed;

public interface ResultLoader {
    Object loadResult(ResultSource resultSource, ads_mobile_sdk.ut1 continuation);
}
