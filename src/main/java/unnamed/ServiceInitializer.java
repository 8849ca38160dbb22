/*
 * Creating the object registers the three channels through NotificationHelper, so it must happen
 * before the service posts to any of them. It keeps no state.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.Service;

import com.melviria.ampere.R;

/**
 * Prepares what the measuring service posts to: its three notification channels.
 */
public final class ServiceInitializer {
    public ServiceInitializer(Service service) {
        // The plain measurement channel is low importance; the not-charging and background service
        // channels are minimum importance.
        NotificationHelper.createChannel(service, "Measurement ID",
                service.getString(R.string.channel_measurement), NotificationManager.IMPORTANCE_LOW);
        NotificationHelper.createChannel(service, "Measurement not charging ID",
                service.getString(R.string.channel_measurement_not_charging), NotificationManager.IMPORTANCE_MIN);
        NotificationHelper.createChannel(service, "Background Service ID",
                service.getString(R.string.channel_background_service), NotificationManager.IMPORTANCE_MIN);
    }
}
