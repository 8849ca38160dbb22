/*
 * Starts an e-mail app with the recipients, subject and body filled in, and shows a short toast
 * when no such app is installed.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.melviria.ampere.R;

/**
 * Opens the user's e-mail app with a message filled in.
 */
public final class EmailHelper {
    private EmailHelper() {
    }

    public static void sendEmail(Activity activity, String[] to, String subject, String body) {
        // Only e-mail apps resolve ACTION_SENDTO with a bare mailto: URI, and the recipients
        // travel in EXTRA_EMAIL rather than in the URI.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, to)
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.error_email_missing, Toast.LENGTH_SHORT).show();
        }
    }
}
