/*
 * Hosts a questionnaire as a stack of child question fragments. Its arguments carry a parcelled
 * StartData that names the first question's class, tag and arguments. On the first view creation
 * that class is instantiated by reflection and shown in the container, and each later question
 * replaces the current one through showQuestion. dismissSelf closes the whole questionnaire,
 * either by dismissing a parent DialogFragment or by popping this fragment off its parent's back
 * stack.
 */
package com.norlebex.mytranslatorquestionnaire2

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlinx.parcelize.Parcelize
import kotlin.reflect.full.primaryConstructor
import unnamed.FragmentQuestionnaireBinding
import unnamed.QuestionnaireIds
import unnamed.getParcelableCompat
import unnamed.logError
import unnamed.showFragment

class QuestionnaireFragment : Fragment() {
    private var binding: FragmentQuestionnaireBinding? = null
    /**
     * Read lazily on first use, so the arguments must hold a StartData by then; without one, the
     * first access throws.
     */
    private val startDataLazy = lazy {
        StartData.fromBundle(arguments)
            ?: throw RuntimeException("QuestionnaireFragment / StartData needs to be present!")
    }

    companion object {
        @JvmStatic
        fun createArguments(emailAddress: String, isDarkThemeOn: Boolean): Bundle {
            // The first question's own arguments sit inside StartData under KEY_FRAGMENT_DATA, so
            // the Bundle returned here is meant to be this fragment's arguments.
            return StartData(
                "Question1Fragment",
                Question1Fragment::class.java,
                bundleOf(
                    "KEY_FRAGMENT_DATA" to OneQuestionFragmentBase.FragmentData(emailAddress, isDarkThemeOn)
                )
            ).createBundle()
        }

        @Parcelize
        data class StartData(
            val fragmentTag: String,
            private val fragmentClass: Class<out Fragment>,
            private val fragmentData: Bundle
        ) : Parcelable {
            companion object {
                private const val KEY_START_DATA = "KEY_START_DATA"

                fun fromBundle(bundle: Bundle?): StartData? {
                    return bundle?.getParcelableCompat(KEY_START_DATA, StartData::class.java)
                }
            }

            fun createBundle() = bundleOf(
                KEY_START_DATA to this
            )

            // Instantiates the fragment class through its primary constructor and hands it the stored arguments
            fun createFragment(): Fragment? {
                // call() passes no arguments, so this works only for a class whose primary
                // constructor takes none. A throwing call is logged, and a missing constructor or
                // a non-Fragment result also yields null, in which case no fragment is shown.
                val fragmentResult = kotlin.runCatching {
                    fragmentClass.kotlin.primaryConstructor?.call() as? Fragment
                }.onFailure { error ->
                    logError(error) { "Creating the fragment went bad!" }
                }

                return fragmentResult.getOrNull()?.also {
                    it.arguments = fragmentData
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = FragmentQuestionnaireBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start question is added only when the child back stack is empty, so entries that
        // already exist, such as those kept across view recreation, are not covered by a second
        // start fragment.
        if (childFragmentManager.backStackEntryCount <= 0) {
            getStartData().createFragment()?.let { fragment ->
                childFragmentManager.showFragment(
                    getStartData().fragmentTag,
                    QuestionnaireIds.fragmentContainer
                ) { fragment }
            }
        }
    }

    internal fun dismissSelf() {
        (parentFragment as? DialogFragment)?.dismiss()
            ?: run {
                // The pop runs only while this fragment is at least STARTED, which keeps
                // popBackStackImmediate out of stopped or destroyed states.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    parentFragmentManager.popBackStackImmediate()
                }
            }
    }

    fun getStartData() = startDataLazy.value

    fun showQuestion(tag: String, fragment: OneQuestionFragmentBase<*>) {
        // Pops the current top entry first, so the new question takes its place instead of
        // stacking on it; executePendingTransactions then applies both at once, before this method
        // returns.
        childFragmentManager.popBackStack()
        childFragmentManager.showFragment(tag, QuestionnaireIds.fragmentContainer) { fragment }.also {
            childFragmentManager.executePendingTransactions()
        }
    }
}
