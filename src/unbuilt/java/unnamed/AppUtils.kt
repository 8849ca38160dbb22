/*
 * Gathers unrelated helpers behind one class whose byte type code switches how a few instance
 * methods behave, while the companion holds stateless utilities. The instance methods answer
 * interface queries with fixed values, or choose a clock, a debug string or an enum constant by
 * type, and wrap a suspend block's result or timeout in q11 or r11. The companion helpers pull
 * regex groups, compute uppercase MD5 hex, insert an ms query parameter into a URL, return a
 * device identifier cached in p31.g, and check and redraw home-screen widgets. Apart from the
 * callback field, the only shared state is that cache, which getDeviceId reads first and fills
 * when it is empty.
 */
package unnamed

import ads_mobile_sdk.a31
import ads_mobile_sdk.cu
import ads_mobile_sdk.cy3
import ads_mobile_sdk.lr2
import ads_mobile_sdk.n10
import ads_mobile_sdk.p31
import ads_mobile_sdk.q11
import ads_mobile_sdk.r11
import ads_mobile_sdk.y80
import ads_mobile_sdk.yw1
import ads_mobile_sdk.zs0
import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.widget.RemoteViews
import com.melviria.ampere.MainActivity
import com.melviria.ampere.R
import com.melviria.ampere.widgets.WidgetEnum
import com.melviria.ampere.widgets.classes.WidgetTypeAndId
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * The type byte is read only by getNow, toString and valueOfNumber; every other instance member
 * ignores it.
 */
