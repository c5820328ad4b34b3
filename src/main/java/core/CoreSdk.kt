package core

import android.app.Application
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

/**
 * The network core every API client shares. Its interceptor sends each request to the backend
 * named by the setting `animalface.backend` (a system property, e.g. http://127.0.0.1:8790) when
 * it is set, keeping the path and query; without it requests go to the hosts the code names.
 */
object CoreSdk {
    const val BACKEND_SETTING = "animalface.backend"

    var application: Application? = null
        private set

    fun init(app: Application) {
        application = app
    }

    fun getInterceptor(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        val backend = System.getProperty(BACKEND_SETTING)?.toHttpUrlOrNull()
        if (backend == null) {
            chain.proceed(request)
        } else {
            val url = request.url.newBuilder()
                .scheme(backend.scheme).host(backend.host).port(backend.port)
                .build()
            chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url.host).build())
        }
    }
}
