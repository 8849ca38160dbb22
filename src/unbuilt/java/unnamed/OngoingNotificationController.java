/*
 * Keeps the service's ongoing notification in step with the latest measurement. updateNotification
 * is the entry point: under the instance lock it picks a channel from settings and charging state.
 * It then shows either the measurement notification (id 20) or the background-service notification
 * (id 21), and records which id it used. Each show method posts its notification, promotes the
 * service to the foreground with it, and cancels the other id if that id was shown last or nothing
 * has been shown yet. Pending intents come from one lazily built holder shared by all calls.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Paint;
import android.os.Build;

import com.norlebex.baseutils.classes.resources.IconResource;
import com.norlebex.baseutils.utils.notification.NotificationData;
import com.norlebex.baseutils.utils.notification.NotificationPoster;
import com.melviria.ampere.R;
import com.melviria.ampere.measure.BatteryStateEnum;
import com.melviria.ampere.measure.CurrentInfo;
import com.melviria.ampere.measure.MeasureInfo;
import com.melviria.ampere.notification.IconValueStr;
import com.melviria.ampere.providers.settingsdata.SettingsData;
import com.melviria.ampere.services.notificationfgservice.NotificationForegroundService;

import kotlin.NoWhenBranchMatchedException;

public final class OngoingNotificationController {

    public final NotificationForegroundService service;
    public final NotificationManagerWrapper notificationManager;
    /**
     * Built on the first getValue and reused afterwards; supplies the content, switch-off, reset
     * and exit-app pending intents.
     */
    public final LazyValue actions;
    /**
     * Id shown by the last updateNotification (20 or 21); null before the first update and after
     * cancelAll. The show methods read it to decide whether to cancel the other id.
     */
    public Integer lastNotificationId;

    public OngoingNotificationController(NotificationForegroundService service) {
        this.service = service;
        this.notificationManager = new NotificationManagerWrapper(service);
        this.actions = new LazyValue(new SwitchFunction((byte) 4));
    }

    /**
     * Removes both ongoing ids and id 1, and forgets the last shown id, so the next show call also
     * cancels its counterpart.
     */
    public final void cancelAll() {
        new NotificationManagerWrapper(this.service).manager.cancel(null, 20);
        new NotificationManagerWrapper(this.service).manager.cancel(null, 21);
        new NotificationManagerWrapper(this.service).manager.cancel(null, 1);
        this.lastNotificationId = null;
    }

    /**
     * Builds and posts the measurement notification with id 20 on the given channel, with title,
     * icon and actions taken from the current settings and reading. An unexpected enum ordinal
     * makes it return early without posting.
     */
    public final void showMeasurementNotification(MeasureInfo measureInfo, String channelId) {
        String contentTitle;

        SettingsData settings = SettingsProvider.get();
        CurrentInfo current = measureInfo.currentInfo;
        contentTitle = current.errorStr;
        BatteryStateEnum chargingState = current.chargingState;
        String chargingStateStr = current.chargingStateStr;
        // Title order: an error message wins. Otherwise an idle reading shows the charging-state
        // text, and a valid reading shows wattage when the measurement is valid, or current in
        // milli units when it is not. An invalid reading shows the measuring text for state
        // ordinals 0 to 2 and the charging-state text for ordinal 3.
        if(contentTitle == null) {
            if(!current.isIdleState(settings.isEnhancedMeasurementEnabled)) {
                if(current.isValid) {
                    if(current.isMeasurementValid()) {
                        contentTitle = current.wattage.format(this.service);
                    }
                    else {
                        contentTitle = current.current.format(this.service, MeasureUnit.MILLIS_UNIT);
                    }
                }
                else {
                    switch(chargingState.ordinal()) {
                        case 0:
                        case 1:
                        case 2: {
                            contentTitle = this.service.getString(R.string.measuring);
                            contentTitle.getClass();
                            break;
                        }
                        case 3: {
                            contentTitle = chargingStateStr;
                            break;
                        }
                        default: {
                            BranchChecks.unreachable();
                            return;
                        }
                    }
                }
            }
            else {
                contentTitle = chargingStateStr;
            }
        }

        // The first three entries of notificationExtras go to formatExtras to build the content
        // text; an array shorter than three throws ArrayIndexOutOfBoundsException.
        int[] extras = settings.notificationExtras;
        String chargingStateVal = ConnectionFactory.formatExtras(this.service, extras[0], extras[1], extras[2], current);

        NotificationAction[] actions;
        // Reset-behavior ordinals 0 and 1 get switch-off and reset buttons; ordinal 2 gets the
        // switch-off button only.
        switch(settings.resetBehavior.ordinal()) {
            case 0:
            case 1: {
                NotificationIntents intents = (NotificationIntents)this.actions.getValue();
                actions = new NotificationAction[]{
                    new NotificationAction(R.drawable.ic_stat_power, this.service.getString(R.string.action_switch_off), intents.switchOffIntent),
                    new NotificationAction(R.drawable.ic_stat_cancel, this.service.getString(R.string.action_reset), intents.resetIntent)};
                break;
            }
            case 2: {
                NotificationIntents intents = (NotificationIntents)this.actions.getValue();
                actions = new NotificationAction[]{
                    new NotificationAction(R.drawable.ic_stat_power, this.service.getString(R.string.action_switch_off), intents.switchOffIntent)};
                break;
            }
            default: {
                BranchChecks.unreachable();
                return;
            }
        }

        // Hiding when not charging works by dropping to the fixed priority -2, not by skipping the
        // post. For example, with hideIfNotCharging on, any state other than CHARGING gives -2
        // instead of the user's priority.
        int notificationToShow = (settings.hideIfNotCharging && chargingState != BatteryStateEnum.CHARGING) ? 1 : 0;

        int priority;
        switch(notificationToShow) {
            case 0: {
                priority = settings.notificationPriority.sysId;
                break;
            }
            case 1: {
                priority = -2;
                break;
            }
            default: {
                BranchChecks.unreachable();
                return;
            }
        }

        IconResource deviceIcon;

        boolean isSimpleIcon = settings.isSimpleIcon;
        boolean isEnhancedMeasurementEnabled = settings.isEnhancedMeasurementEnabled;

        // Falls back to the plain app drawable for the simple-icon setting, an error, an idle or
        // invalid reading, a value that yields no icon, or any exception while drawing. Only a
        // valid, active reading gets a generated value icon.
        Object iconResult;
        try {
            if(isSimpleIcon) {
                iconResult = new IconResource.ByResId(R.drawable.ic_notification_ampere);
            }
            else if(current.errorStr != null) {
                iconResult = new IconResource.ByResId(R.drawable.ic_notification_ampere);
            }
            else if(current.isIdleState(isEnhancedMeasurementEnabled)) {
                iconResult = new IconResource.ByResId(R.drawable.ic_notification_ampere);
            }
            else if(!current.isValid) {
                iconResult = new IconResource.ByResId(R.drawable.ic_notification_ampere);
            }
            else {
                IconValueStr icon = current.isMeasurementValid() ?
                    IconFactory.toIconValue(service, current.wattage) : IconFactory.toIconValue(service, current.current);

                if(icon == null) {
                    iconResult = new IconResource.ByResId(R.drawable.ic_notification_ampere);
                }
                else {
                    // the text paints are created once and cached
                    Paint largePaint = PaintCache.largePaint;
                    // The paints live in static PaintCache fields, so paints made with this
                    // service's context and font stay in use for later calls and instances.
                    if(largePaint == null) {
                        largePaint = IconFactory.createPaint(this.service, 17.0F, FontLoader.load(R.font.asapcondensed_medium, this.service));
                    }
                    PaintCache.largePaint = largePaint;
                    Paint smallPaint = PaintCache.smallPaint;
                    if(smallPaint == null) {
                        smallPaint = IconFactory.createPaint(this.service, 12.5F, FontLoader.load(R.font.asapcondensed_medium, this.service));
                    }
                    PaintCache.smallPaint = smallPaint;
                    iconResult = icon.createIcon(largePaint, smallPaint);

                    if(iconResult == null) {
                        iconResult = new IconResource.ByResId(R.drawable.ic_notification_ampere);
                    }
                }
            }
        }
        catch(Throwable throwable) {
            // Catching Throwable stops a drawing failure from blocking the notification; just
            // below, the FailureResult is replaced by the default icon.
            iconResult = new FailureResult(throwable);
        }

        deviceIcon = (IconResource)(iconResult instanceof FailureResult ? null : iconResult);
        if(deviceIcon == null) {
            deviceIcon = new IconResource.ByResId(R.drawable.ic_notification_ampere);
        }

        int color = current.textColorDark;
        PendingIntent contentIntent = ((NotificationIntents)this.actions.getValue()).contentIntent;
        NotificationData.OngoingData ongoingData = new NotificationData.OngoingData(null);
        NotificationData notificationData = new NotificationData(
            channelId, 20, priority, contentIntent, contentTitle, chargingStateVal, deviceIcon, color, ongoingData);
        // startForeground runs only when posting returned a Notification, so a failed post leaves
        // the foreground state as it was.
        Notification notification = NotificationPoster.INSTANCE.postNotification(this.service, notificationData, actions);
        if(notification != null) {
            this.service.startForeground(20, notification);
        }

        // lastNotificationId still holds the previous id here, because updateNotification sets it
        // only after this method returns. For example, a previous id of 21 or null cancels 21,
        // while a previous id of 20 keeps things as they are.
        Integer last = this.lastNotificationId;
        if(last == null || 21 == last.intValue()) {
            new NotificationManagerWrapper(this.service).manager.cancel(null, 21);
        }
    }

    /**
     * Shows the background-service notification with id 21, with an exit-app button when
     * showExitApp is true. Below API level 26 it posts nothing and calls stopForeground(1)
     * instead.
     */
    public final void showBackgroundServiceNotification(boolean showExitApp) {
        NotificationAction[] actions;
        if(Build.VERSION.SDK_INT < 26) {
            this.service.stopForeground(1);
        }
        else {
            IconResource.ByResId bgServiceDeviceIcon = new IconResource.ByResId(R.drawable.ic_notification_ampere);
            int color = this.service.getColor(R.color.PrimaryLight);
            String bgServiceContentTitle = this.service.getString(R.string.notification_bg_service_running_text_line1);
            String bgServiceContentText = this.service.getString(R.string.notification_bg_service_running_text_line2);
            PendingIntent pendingIntent = ((NotificationIntents)this.actions.getValue()).contentIntent;
            NotificationData.OngoingData ongoingData = new NotificationData.OngoingData(null);
            // Fixed channel, id 21 and priority -2: this notification ignores the user's priority
            // setting.
            NotificationData notificationData = new NotificationData("Background Service ID", 21, -2, pendingIntent, bgServiceContentTitle, bgServiceContentText, bgServiceDeviceIcon, color, ongoingData);
            if(showExitApp) {
                NotificationIntents intents = (NotificationIntents)this.actions.getValue();
                actions = new NotificationAction[]{new NotificationAction(R.drawable.ic_stat_power,
                    this.service.getString(R.string.notification_bg_service_running_exit_app_action), intents.exitAppIntent)};
            }
            else {
                actions = new NotificationAction[0];
            }

            Notification actionIntent = NotificationPoster.INSTANCE.postNotification(this.service, notificationData, actions);
            if(actionIntent != null) {
                this.service.startForeground(21, actionIntent);
            }
        }

        // Mirrors the check in showMeasurementNotification, this time for id 20; it also runs
        // below API level 26, where nothing was posted.
        Integer last = this.lastNotificationId;
        if(last == null || 20 == last.intValue()) {
            new NotificationManagerWrapper(this.service).manager.cancel(null, 20);
        }
    }

    /**
     * Synchronized on this, so concurrent updates cannot interleave their show calls and
     * lastNotificationId writes.
     */
    public final void updateNotification(MeasureInfo measureInfo, boolean isExitApp) {
        synchronized(this) {
            // Fails fast with NullPointerException on a null measureInfo.
            measureInfo.getClass();
            String channelId = "Background Service ID";

            SettingsData data = SettingsProvider.get();
            // Without both flags, or when the chosen channel is disabled, the background channel
            // stays selected and the background notification replaces the measurement one.
            if(data.isProVersion && data.isNotificationSwitchedOn) {
                NotificationChannelType channelType;
                // State ordinal 0 maps to the charging channel and ordinals 1 to 3 to the
                // not-charging channel; any other ordinal throws NoWhenBranchMatchedException.
                switch(measureInfo.currentInfo.chargingState.ordinal()) {
                    case 0: {
                        channelType = NotificationChannelType.MEASURE_CHARGING;
                        break;
                    }
                    case 1:
                    case 2:
                    case 3: {
                        channelType = NotificationChannelType.MEASURE_NOTCHARGING;
                        break;
                    }
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                if(ApiCompat.isChannelEnabled(this.notificationManager, channelType.channelId)) {
                    channelId = channelType.channelId;
                }
            }

            Integer shownId;
            // Routing goes by channel id string: only the background channel id leads to
            // notification id 21.
            if(channelId.equals("Background Service ID")) {
                this.showBackgroundServiceNotification(isExitApp);
                shownId = 21;
            }
            else {
                this.showMeasurementNotification(measureInfo, channelId);
                shownId = 20;
            }
            this.lastNotificationId = shownId;
        }
    }
}
