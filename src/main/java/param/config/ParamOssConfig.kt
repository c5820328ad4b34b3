package param.config

import com.elrovik.face.data.mode.param.DeviceXKey
import com.google.gson.annotations.SerializedName

/** The body that asks the key service for upload credentials to one bucket. */
data class ParamOssConfig(
    @SerializedName("bucket_name") val bucketName: String,
    @SerializedName("cloud") val cloud: String,
    @SerializedName("device") val device: DeviceXKey,
)
