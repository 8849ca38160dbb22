/*
 * Checks the battery's charge level and temperature and posts an alert notification when a
 * user-enabled threshold has just been crossed. Each handled intent runs checkBattery, which reads
 * the current battery state and compares it with the values stored at the last check. It calls
 * showBatteryAlert with an alert index, and then stores the current values for the next check.
 * showBatteryAlert picks the text, icons and color for that index, and postAlertNotification
 * builds a wearable background image and posts the notification on that alert's channel.
 */
package com.melviria.ampere;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.BatteryManager;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import unnamed.AppPreferences;
import unnamed.ColorResolver;
import unnamed.NotificationHelper;
import unnamed.ThemeImages;

/**
 * As an IntentService, each intent is handled on a worker thread, one at a time, by
 * onHandleIntent.
 */
public class AlarmService extends IntentService
{
	private static final String TAG = AlarmService.class.getName(); // Debug

	// Per alert: title, summary, small icon, accent color, notification id
	private static final int alertSpecs[][] = {
			{ R.string.alert_battery_full_title, R.string.alert_battery_full_summary, R.drawable.ic_notification_battery_full, R.color.AccentChargingDark, 10001 },
			{ R.string.alert_battery_low_title, R.string.alert_battery_low_summary, R.drawable.ic_notification_battery_low, R.color.AccentErrorDark, 10002 }, 
			{ R.string.alert_battery_hightemp_title, R.string.alert_battery_hightemp_summary, R.drawable.ic_notification_battery_hightemp, R.color.AccentDischargingDark, 10003 }
	};

	// Per alert, in the order of alertSpecs: the notification channel
	private static final String alertChannels[] = { "Battery full alert", "Battery low alert", "High temperature alert" };
	/**
	 * Channel display names, in the same order as alertChannels; both are indexed by the
	 * notification id minus 10001.
	 */
	private static final int alertChannelNames[] = { R.string.channel_alert_full, R.string.channel_alert_low, R.string.channel_alert_hightemp };

	public AlarmService()
	{
		super("AlarmService");
	}

	/**
	 * spec is a row index into alertSpecs (0 battery full, 1 battery low, 2 high temperature);
	 * value is a percentage for 0 and 1, and degrees Celsius for 2.
	 */
	public static void showBatteryAlert(Context context, int spec, int value)
	{
		context.getSharedPreferences(AppPreferences.getSharedPreferencesName(context), AppPreferences.getSharedPreferencesMode(context));

		Resources res = context.getResources();
		int[] alertSpec = alertSpecs[spec];

		String notificationTitle = res.getString(alertSpec[0]);
		String notificationText;
		int drawableMainID;
		int drawableNotifyID;
		int notifyColor = ColorResolver.getColor(context, alertSpec[3]);

		int ledThemeID = AppPreferences.getLedTheme(context);
		// Theme rows hold one image per alert kind at indexes 1 to 3, matching spec 0 to 2.
		int[] ledData = ThemeImages.LED_THEMES[ledThemeID];

		int notifyPeekThemeID = AppPreferences.getNotifyPeekTheme(context);
		int[] notifyPeekData = ThemeImages.NOTIFY_PEEK_THEMES[notifyPeekThemeID];

		switch(spec)
		{
			case 0:
				notificationText = String.format(res.getString(alertSpec[1]), value);
				drawableMainID = ledData[1];
				drawableNotifyID = notifyPeekData[1];
				break;

			case 1:
				notificationText = String.format(res.getString(alertSpec[1]), value);
				drawableMainID = ledData[2];
				drawableNotifyID = notifyPeekData[2];
				break;

			case 2:
				String degree = res.getString(R.string.unitCelsius);
				if( AppPreferences.getTemperatureUnit(context) == 1 )
				{
					degree = res.getString(R.string.unitFahrenheit);
					// Converts Celsius to Fahrenheit and rounds up, e.g. 37 gives 37 * 1.8 + 32 =
					// 98.6, which becomes 99, and 40 gives exactly 104.
					value = (int) Math.ceil((value * 1.8f) + 32);
				}

				// The temperature summary string takes the number and the unit label, unlike the
				// two percentage strings.
				notificationText = String.format(res.getString(alertSpec[1]), value, degree);
				drawableMainID = ledData[3];
				drawableNotifyID = notifyPeekData[3];
				break;

			default:
				notificationText = String.format(res.getString(alertSpec[1]), value);
				drawableMainID = ledData[1];
				drawableNotifyID = notifyPeekData[1];
		}
		// The themed notify image is passed as the overlay and the LED image as the background, so
		// the overlay is drawn centered on the LED picture.
		postAlertNotification(context, alertSpec[2], drawableNotifyID, drawableMainID, notificationTitle, notificationText, notifyColor, alertSpec[4]);
	}

