/*
 * Base for questionnaire screens, each of which supplies a view-binding factory and a title.
 * onCreateView builds the binding, onDestroyView drops it, and onResume puts the title and a close
 * icon on the support action bar. Subclasses show the next question in R.id.container with
 * navigateTo and return with navigateBack.
 */
package com.melviria.ampere.settings.showtranslators.questionaire

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.melviria.ampere.R
import kotlinx.parcelize.Parcelize

abstract class QuestionFragmentBase<T : ViewBinding> : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so callers of getBinding must handle
     * null.
     */
    private var binding: T? = null

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?) -> T

    abstract fun getTitle(context: Context): String

    fun getBinding(): T? {
        return binding
    }

    fun navigateBack() {
        // Pops synchronously, so the earlier screen is already showing when this returns. Does
        // nothing when lifecycleActivity is null.
        lifecycleActivity?.supportFragmentManager?.popBackStackImmediate()
    }

    // Replaces the current question with the given fragment.
    fun navigateTo(fragment: Fragment) {
        lifecycleActivity?.supportFragmentManager?.apply {
            // popBackStack only queues the pop, and executePendingTransactions then runs it
            // together with the replace. The current entry is swapped out rather than stacked, so
            // back skips this question.
            popBackStack()
            beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit()
            executePendingTransactions()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = getBindingInflater().invoke(inflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val activity = lifecycleActivity as? AppCompatActivity

        activity?.supportActionBar?.also {
            // The title is left unchanged when the view binding is gone.
            getBinding()?.root?.context?.let { context ->
                it.title = getTitle(context)
            }
            it.setHomeAsUpIndicator(R.drawable.ic_action_close_24dp)
        }
    }

    @Parcelize
    data class QuestionData(
        val strRes: Int,
        val points: Int,
    ) : Parcelable

    companion object
}
