package unnamed

import android.content.Context
import com.melviria.ampere.R
import com.melviria.ampere.eventbus.BatteryData
import com.melviria.ampere.infodisplay.AbstractInfoDisplayBaseFragment
import com.melviria.ampere.infodisplay.StyleData
import com.melviria.ampere.providers.displaydata.CellData
import com.melviria.ampere.providers.displaydata.DisplayData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Hands the main screen's battery values to the display pages: [publish] turns them into the
 * cells every page shows, the pages read the latest cells and follow the flow.
 */
object DisplayDataProvider {

    /**
     * Null until the first publish; readers must handle that.
     */
    private val state = MutableStateFlow<DisplayData?>(null)

    @JvmStatic
    fun getLastValue(): DisplayData? = state.value

    /**
     * Collectors get the latest value first and may skip values published in quick succession.
     */
    @JvmStatic
    fun getFlow(): Flow<DisplayData?> = state

    /**
     * One cell per battery value and per device detail, in the colour of the current state. The
     * charge rate and the max USB current are placeholder cells while they are unknown.
     */
    @JvmStatic
    fun publish(context: Context, batteryData: BatteryData, styleData: StyleData) {
        val color = styleData.color
        // A null value makes a placeholder cell with the not-available sign, so every page gets
        // the same number of cells.
        fun cell(label: Int, value: CharSequence?, icon: Int) = if (value != null) {
            CellData(context.getString(label), value, icon, icon, color)
        } else {
            CellData(context.getString(label), context.getString(R.string.notAvailableSign), icon, icon, color, isPlaceholderCell = true)
        }
        // Replaces the whole list at once; setting a MutableStateFlow's value is thread-safe, so
        // publish may run on any thread.
        state.value = DisplayData(arrayListOf(
            cell(R.string.cell_status, batteryData.status, R.drawable.ic_cell_status),
            cell(R.string.cell_plugged, batteryData.plugged, R.drawable.ic_cell_plugged),
            cell(R.string.cell_level, batteryData.level, R.drawable.ic_cell_level),
            cell(R.string.cell_health, batteryData.health, R.drawable.ic_cell_health),
            cell(R.string.cell_technology, batteryData.technology, R.drawable.ic_cell_technology),
            cell(R.string.cell_temperature, batteryData.temperature, R.drawable.ic_cell_temperature),
            cell(R.string.cell_voltage, batteryData.voltage, R.drawable.ic_cell_voltage),
            cell(R.string.cell_charge_rate, batteryData.chargeRate, R.drawable.ic_cell_plugged),
            cell(R.string.cell_max_usb_current, batteryData.maxUsbCurrent, R.drawable.ic_cell_plugged),
            cell(R.string.cell_manufacturer, AbstractInfoDisplayBaseFragment.MODEL_MANUFACTURER, R.drawable.ic_cell_device),
            cell(R.string.cell_model, AbstractInfoDisplayBaseFragment.MODEL_MODEL, R.drawable.ic_cell_device),
            cell(R.string.cell_android, AbstractInfoDisplayBaseFragment.MODEL_ANDROIDVERSION, R.drawable.ic_cell_device),
            cell(R.string.cell_build, AbstractInfoDisplayBaseFragment.MODEL_BUILDID, R.drawable.ic_cell_device),
        ))
    }
}
