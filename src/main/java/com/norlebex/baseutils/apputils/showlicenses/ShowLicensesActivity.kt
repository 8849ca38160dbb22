/*
 * Shows a list of license entries in a ShowLicensesFragment, using data passed through Intent
 * extras. createIntent packs a ShowLicensesData and optional button info into the extras and saves
 * the chosen language to storage. attachBaseContext runs before onCreate, so it reads that stored
 * language back to set the locale of the context. onCreate unpacks the data lazily, applies the
 * theme before inflating the layout and adds the fragment only if it is not already present.
 * ShowLicensesData writes itself to a Parcel field by field, and its creator must read the fields
 * back in the same order.
 */
package com.norlebex.baseutils.apputils.showlicenses

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import com.melviria.ampere.R
import com.norlebex.baseutils.apputils.classes.LanguageStorage
import unnamed.ErrorReporter
import unnamed.LocaleContextWrapper

@SuppressLint("Registered", "InconsistentOverloads")
class ShowLicensesActivity : AppCompatActivity() {

    companion object {
        @JvmOverloads
        fun createIntent(ctx: Context,
                         data: ShowLicensesData,
                         buttonInfo: ButtonInfo? = null,
                         language: LanguageStorage): Intent? {
            // With no licenses there is nothing to show, so the caller gets null instead of an
            // Intent and must handle that case.
            return if (data.licenseInfos.isEmpty()) {
                null
            } else {
                Intent(ctx, ShowLicensesActivity::class.java).also { intent ->
                    val bundle = Bundle()
                    bundle.putParcelable("KEY_SHOW_LICENSES_DATA", data)
                    buttonInfo?.addToBundle(bundle)
                    intent.putExtras(bundle)
                    // The language is saved to storage here because the new activity's
                    // attachBaseContext runs before its intent is read and can only load the
                    // language from storage.
                    language.save(ctx)
                }
            }
        }
    }

    /**
     * The data is resolved on first access, which happens in onCreate once the intent is
     * available. A read that throws is logged and treated like missing data, and missing data
     * throws, so the activity cannot run without it.
     */
    private val dataLazy: Lazy<ShowLicensesData> = lazy {
        runCatching {
            intent.extras?.getParcelable<ShowLicensesData>("KEY_SHOW_LICENSES_DATA")
        }.onFailure {
            ErrorReporter.log(this, it)
        }.getOrNull() ?: throw RuntimeException("ShowLicensesData data needs to be set!")
    }

    /**
     * This value is not cached: each access reads it again from the intent extras.
     */
    val buttonInfo: ButtonInfo?
        get() = ButtonInfo.fromBundle(intent.extras)

    fun getLicensesData() = dataLazy.value

    fun getLanguageStorage(context: Context): LanguageStorage? {
        return LanguageStorage.load(context)
    }

    /**
     * When nothing is stored, the wrapper is passed null language and country codes.
     */
    override fun attachBaseContext(newBase: Context) {
        val languageStorage = getLanguageStorage(newBase)
        val newContext = LocaleContextWrapper.wrap(
            newBase,
            languageStorage?.languageCode,
            languageStorage?.countryCode
        )
        super.attachBaseContext(newContext)
    }

    /**
     * Sets the theme and content.
     * If the licenses data contains a non-zero theme id, that theme is set,
     * else the theme of the manifest is used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setTheme must come before setContentView so that the layout is inflated with the chosen
        // theme. A value of 0 keeps the manifest theme.
        if (getLicensesData().themeId != 0) {
            setTheme(getLicensesData().themeId)
        }
        setContentView(R.layout.activity_fragment_container)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayUseLogoEnabled(false)
        }

        supportFragmentManager.also { manager ->
            if (manager.findFragmentByTag("TAG_SHOW_LICENSES_FRAGMENT") as? ShowLicensesFragment == null) {
                manager.beginTransaction()
                    .replace(
                        R.id.container,
                        ShowLicensesFragment.newInstance(null, buttonInfo, *getLicensesData().licenseInfos.toTypedArray()),
                        "TAG_SHOW_LICENSES_FRAGMENT"
                    )
                    .commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.apply {
            // A value of 0 leaves the activity label as the title.
            val titleResId = getLicensesData().titleResId
            if (titleResId != 0) {
                setTitle(titleResId)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow turned on in onCreate finishes this activity instead of navigating to a
        // parent.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    data class ShowLicensesData(
        @StringRes val titleResId: Int = 0,        // optional. When 0, then activity label is used.
        @ColorInt val textTitleColor: Int? = null,
        @StyleRes val themeId: Int = 0,            // optional. When 0, then app theme is used.
        val licenseInfos: List<LicenseInfo> = emptyList()        // important list of licenses
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match createFromParcel exactly. For example, titleResId=5, no
         * color, themeId=0 and one license write 5, 0, 0, 1, followed by the fields of that
         * license.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeInt(titleResId)
            // a marker int tells whether the nullable color follows
            if (textTitleColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(textTitleColor)
            }
            writeInt(themeId)
            writeInt(licenseInfos.size)
            for (licenseInfo in licenseInfos) {
                licenseInfo.writeToParcel(out, flags)
            }
        }

        companion object {

            object ShowLicensesDataCreator : Parcelable.Creator<ShowLicensesData> {
                override fun createFromParcel(source: Parcel): ShowLicensesData {
                    return source.run {
                        // Named arguments are evaluated in the order written, so the reads follow
                        // the write order. The marker int decides whether a color int is read. The
                        // count sizes the list, and each element is read in turn through
                        // LicenseInfo.CREATOR.
                        ShowLicensesData(
                            titleResId = readInt(),
                            textTitleColor = if (readInt() == 0) null else readInt(),
                            themeId = readInt(),
                            licenseInfos = MutableList<LicenseInfo>(readInt()) {
                                LicenseInfo.CREATOR.createFromParcel(source)
                            })
                    }
                }

                override fun newArray(size: Int): Array<ShowLicensesData?> {
                    return arrayOfNulls(size)
                }

            }

            @JvmField
            val CREATOR: Parcelable.Creator<ShowLicensesData> =
                ShowLicensesDataCreator
        }
    }
}
