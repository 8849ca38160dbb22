/*
 * Keeps a cell list in sync with display data from DisplayDataProvider and hands each update to a
 * subclass. When the view is created, the fragment reads the RTL flag and replays the provider's
 * last value. It then starts a main-thread coroutine that collects the provider flow. Every value,
 * whether replayed or collected, goes through propagateChange, which replaces cellDataList before
 * calling the abstract onDisplayDataChanged hook. The collecting job is cancelled when the view is
 * destroyed. The companion holds device description strings, and the nested callback lets DiffUtil
 * compare old and new cell lists.
 */
package com.melviria.ampere.infodisplay

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import com.norlebex.baseutils.classes.AndroidVersions
import com.melviria.ampere.R
import com.melviria.ampere.providers.displaydata.CellData
import com.melviria.ampere.providers.displaydata.DisplayData

import unnamed.DisplayDataProvider
import unnamed.toTitleCase

/**
 * Base fragment for showing information to the user.
 * It automatizes:
 * - Setting / unsetting a flow collect job of Display data
 */
abstract class AbstractInfoDisplayBaseFragment : Fragment() {

    companion object {
        @JvmField
        val MODEL_MANUFACTURER: String = Build.MANUFACTURER.toTitleCase()

        @JvmField
        val MODEL_MODEL: String = Build.MODEL

        @JvmField
        val MODEL_ANDROIDVERSION: String = AndroidVersions.CURRENT
            .let {
                // From Android Q onward the API level goes in the parentheses; on older releases
                // the code name is used instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    "${it.androidVersion} (${it.apiLevel})"
                } else {
                    "${it.androidVersion} (${it.codeName})"
                }
            }

        @JvmField
        val MODEL_BUILDID: String = Build.ID
    }

    abstract val displayId: InfoDisplayType

    /**
     * This is kept so a second onViewCreated, or onDestroyView, can cancel the collector that is
     * already running.
     */
    private var onDisplayDataChangedJob : Job? = null

    var cellDataList: List<CellData> = emptyList()
        private set

    var isRtlLocale: Boolean = false
        private set

    private fun propagateChange(displayData: DisplayData?) {
        // A null value clears the list rather than leaving stale cells, and the list is assigned
        // before the hook runs so subclasses read the new cells.
        cellDataList = displayData?.getCells() ?: emptyList()
        onDisplayDataChanged()
    }

    abstract fun onDisplayDataChanged()

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isRtlLocale = resources.getBoolean(R.bool.is_rtl_language)

        // Replaying the cached value fills the view before the flow emits; if it is null,
        // cellDataList keeps its previous value, which is empty on first use.
        val lastValue = DisplayDataProvider.getLastValue()
        if(lastValue != null) {
            propagateChange(lastValue)
        }

        // Cancelling first ensures only one collector ever updates cellDataList.
        onDisplayDataChangedJob?.cancel()
        // The scope is the view lifecycle, not the fragment, so collection also stops with the
        // view.
        onDisplayDataChangedJob = viewLifecycleOwner.lifecycleScope.launch(
            Dispatchers.Main
        ) {
            DisplayDataProvider
                .getFlow()
                .collect {
                    propagateChange(it)
                }
        }
    }

    @CallSuper
    override fun onDestroyView() {
        // The job is cancelled before super so no emission reaches the hook while the view is
        // being torn down.
        onDisplayDataChangedJob?.cancel()
        onDisplayDataChangedJob = null
        super.onDestroyView()
    }

    /**
     * Both checks use equals, so a cell whose content changed counts as a removal plus an
     * insertion rather than an in-place change; positions out of range give false.
     */
    class CellDataDiffUtilCallback(private val oldData: List<CellData>, private val newData: List<CellData>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldData.size
        override fun getNewListSize(): Int = newData.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldData.getOrNull(oldItemPosition) ?: return false
            val newItem = newData.getOrNull(newItemPosition) ?: return false
            return oldItem == newItem
        }
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldData.getOrNull(oldItemPosition) ?: return false
            val newItem = newData.getOrNull(newItemPosition) ?: return false
            return oldItem == newItem
        }
    }

    override fun toString(): String {
        return "InfoDisplayFragment{ cellDataList=${cellDataList} }"
    }
}
