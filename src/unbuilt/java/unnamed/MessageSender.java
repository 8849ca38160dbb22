/*
 * Casts the sender to BasePreferences and dispatches the status and message with a new
 * ReviewFallbackAction.
 */
package unnamed;

public interface MessageSender {
	static void send(MessageSender sender, String status, String message) {
		ReviewFallbackAction result = new ReviewFallbackAction((byte)6);
		((BasePreferences)sender).dispatch(status, message, result);
	}
}
