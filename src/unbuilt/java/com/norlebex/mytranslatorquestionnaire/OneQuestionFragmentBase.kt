/*
 * Base class for single-question fragments. A subclass supplies the binding inflater and title,
 * and the base owns the binding's lifetime, the action bar title and close icon, and back-stack
 * navigation between questions. Per-fragment settings travel as a Parcelable FragmentData in the
 * arguments bundle. navigateTo uses the target's containerResId, so a target's FragmentData must
 * be set before it is navigated to. QuestionData carries a question's string resource and its
 * points value across parcels.
 */
package com.norlebex.mytranslatorquestionnaire

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import unnamed.ActivityHelper
import unnamed.FinishableActivity

abstract class OneQuestionFragmentBase<T: ViewBinding> : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding returns null outside that
     * window.
     */
    private var _binding: T? = null
    val binding get() = _binding

    /**
     * Falls back to 0 when no FragmentData has been set.
     */
    val containerResId get() = fragmentData?.containerResId ?: 0

    var fragmentData: FragmentData?
        get() = arguments?.getParcelable(KEY_FRAGMENT_DATA)
        set(value) {
            // Reuses an existing arguments bundle, so other keys in it are kept; a new Bundle is
            // created only when there is none.
            arguments = (arguments ?: Bundle()).also {
                it.putParcelable(KEY_FRAGMENT_DATA, value)
            }
        }

    abstract fun getTitle(context: Context): String

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?) -> T

    /**
     * Always reports the back press as consumed after navigating back.
     */
    fun handleBack(): Boolean {
        navigateBack()
        return true
    }

    fun navigateBack() {
        // Nothing happens when there is no activity or ActivityHelper.usableActivity yields null.
        // Otherwise the top entry is popped synchronously, and a FinishableActivity is then closed
        // as well.
        activity?.let { ActivityHelper.usableActivity(it) }?.also {
            it.supportFragmentManager.popBackStackImmediate()
            if (it is FinishableActivity) {
                it.finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is passed so the inflated root can take its layout params.
        _binding = getBindingInflater().invoke(inflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.let { compatAct ->
            compatAct.supportActionBar?.let { ab ->
                binding?.root?.context?.let { ab.title = getTitle(it) }
                ab.setHomeAsUpIndicator(R.drawable.ic_round_close_24)
            }
        }
    }

    /**
     * Pops the current entry and then adds the target with addToBackStack. Back-stack depth
     * therefore stays the same, so Back from the new question does not return to the previous one.
     */
    fun navigateTo(fragmentOne: OneQuestionFragmentBase<*>) {
        activity?.supportFragmentManager?.also { fm ->
            fm.popBackStack()
            fm.beginTransaction()
                .replace(fragmentOne.containerResId, fragmentOne)
                .addToBackStack(null)
                .commit()

            // popBackStack and commit are both only queued; this runs them now, in that order.
            fm.executePendingTransactions()
        }
    }

    /**
     * Value holder for the host container id, an email address and a dark-theme flag. Equality and
     * hash cover all three fields.
     */
    class FragmentData(
        @IdRes val containerResId: Int,
        val emailAddress: String,
        val isDarkThemeOn: Boolean
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FragmentData) return false

            if (containerResId != other.containerResId) return false
            if (emailAddress != other.emailAddress) return false
            if (isDarkThemeOn != other.isDarkThemeOn) return false

            return true
        }

        override fun hashCode(): Int {
            var result = containerResId
            result = 31 * result + emailAddress.hashCode()
            // The Boolean is hashed as 1 or 0, matching how it is parcelled.
            result = 31 * result + if (isDarkThemeOn) 1 else 0
            return result
        }

        override fun toString(): String {
            return "FragmentData(containerResId=$containerResId, emailAddress=$emailAddress, isDarkThemeOn=$isDarkThemeOn)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order (int, string, int) must match the read order in createFromParcel.
            parcel.writeInt(containerResId)
            parcel.writeString(emailAddress)
            parcel.writeInt(if (isDarkThemeOn) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<FragmentData> {
            override fun createFromParcel(parcel: Parcel): FragmentData {
                return FragmentData(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<FragmentData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The text is resolved from the resource id only when getText is called, so it follows the
     * context's current locale.
     */
    class QuestionData(private val strRes: Int, val points: Int) : Parcelable {

        val stringRes get() = strRes

        fun getText(ctx: Context): String {
            return ctx.getString(strRes)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(strRes)
            dest.writeInt(points)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<QuestionData> {
            override fun createFromParcel(parcel: Parcel): QuestionData {
                return QuestionData(
                        parcel.readInt(),
                        parcel.readInt())
            }

            override fun newArray(size: Int): Array<QuestionData?> {
                return arrayOfNulls(size)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuestionData) return false

            if (strRes != other.strRes) return false
            if (points != other.points) return false

            return true
        }

        override fun hashCode(): Int {
            // Int.hashCode() is the value itself, so strRes=5 and points=3 give 31*5+3 = 158.
            var result = strRes
            result = 31 * result + points.hashCode()
            return result
        }

        override fun toString(): String {
            return "QuestionData(strRes=$strRes, points=$points)"
        }
    }

    companion object {
        private const val KEY_FRAGMENT_DATA = "KEY_FRAGMENT_DATA"
    }
}
