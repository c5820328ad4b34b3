package interceptor.signing

import hashing.HashUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request: the encoded device payload in `X-Device`, the time in `X-Timestamp`, and
 * `X-Signature`, the hash of both with the request path.
 */
open class DeviceHeaderInterceptor(private val payload: () -> String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val device = payload()
        val time = System.currentTimeMillis().toString()
        return chain.proceed(
            request.newBuilder()
                .header("X-Device", device)
                .header("X-Timestamp", time)
                .header("X-Signature", HashUtil.hash(device + time + request.url.encodedPath))
                .build()
        )
    }
}
