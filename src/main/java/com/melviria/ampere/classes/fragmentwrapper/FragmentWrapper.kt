package com.melviria.ampere.classes.fragmentwrapper

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melviria.ampere.R
import unnamed.BundleUtils

/**
 * Shows one fragment, built from its [FragmentWrapperData], under a toolbar with the data's title
 * and back icon, over the rest of the screen. The wrapped fragment's result under the data's
 * request key is handed on to the activity; when the wrapped fragment pops itself the wrapper
 * closes too.
 */
class FragmentWrapper : Fragment(R.layout.fragment_wrapper_page) {

    private val data: FragmentWrapperData by lazy {
        BundleUtils.get(requireArguments(), KEY_FRAGMENT_DATA, FragmentWrapperData::class.java)
            ?: throw IllegalStateException("FragmentWrapperData needs to be present!")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        data.requestKey?.let { requestKey ->
            childFragmentManager.setFragmentResultListener(requestKey, this) { key, result ->
                parentFragmentManager.setFragmentResult(key, result)
            }
        }
        childFragmentManager.addOnBackStackChangedListener {
            if (childFragmentManager.backStackEntryCount == 0 && !parentFragmentManager.isStateSaved) {
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<Toolbar>(view, R.id.wrapperToolbar).apply {
            isGone = data.hideAppBar
            title = data.title
            if (data.backNavigationIconId != 0) {
                setNavigationIcon(data.backNavigationIconId)
                setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            }
        }
        if (savedInstanceState == null) {
            val fragment = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, data.fragmentClass.name)
            fragment.arguments = data.fragmentArguments
            childFragmentManager.beginTransaction()
                .add(R.id.foreignFragmentContainer, fragment, "${data.tag}_wrapped")
                .addToBackStack(null)
                .commit()
        }
    }

    companion object {
        private const val KEY_FRAGMENT_DATA = "KEY_FRAGMENT_DATA"

        /**
         * Adds the wrapper in [containerViewResId] of [activity], tagged and on the back stack
         * with [FragmentWrapperData.tag]; nothing happens while one with that tag is there, or
         * after the activity saved its state (its next resume may ask again).
         */
        fun show(activity: FragmentActivity, @IdRes containerViewResId: Int, data: FragmentWrapperData) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(data.tag) != null) return
            fragmentManager.beginTransaction()
                .add(containerViewResId, FragmentWrapper().apply { arguments = bundleOf(KEY_FRAGMENT_DATA to data) }, data.tag)
                .addToBackStack(data.tag)
                .commit()
        }
    }
}