open class AppUtils(@JvmField val type: Byte) : UsageCollector,
    StatsProvider,
    UiThreadMetrics,
    TimeProvider,
    LifecycleListener {

    /**
     * These interface members return the same constant for every type value.
     */
    override fun getType(): String {
        return ""
    }

    override fun getItems(): List<*>? {
        return null
    }

    override fun getExtraItems(): List<*>? {
        return null
    }

    override fun getAmount(): Int {
        return 1
    }

    override fun getMaxTimePerTaskInUiThreadMillis(): Long? {
        return null
    }

    override fun getTotalTimeInUiThreadMillis(): Long? {
        return null
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun getStatus(): Int {
        return 0
    }

    override fun selectDefault(timeMillis: Long, default: Duration2, first: Duration2, second: Duration2): Duration2 {
        return second
    }

    /**
     * Only the sign of timeMillis matters here: a negative value picks first, and zero or any
     * positive value picks second.
     */
    override fun selectByTime(timeMillis: Long, first: Duration2, second: Duration2, third: Duration2): Duration2 {
        return when {
            timeMillis < 0 -> first
            else -> second
        }
    }

    fun getNow(): Long {
        // Type 1 uses the monotonic time since boot, which clock changes do not affect; every
        // other type uses wall-clock time.
        return when (type.toInt()) {
            1 -> SystemClock.elapsedRealtime()
            else -> System.currentTimeMillis()
        }
    }

    override fun toString(): String {
        return when (type.toInt()) {
            4 -> "CreationExtras.Key@${hashCode().toString(16)}<${Application::class.qualifiedName}>"
            11 -> "NULL_VALUE"
            5 -> "CreationExtras.Key@${hashCode().toString(16)}<${String::class.qualifiedName}>"
            else -> super.toString()
        }
    }

    /**
     * For example, with type 0, number 3 gives TAILORED_WARNING_CT_ACCOUNT_INFO and number 9 falls
     * back to UNSPECIFIED.
     */
    override fun valueOfNumber(number: Int): Any? {
        return when (type.toInt()) {
            26 -> lr2.a(number) ?: lr2.USER_POPULATION_UNSPECIFIED
            // The elvis operator binds to the else branch, so 0 maps to TAG_UNKNOWN and any other
            // number maps to UNRECOGNIZED.
            22 -> if (number == 0) a31.TAG_UNKNOWN else null ?: a31.UNRECOGNIZED
            14 -> when (number) {
                0 -> cu.UNKNOWN
                1 -> cu.COLLECTED_BIDDING_SIGNAL
                else -> null
            } ?: cu.UNKNOWN
            19 -> n10.a(number) ?: n10.UNRECOGNIZED
            else -> when (number) {
                0 -> y80.UNSPECIFIED
                1 -> y80.TAILORED_WARNING_CT_BASE
                2 -> y80.TAILORED_WARNING_CT
                3 -> y80.TAILORED_WARNING_CT_ACCOUNT_INFO
                4 -> y80.TAILORED_WARNING_SUSPICIOUS_BASE
                5 -> y80.TAILORED_WARNING_SUSPICIOUS
                else -> null
            } ?: y80.UNSPECIFIED
        }
    }

    open fun matchesSequence(sequence: CharSequence): Boolean {
        return false
    }

    /**
     * Only a timeout is turned into an r11 result and logged; any other exception from block
     * propagates to the caller.
     */
    suspend fun <T> runWithTimeout(timeout: Long, block: suspend () -> T): Any {
        return try {
            q11(withTimeout(timeout) { block() })
        } catch (e: TimeoutCancellationException) {
            val failure = r11(e, 1)
            val logger = cy3.a()
            logger.e().m = false
            logger.a(e)
            failure
        }
    }

    companion object {
        @JvmField
        var callback: AppUtils? = null

        @JvmStatic
        fun mergeBuilders(first: Any?, second: Any?): yw1<*> {
            // A null argument, or one of another type, makes these casts throw.
            val a = first as yw1<*>
            val b = second as yw1<*>
            // When b is empty, a is returned unchanged; otherwise b is added into a itself if
            // a.d() is true, and into a.f() if not.
            return if (b.isEmpty()) {
                a
            } else {
                val mutableList = if (a.d()) a else a.f()
                mutableList.a(b)
                mutableList
            }
        }

        @JvmStatic
        fun createAttestation(context: Context?, attestationType: String?): zs0? {
            return try {
                // A zs0 is built only when both arguments are non-null and the type string matches
                // exactly. Any exception from construction is logged and yields null.
                if (attestationType != null && context != null && "FireTVFOSDAT" == attestationType) {
                    zs0(context)
                } else {
                    null
                }
            } catch (e: Exception) {
                Log.e("OMIDLIB", "Error creating attestation mechanism: $attestationType", e)
                null
            }
        }

        @JvmStatic
        fun findFirstGroup(pattern: String, text: String): String? {
            // groupValues holds an empty string for a group that did not take part in the match.
            // For example, pattern "(a)?(b)" on text "b" gives ["b", "", "b"], so the loop skips
            // index 0, the whole match, and the blank index 1, and returns "b".
            val groups = Regex(pattern).find(text)?.groupValues

            if (groups != null && groups.size >= 2) {
                for (index in 1 until groups.size) {
                    if (!groups[index].isBlank()) {
                        return groups[index]
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun extractValue(text: String): String? {
            // Returns null when nothing matches or when capture group 1 did not take part in the
            // match.
            val matchResult = RegexUtils.find(p31.i, text)
            if (matchResult != null) {
                val group = matchResult.groups[1]
                if (group != null) {
                    return group.value
                }
            }
            return null
        }

        @JvmStatic
        fun md5Hex(input: String): String? {
            var attempt = 0
            // A missing MD5 algorithm is retried once, and null is returned if both attempts
            // throw.
            while (attempt < 2) {
                try {
                    // Formats the digest as 32 uppercase hex digits, padded with leading zeros.
                    // The positive signum keeps the top byte from reading as a negative number.
                    val bytes = String.format(
                        Locale.US,
                        "%032X",
                        BigInteger(1, MessageDigest.getInstance("MD5").digest(input.toByteArray()))
                    )
                    return bytes
                } catch (e: NoSuchAlgorithmException) {
                    attempt++
                }
            }
            return null
        }

        @JvmStatic
        fun appendMsParam(original: Uri, msParam: String): Uri {
            val uriString = original.toString()
            var index = uriString.indexOf("&adurl")
            if (index == -1) {
                index = uriString.indexOf("?adurl=")
            }

            return if (index != -1) {
                // The ms parameter goes right after the separator in front of adurl
                val insertPos = index + 1
                Uri.parse(
                    StringBuilder(msParam.length + uriString.length + 2 + 2)
                        .append(uriString.substring(0, insertPos))
                        .append("ms=")
                        .append(msParam)
                        .append("&")
                        .append(uriString.substring(insertPos))
                        .toString()
                )
            } else {
                // When there is no adurl parameter, ms is added as a normal query parameter.
                original.buildUpon().appendQueryParameter("ms", msParam).build()
            }
        }

        @JvmStatic
        fun getDeviceId(context: Context): String {
            // A cached value is returned without reading settings again.
            val cached = p31.g.get() as String?
            if (cached != null) {
                return cached
            }

            var hash: String? = "B3EEABB8EE11C2BE770B684D95219ECB"
            // The fixed default is kept when shouldUseDefaultId is true or when the secure setting
            // is missing or empty; otherwise the MD5 of that setting is used.
            if (!DeviceUtils.shouldUseDefaultId()) {
                val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                if (androidId != null && androidId.length != 0) {
                    hash = md5Hex(androidId)
                }
            }

            p31.g.set(hash)
            return p31.g.get() as String
        }

        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean {
            return context.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun hasAnyWidget(context: Context): Boolean {
            // With no widget manager the answer is false. Otherwise it is true once any WidgetEnum
            // entry reports at least one placed widget.
            val manager = AppWidgetManager.getInstance(context) ?: return false
            return WidgetEnum.entries.any { it.getAppWidgetIds(context, manager).isNotEmpty() }
        }

        @JvmStatic
        fun updateWidget(widgetInfo: WidgetTypeAndId, context: Context, manager: AppWidgetManager, block: (RemoteViews) -> Unit) {
            val id = widgetInfo.id
            val widget = widgetInfo.type

            // Any failure in building or pushing the views is reported with ErrorContext(20)
            // instead of being thrown to the caller.
            runCatching {
                val layoutId = widget.layoutId

                val remoteViews = RemoteViews(context.packageName, layoutId).also { views ->
                    block(views)

                    // Using the widget id as request code gives each widget its own PendingIntent.
                    // FLAG_UPDATE_CURRENT refreshes an existing one, and FLAG_IMMUTABLE is
                    // required on newer Android versions.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        id,
                        Intent(context, MainActivity::class.java).apply { action = "com.example.ampere.action.WIDGET_CLICK" },
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    views.setOnClickPendingIntent(R.id.widget_1x1_root, pendingIntent)
                }

                manager.updateAppWidget(id, remoteViews)
            }.onFailure { error ->
                val context = ErrorContext(20)
                ErrorReporter.logError(WidgetEnum.logTag, error, context)
            }
        }
    }
}
