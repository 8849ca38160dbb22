/*
 * Hosts a child fragment that is created at runtime. It inflates a container view, reflectively
 * builds the configured fragment class, gives it the start arguments and swaps it into the
 * container, reporting any failure instead of throwing it.
 */
package com.norlebex.mytranslatorquestionnaire2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.melviria.ampere.R
import unnamed.ErrorDetail
import unnamed.ErrorReporter
import unnamed.FragmentTransactions
import unnamed.Matchable
import unnamed.Reflection
import unnamed.SwitchTask

class TranslatorQuestionnaireFragment : Fragment() {

    /**
     * Computed on first use, and supplies the fragment class, its arguments and the transaction
     * tag.
     */
    private val startData by lazy(StartDataInitializer(this))

    /**
     * Throws if inflation returns null or if the root view is not a FragmentContainerView.
     */
    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View
            = (inflater.inflate(R.layout.tr_fragment_translator_questionnaire, container, false)
                ?: throw NullPointerException("rootView")) as FragmentContainerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skips creation when the child manager already has back-stack entries, so existing child
        // state is kept.
        if(childFragmentManager.backStackEntryCount > 0)
            return

        // Instantiate the configured fragment class through the first matching constructor
        runCatching {
            Reflection.provider
                .forClass(startData.fragmentClass)
                .members()
                .firstOrNull { (it as Matchable).matches() }
                ?.call() as? Fragment
        }.onFailure {
            // Any exception, including a failed Matchable cast, is reported and yields null. A
            // result that is not a Fragment, or no matching member, also leaves the container
            // empty.
            ErrorReporter.report(startData, it, ErrorDetail(1))
        }.getOrNull()
            ?.apply { arguments = startData.arguments }
            ?.let { replaceFragment(it) }
    }

    private fun replaceFragment(fragment: Fragment)
        = FragmentTransactions.replaceFragment(childFragmentManager, startData.tag, R.id.questionnaireFragmentContainer, null,
            SwitchTask(fragment, 11)
        )
}
