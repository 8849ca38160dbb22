/*
 * Dialog fragment that hosts another fragment, whose class, arguments, tag and size limits come
 * from a DialogFragmentWrapperData stored in its arguments under BundleKeys.PARAMS. onAttach
 * creates the wrapped fragment by reflection and adds it to the child container. onCreateDialog
 * builds a titleless Dialog around the fragment_wrapper layout. onStart then resizes the window
 * from the stored geometry. The data is parsed once per instance, and a missing entry throws.
 */
package com.melviria.ampere.classes.fragmentwrapper

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.melviria.ampere.R
import unnamed.BundleKeys
import unnamed.DialogFragmentBase
import unnamed.addFragment
import unnamed.clamp
import unnamed.currentParcelable
import unnamed.getScreenSize
import unnamed.logThrowable
import unnamed.roundHalfAwayFromZero

class DialogFragmentWrapper : DialogFragmentBase() {

    /**
     * Evaluated on first access, in onAttach or onStart, whichever runs first.
     */
    private val dataLazy = lazy { initializeData() }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val ft = childFragmentManager
        // A non-empty child back stack ends the method early, so existing child fragments are left
        // as they are.
        if (ft.backStackEntryCount > 0) {
            return
        }

        val data = dataLazy.value

        // Needs a public no-argument constructor and a Fragment subclass. A missing constructor, a
        // throwing constructor or a failed cast is logged, and then nothing is added.
        val fragment = runCatching {
            data.fragmentClass.getConstructor().newInstance() as Fragment
        }.onFailure { e ->
            data.logThrowable(e) { "Unable to instantiate the wrapped fragment" }
        }.getOrNull() ?: return

        // The wrapped fragment receives the bundle from the data as its own arguments.
        fragment.arguments = data.fragmentArguments

        // The child tag is the data tag plus "_wrapped", so "settings" becomes "settings_wrapped".
        ft.addFragment(
            "${dataLazy.value.tag}_wrapped",
            R.id.foreignFragmentContainer,
            null
        ) { fragment }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        // The no-title feature must be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView = dialog.layoutInflater
            .inflate(R.layout.fragment_wrapper, null, false) as FragmentContainerView
        dialog.setContentView(rootView)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog or window, no size is applied.
        val window = dialog?.window
            ?: return

        val geometry = dataLazy.value.dialogGeometry

        // if you don't want to modify the width/height,
        // you can leave the related fields null.
        if (geometry.sizeW != null || geometry.sizeH != null) {
            window.context?.let { context ->
                val resources = context.resources

                val screenSize = window.context.getScreenSize()

                var width: Int? = null
                var height: Int? = null

                geometry.sizeW?.let { widthParam ->
                    val (minValueDp, maxValuePercents) = widthParam
                    // The dp value is converted to pixels. At density 2.0, 300dp gives 600px.
                    val maxValuePx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        minValueDp,
                        resources.displayMetrics
                    )
                    // Percent of screen width: with a 1080px screen, 80 gives 864px. The width is
                    // then the smallest of 1080, 600 and 864, which is 600.
                    val maxValuePercentsInPx =
                        maxValuePercents.clamp(0, 100) / 100f * screenSize.x

                    width = minOf(screenSize.x.toFloat(), minOf(maxValuePx, maxValuePercentsInPx))
                        .roundHalfAwayFromZero()
                }

                geometry.sizeH?.let { heightParam ->
                    val (minValueDp, maxValuePercents) = heightParam
                    // Same rule as the width, measured against the screen height.
                    height = minOf(
                        screenSize.y.toFloat(),
                        minOf(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                minValueDp,
                                resources.displayMetrics
                            ),
                            maxValuePercents.clamp(0, 100) / 100f * screenSize.y
                        )
                    ).roundHalfAwayFromZero()
                }

                val lp = window.attributes
                // A side left null keeps the window's current layout value, so only one dimension
                // can be changed.
                window.setLayout(width ?: lp.width, height ?: lp.height)
            }
        }
    }

    /**
     * Throws IllegalStateException when the arguments have no entry under PARAMS.
     */
    private fun initializeData(): DialogFragmentWrapperData {
        return requireArguments().currentParcelable(BundleKeys.PARAMS)
            ?: throw IllegalStateException("No data passed to this fragment")
    }
}
