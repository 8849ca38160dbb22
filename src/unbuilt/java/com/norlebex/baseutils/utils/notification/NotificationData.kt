/*
 * Holds everything needed to post one notification, sends it through a Parcel, and turns it into a
 * NotificationBuilder with toBuilder. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order, including the flagged nullable ints and the two nested records written inline.
 * toBuilder copies the plain fields, resolves the small icon from a resource id or a ready
 * IconCompat, decodes and optionally tints a large icon, and attaches a ringtone by editing the
 * builder's notification directly. The shorter constructor fills in the "status" category and
 * leaves the large icon, tint, ringtone and big-picture text empty.
 */
package com.norlebex.baseutils.utils.notification

import android.app.Notification
import android.content.Context
import android.content.res.Resources
import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioAttributes
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.IconCompat

import com.norlebex.baseutils.classes.resources.IconResource

import unnamed.Assertions
import unnamed.ErrorReporter
import unnamed.NotificationBuilder
import unnamed.roundHalfAwayFromZero
import unnamed.toSmallIcon

data class NotificationData(
    val channelId: String,
    val notificationId: Int,
    val priority: Int,
    val category: String,
    val pendingIntent: PendingIntent?,
    val contentTitle: String?,
    val contentText: String?,
    val smallIcon: IconResource,
    @DrawableRes
    val largeIconResId: Int?,
    @ColorInt
    val largeIconTint: Int?,
    @ColorInt
    val color: Int,
    val ringtoneUri: Uri?,
    val ongingData: OngoingData,
    val bigPictureStyle: BigPictureStyleData
) : Parcelable {

    // Status notification without large icon, ringtone or big picture content
    constructor(
        channelId: String,
        notificationId: Int,
        priority: Int,
        pendingIntent: PendingIntent?,
        contentTitle: String?,
        contentText: String?,
        smallIcon: IconResource,
        color: Int,
        ongingData: OngoingData
    ) : this(
        channelId,
        notificationId,
        priority,
        "status",
        pendingIntent,
        contentTitle,
        contentText,
        smallIcon,
        null,
        null,
        color,
        null,
        ongingData,
        BigPictureStyleData(null, null)
    )

    /**
     * Written and read inline by the outer class, with no class-name header, so its single string
     * sits directly in the outer parcel stream.
     */
    data class OngoingData(
        val ticker: String?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(ticker)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<OngoingData> {
            override fun createFromParcel(parcel: Parcel): OngoingData {
                return OngoingData(
                    ticker = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<OngoingData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both strings are written title first, then text, and read back in that order; null values
     * survive the round trip.
     */
    data class BigPictureStyleData(
        val title: String?,
        val text: String?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(text)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<BigPictureStyleData> {
            override fun createFromParcel(parcel: Parcel): BigPictureStyleData {
                return BigPictureStyleData(
                    title = parcel.readString(),
                    text = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<BigPictureStyleData?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<NotificationData> {
        /**
         * Converts 450 density-independent units to pixels with the system display density,
         * rounded with roundHalfAwayFromZero; at density 2.0 this gives 900.
         */
        val largeIconSize = roundHalfAwayFromZero( 450f * Resources.getSystem().displayMetrics.density)

        override fun createFromParcel(parcel: Parcel): NotificationData {
            // Each read follows the order used in writeToParcel. A nullable Int is first a flag
            // and then, only if the flag is nonzero, the value. For example, a null largeIconResId
            // is stored as [0] and 42 as [1, 42]. The nested records are read by calling their
            // CREATOR directly, which matches the way they are written.
            return NotificationData(
                channelId = parcel.readString()!!,
                notificationId = parcel.readInt(),
                priority = parcel.readInt(),
                category = parcel.readString()!!,
                pendingIntent = parcel.readParcelable(PendingIntent::class.java.classLoader),
                contentTitle = parcel.readString(),
                contentText = parcel.readString(),
                smallIcon = parcel.readParcelable<IconResource>(IconResource::class.java.classLoader)!!,
                largeIconResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                largeIconTint = if (parcel.readInt() == 0) null else parcel.readInt(),
                color = parcel.readInt(),
                ringtoneUri = parcel.readParcelable(Uri::class.java.classLoader),
                ongingData = OngoingData.createFromParcel(parcel),
                bigPictureStyle = BigPictureStyleData.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<NotificationData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns null only when smallIcon is neither ByResId nor ByIcon; in every other case it
     * returns a builder, even if decoding the large icon failed.
     */
    fun toBuilder(context: Context): NotificationBuilder? {
        val builder = NotificationBuilder(context, channelId)

        builder.priority = priority
        builder.category = category
        builder.color = color

        // Title and text are set only when present and go through NotificationBuilder.limitText
        // first.
        this.contentTitle?.let { title ->
            builder.contentTitle = NotificationBuilder.limitText(title)
        }
        this.contentText?.let { text ->
            builder.contentText = NotificationBuilder.limitText(text)
        }

        pendingIntent?.let {
            builder.contentIntent = it
        }

        // A resource id is turned into an IconCompat bound to this app's package, while a ByIcon
        // is used as is.
        val iconCompat: IconCompat? = when (smallIcon) {
            is IconResource.ByResId -> {
                val iconResId = smallIcon.resId
                IconCompat.createWithResource(context.resources, context.packageName, iconResId)
            }
            is IconResource.ByIcon -> {
                val icon : IconCompat = smallIcon.icon

                icon
            }
            else -> {
                // An unknown icon kind reports a failure and aborts the whole build instead of
                // posting a notification without an icon.
                Assertions.fail()

                return null
            }
        }

        iconCompat?.let {
            // The conversion is given the builder's channel id, so the builder must already be
            // created for the target channel.
            val smallIcon = it.toSmallIcon(builder.channelId)

            builder.smallIcon = smallIcon
        }

        var largeIcon: Bitmap? = null
        // Both null and Resources.ID_NULL (0) mean there is no large icon, so no decoding is
        // attempted.
        if (largeIconResId != null && largeIconResId != Resources.ID_NULL) {
            // A throwing decode is turned into null, just like a resource that decodes to nothing,
            // and in both cases no large icon is set.
            val roughBitmap = runCatching {
                BitmapFactory.decodeResource(context.resources, largeIconResId)
            }.getOrNull()
            roughBitmap?.let { roughLargeIcon ->
                if (largeIconTint == null) {
                    largeIcon = roughLargeIcon
                } else {
                    // Tinted copy; on failure no large icon is set
                    val resultBitmap: Bitmap? = runCatching {
                        // The new ARGB_8888 bitmap has the source's dimensions, so the tint keeps
                        // the icon's size.
                        val tintedBitmap = Bitmap.createBitmap(
                            roughLargeIcon.width,
                            roughLargeIcon.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val paint = Paint()
                        // SRC_IN keeps the source alpha and replaces its colour with the tint, so
                        // the icon's shape stays the same but is filled with one colour.
                        paint.colorFilter = PorterDuffColorFilter(largeIconTint, PorterDuff.Mode.SRC_IN)
                        Canvas(tintedBitmap).drawBitmap(roughLargeIcon, 0f, 0f, paint)
                        tintedBitmap
                    }.onFailure { error ->
                        ErrorReporter.report(roughLargeIcon, error) { "Failed to tint large icon" }
                    }.getOrNull()
                    largeIcon = resultBitmap
                    // The decoded original is recycled whether or not tinting succeeded. In the
                    // untinted branch it is handed to the builder instead, so it is not recycled
                    // there.
                    roughLargeIcon.recycle()
                }
            }
        }
        largeIcon?.let {
            builder.setLargeIcon(it)
        }

        ringtoneUri?.let {
            // The sound is set on the builder's notification object directly, so these values are
            // only as durable as whatever the builder does with that object later.
            val notification: Notification = builder.notification
            notification.sound = it
            notification.audioStreamType = Notification.STREAM_DEFAULT
            // The attributes mark the sound as sonification with notification usage, alongside the
            // default stream type set just above.
            notification.audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        }

        pendingIntent?.let {
            builder.contentIntent = it
        }

        return builder
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here defines the parcel layout that createFromParcel reads. smallIcon must
     * be non-null, because the reader asserts it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelId)
        parcel.writeInt(notificationId)
        parcel.writeInt(priority)
        parcel.writeString(category)
        parcel.writeParcelable(pendingIntent, flags)
        parcel.writeString(contentTitle)
        parcel.writeString(contentText)
        parcel.writeParcelable(smallIcon, flags)
        // A presence flag comes before the value, because a raw Int cannot mark null and 0 could
        // be a real value.
        if (largeIconResId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(largeIconResId)
        }
        if (largeIconTint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(largeIconTint)
        }
        parcel.writeInt(color)
        parcel.writeParcelable(ringtoneUri, flags)
        // The nested records write their fields straight into this parcel without a class header,
        // so they can only be read back through their own CREATOR, as createFromParcel does.
        ongingData.writeToParcel(parcel, flags)
        bigPictureStyle.writeToParcel(parcel, flags)
    }

}