	/**
	 * Post a notification of battery events we want the user to be aware of.
	 *
	 * @param notifyIconID Resource ID of notification icon (also push icon on android-wear)
	 * @param context {@link Context} used to post notification via {@link NotificationManagerCompat}
	 * @param backgroundID Resource of android-wear notification background
     * @param overlayID Resource of android-wear notification center picture
     * @param title Notification title
     * @param text Notification text
     * @param notifyColor Accent color of the notification
     * @param ALARM_ID Unique identification of notification
     */
	@SuppressWarnings("deprecation")
	private static void postAlertNotification(Context context, int notifyIconID, int overlayID, int backgroundID, String title, String text, int notifyColor, int ALARM_ID)
	{
		Resources res = context.getResources();

		Intent returnIntent = new Intent(context, MainActivity.class);
		// Request code 0 with the same target means every alert reuses one PendingIntent that
		// opens MainActivity.
		PendingIntent returnPendingIntent = PendingIntent.getActivity(context, 0, returnIntent, PendingIntent.FLAG_IMMUTABLE);

		BitmapFactory.Options options = new BitmapFactory.Options();

		// The background must be mutable because the Canvas below draws onto it, and a Canvas
		// cannot be built on an immutable bitmap.
		options.inMutable = true;
		options.inPremultiplied = true;

		options.inSampleSize = 1;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		Bitmap backgroundBitmap = BitmapFactory.decodeResource(res, backgroundID, options);
		backgroundBitmap.setHasAlpha(true);

		// The overlay is only read from, so it is decoded immutable.
		options.inMutable = false;
		Bitmap overlayBitmap = BitmapFactory.decodeResource(res, overlayID, options);
		Canvas canvas = new Canvas(backgroundBitmap);

		// Center of the overlay on the background
		int LEFT = 200;
		int TOP = 113;

		// Centers the overlay on the point (200, 113); e.g. a 100x80 overlay is drawn at left 150,
		// top 73.
		int left = LEFT - overlayBitmap.getWidth() / 2;
		int top = TOP - overlayBitmap.getHeight() / 2;
		canvas.drawBitmap(overlayBitmap, left, top, null);

		// The overlay's pixels have been copied into the background, so its memory can be freed
		// right away.
		overlayBitmap.recycle();

		NotificationCompat.WearableExtender wearableExtender =
				new NotificationCompat.WearableExtender()
						.setHintHideIcon(true)
						.setBackground(backgroundBitmap)
						.setHintShowBackgroundOnly(true);

		NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();

		// Vibration and lights are added as notification defaults only when each preference is on.
		int responseDefaults = 0;
		if(AppPreferences.isAlertVibrateEnabled(context)) responseDefaults |= Notification.DEFAULT_VIBRATE;
		if(AppPreferences.isAlertLightsEnabled(context)) responseDefaults |= Notification.DEFAULT_LIGHTS;

		// A null sound leaves the notification silent when alert sound is disabled.
		Uri responseSound = null;

		if( AppPreferences.isAlertSoundEnabled(context) ) responseSound = AppPreferences.getAlertSoundUri(context);

		// Alert ids 10001..10003 follow the order of alertSpecs and alertChannels.
		int alert = ALARM_ID - 10001;
		// E.g. ALARM_ID 10002 gives index 1, the low battery channel; high importance is set when
		// the channel is created.
		NotificationHelper.createChannel(context, alertChannels[alert], res.getString(alertChannelNames[alert]), android.app.NotificationManager.IMPORTANCE_HIGH);
		NotificationCompat.Builder builder =
				new NotificationCompat.Builder(context, alertChannels[alert])
						.setSmallIcon( notifyIconID )
						.setContentTitle( title )
						.setContentText( text )
						.setSound(responseSound)
						.setContentIntent( returnPendingIntent )
						.setStyle(bigStyle.bigText(text))
						.setColor(notifyColor)
						.setDefaults(responseDefaults)
						.extend(wearableExtender);

		NotificationManagerCompat notifyMgrCompat = NotificationManagerCompat.from(context);
		// Using a fixed id per alert kind replaces a previous notification of the same kind
		// instead of stacking a new one.
		notifyMgrCompat.notify(ALARM_ID, builder.build()); // ALARM_ID is simply unique alarm ID (integer)
	}

