/*
 * Signs key-service requests with the default DeviceXKey, as JSON in URL-safe Base64. The payload
 * is built again for each request.
 */
package interceptor

import com.elrovik.face.data.mode.param.DeviceXKey
import com.google.gson.Gson
import interceptor.signing.DeviceHeaderInterceptor
import org.apache.commons.codec.binary.Base64

/** Key requests: the Base64 key-service device. */
class XKeySigningInterceptor : DeviceHeaderInterceptor({
    Base64.encodeBase64URLSafeString(Gson().toJson(DeviceXKey.createDefault()).toByteArray())
})
