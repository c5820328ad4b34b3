/*
 * Builds Retrofit service interfaces for several backends, each on its own OkHttp client that
 * carries a backend-specific signing interceptor followed by the CoreSdk interceptor. A getter
 * first calls buildHttpClient with its interceptor and timeout. It then passes that client to a
 * private builder that fixes the base URL and a Gson converter, and finally creates the interface.
 * Nothing is cached: every getter call and every read of the two properties builds a new client,
 * Retrofit and service instance.
 */
package com.elrovik.face.data.remote

import com.google.gson.GsonBuilder
import core.CoreSdk
import interceptor.signing.DesSigningInterceptor
import interceptor.signing.DeviceSigningInterceptor
import interceptor.signing.GoCloudSigningInterceptor
import interceptor.signing.IntegratedSigningInterceptor
import interceptor.XKeySigningInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClientFactory {

    // ==================== 通用 HTTP Client ====================

    fun buildHttpClient(
        signingInterceptor: Interceptor? = null,
        timeoutSeconds: Long = 15L
    ): OkHttpClient {
        // Interceptors run in the order they are added, so the optional signing interceptor sees
        // each request before the CoreSdk interceptor; when it is null, only the CoreSdk
        // interceptor is added. One timeout value covers connect, read and write.
        return OkHttpClient.Builder().apply {
            signingInterceptor?.let { addInterceptor(it) }
            addInterceptor(CoreSdk.getInterceptor())
            connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
        }.build()
    }

    // ==================== 通用 Retrofit 构建 ====================

    private fun createRetrofitFaceAnimal(client: OkHttpClient): Retrofit {
        // All six builders share this Gson setup. Dates use an ISO-style pattern with a literal Z,
        // and serializeNulls writes null fields as JSON null instead of dropping them.
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls()
            .create()
        return Retrofit.Builder()
            .client(client)
            .baseUrl("https://graphics.example/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private fun createRetrofitGoCloud(client: OkHttpClient): Retrofit {
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls()
            .create()
        return Retrofit.Builder()
            .client(client)
            .baseUrl("https://cloud-api.example/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Uses the same base URL as createRetrofitFaceAnimal; only the signing interceptor chosen by
     * getGomoApi differs.
     */
    private fun createRetrofitGomo(client: OkHttpClient): Retrofit {
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls()
            .create()
        return Retrofit.Builder()
            .client(client)
            .baseUrl("https://graphics.example/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private fun createRetrofitGraphics(client: OkHttpClient): Retrofit {
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls()
            .create()
        return Retrofit.Builder()
            .client(client)
            .baseUrl("https://graphics-queue.example/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private fun createRetrofitIntegratedData(client: OkHttpClient): Retrofit {
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls()
            .create()
        return Retrofit.Builder()
            .client(client)
            .baseUrl("https://integrated-data-api.example/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private fun createRetrofitXKey(client: OkHttpClient): Retrofit {
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls()
            .create()
        return Retrofit.Builder()
            .client(client)
            .baseUrl("https://xkeys-api.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    // ==================== 通用 API 获取 ====================

    fun getFaceAnimalApi(): Graphics2Api {
        // The face-animal, graphics-queue and swap clients all pair the DES signing interceptor
        // with a 30-second timeout.
        val client = buildHttpClient(signingInterceptor = DesSigningInterceptor(), timeoutSeconds = 30L)
        return createRetrofitFaceAnimal(client).create(Graphics2Api::class.java)
    }

    fun getGoCloudApi(): GoCloudApi {
        // The 120-second timeout is the longest here, while the Integrated and XKey clients keep
        // the 15-second default.
        val client = buildHttpClient(signingInterceptor = GoCloudSigningInterceptor(), timeoutSeconds = 120L)
        return createRetrofitGoCloud(client).create(GoCloudApi::class.java)
    }

    fun getGomoApi(): GomoApi {
        val client = buildHttpClient(signingInterceptor = DeviceSigningInterceptor(), timeoutSeconds = 30L)
        return createRetrofitGomo(client).create(GomoApi::class.java)
    }

    fun getGraphicsQueueApi(): GraphicsQueueApi {
        val client = buildHttpClient(signingInterceptor = DesSigningInterceptor(), timeoutSeconds = 30L)
        return createRetrofitGraphics(client).create(GraphicsQueueApi::class.java)
    }

    fun getIntegratedApi(): IntegratedApi {
        val client = buildHttpClient(signingInterceptor = IntegratedSigningInterceptor())
        return createRetrofitIntegratedData(client).create(IntegratedApi::class.java)
    }

    fun getXKeyApi(): XKeyApi {
        val client = buildHttpClient(signingInterceptor = XKeySigningInterceptor())
        return createRetrofitXKey(client).create(XKeyApi::class.java)
    }

    /**
     * Builds the same DES-signed, 30-second client and base URL as getFaceAnimalApi but creates
     * GraphicsApi; getFaceApi and detectionApi both delegate here.
     */
    fun getSwapApi(): GraphicsApi {
        val client = buildHttpClient(signingInterceptor = DesSigningInterceptor(), timeoutSeconds = 30L)
        return createRetrofitFaceAnimal(client).create(GraphicsApi::class.java)
    }

    fun getFaceApi(): GraphicsApi = getSwapApi()

    val detectionApi: GraphicsApi get() = getSwapApi()

    /**
     * Renames the JVM getter so that Java callers see integratedApiOf(), since the default name
     * getIntegratedApi would clash with the function of that name above.
     */
    @get:JvmName("integratedApiOf")
    val integratedApi: IntegratedApi get() = getIntegratedApi()
}
