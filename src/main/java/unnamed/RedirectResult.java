/*
 * Four possible outcomes of a redirect, as plain constants with no behavior.
 */
package unnamed;

public enum RedirectResult {
    None,
    Cancelled,
    Redirected,
    RedirectCancelled
}
