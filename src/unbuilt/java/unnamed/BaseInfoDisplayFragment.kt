/*
 * Abstract fragment that shows DisplayData cells. When the view is created it reads the text
 * direction, fills cellDataList from the cached display state and calls refreshCells, then starts
 * a DisplayDataCollector job on the view lifecycle scope. onDestroyView cancels that job. The
 * companion reads device and Android version labels from Build once.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.View
import com.melviria.ampere.R
import com.melviria.ampere.providers.displaydata.DisplayData

abstract class BaseInfoDisplayFragment : androidx.fragment.app.b() {
    /**
     * Holds the job started in onViewCreated; it is null after onDestroyView.
     */
    var cellJob: Timer? = null
    var isRtl = false
    /**
     * Empty until either cached data or the collector supplies a list.
     */
    var cellDataList: List<*> = EmptyItemList.INSTANCE

    override fun onDestroyView() {
        // Cleared here so the next view starts its own job.
        cellJob?.cancel(null)
        cellJob = null
        super.onDestroyView()
    }

    /**
     * Subclasses rebuild their cells from cellDataList.
     */
    abstract fun refreshCells()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isRtl = resources.getBoolean(R.bool.is_rtl_language)

        // Get cached data
        val savedData = (ViewModelHolder.displayDataState.getValue() as ValueFlow).getValue() as DisplayData?

        if (savedData != null) {
            // With no cached value, the cells stay empty until the collector delivers data.
            cellDataList = savedData.cellDataList
            refreshCells()
        }

        // Start a coroutine for cell refresh
        cellJob?.cancel(null) // Cancel any existing job
        // Bound to the view lifecycle owner, so the job lives no longer than the view.
        cellJob = Launcher.launch(
            LifecycleScopes.lifecycleScope(viewLifecycleOwner),
            MainDispatcherHolder.dispatcher,
            null,
            DisplayDataCollector(this, null, 0),
            2
        )
    }

    final override fun toString(): String {
        return "InfoDisplayFragment{ cellDataList=$cellDataList }"
    }

    companion object {
        val manufacturerName: String = TypeEquality.capitalize(Build.MANUFACTURER)
        val deviceModel: String = Build.MODEL

        /**
         * On API 29 and above the label reads "versionName (marketingName)", otherwise
         * "versionName (codeName)".
         */
        val androidVersionLabel: String = CurrentAndroidVersion.entry.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "$versionName ($marketingName)"
            } else {
                "$versionName ($codeName)"
            }
        }

        val buildId: String = Build.ID
    }
}
