package param.config

import com.elrovik.face.data.mode.param.DeviceIntegrated
import com.google.gson.annotations.SerializedName

/** The module-tree request: the device, the page size and the module's unique flag. */
data class WallPaperIntegrated(
    @SerializedName("bd") val bd: DeviceIntegrated,
    @SerializedName("pnum") val pnum: Int,
    @SerializedName("unique_flag") val uniqueFlag: String,
)