	private void checkBattery()
	{
		boolean alertBatteryFull = AppPreferences.isBatteryFullAlertEnabled(this);
		boolean alertBatteryLow = AppPreferences.isBatteryLowAlertEnabled(this);
		boolean alertHighTemp = AppPreferences.isHighTempAlertEnabled(this);

		// Registering a null receiver returns the last sticky battery broadcast without keeping a
		// registration.
		Intent battIntent = this.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (battIntent != null)
		{
			int currentLevel = battIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int scale = battIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
			// E.g. level 45 on scale 50 gives 90 percent.
			int currentPercent = Math.round( (currentLevel / (float) scale) * 100 );

			int temperature = battIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ;
			// The extra is in tenths of a degree Celsius; e.g. 315 becomes 31.5 and rounds to 32.
			int currentTemperature = Math.round( temperature / 10.0f);

			int lastPercent = AppPreferences.getLastBatteryPercent(this);
			int lastTemperature = AppPreferences.getLastTemperature(this);

			if(alertBatteryFull)
			{
				int savedFullLevel = AppPreferences.getBatteryFullLevel(this);
				// Alerts only on an upward crossing: with a level of 80, going from 79 to 80
				// alerts, and the next check starts from 80 and does not repeat.
				if (lastPercent < savedFullLevel && currentPercent >= savedFullLevel)
				{
					showBatteryAlert(this, 0, currentPercent);
				}
			}

			if(alertBatteryLow)
			{
				int savedLowLevel = AppPreferences.getBatteryLowLevel(this);
				// Alerts only on a downward crossing: with a level of 15, going from 16 to 15
				// alerts once.
				if (lastPercent > savedLowLevel && currentPercent <= savedLowLevel)
				{
					showBatteryAlert(this, 1, currentPercent);
				}
			}

			if(alertHighTemp)
			{
				int highTempLevel = AppPreferences.getHighTempLevel(this);
				// Alerts each time the temperature rises while at or above the limit; with a limit
				// of 45, 45 to 46 alerts, 46 to 47 alerts again, and staying at 47 does not.
				if (lastTemperature < currentTemperature && currentTemperature >= highTempLevel)
				{
					showBatteryAlert(this, 2, currentTemperature);
				}
			}

			// Stored after the comparisons and even when alerts are off, so a later check, or an
			// alert switched on later, compares against recent values.
			AppPreferences.setLastBatteryPercent(this, currentPercent);
			AppPreferences.setLastTemperature(this, currentTemperature);
		}
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		checkBattery();
		// Releases the wake lock taken when the intent was started wakefully, after the check so
		// the device stays awake while it runs.
		WakefulBroadcastReceiver.completeWakefulIntent(intent);
	}
}
