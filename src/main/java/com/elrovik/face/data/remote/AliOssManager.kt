/*
 * Uploads, deletes and checks objects in one fixed OSS bucket through a client that signs with
 * temporary STS credentials fetched from Repository. Every suspend operation first calls
 * getClient, which either returns the stored ossClient or fetches a new token and replaces it.
 * getFileUrl only formats a public URL and uses no client.
 */
package com.elrovik.face.data.remote

import android.net.Uri
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest
import com.alibaba.sdk.android.oss.model.DeleteObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.elrovik.face.App
import com.elrovik.face.data.mode.response.AliOssResult
import com.elrovik.face.data.repo.Repository
import com.elrovik.face.utils.AppLogger

object AliOssManager {

    /**
     * The client shared by every operation, replaced each time getClient builds a new one.
     */
    private var ossClient: OSS? = null
    private var clientExpireTime = 0

    /**
     * 获取临时密钥
     */
    private suspend fun getClient(): OSS {
        // 客户端是否已经创建过并且没过期
        if (ossClient != null &&
            clientExpireTime != 0 &&
            clientExpireTime >= System.currentTimeMillis() &&
            clientExpireTime - System.currentTimeMillis() / 1000 <= 30 * 60
        ) {
            return ossClient!!
        }

        // Fetches a fresh STS token set whose keys, token and endpoint all feed the client below,
        // so a failure here stops the operation that asked for a client.
        val xKeysStsToken = Repository.getOSSConfig()
        OSSLog.enableLog()

        val credentialProvider = OSSStsTokenCredentialProvider(
            xKeysStsToken.access_key,
            xKeysStsToken.secret_key,
            xKeysStsToken.sts_token
        )

        // Each network call gets 15-second connect and socket timeouts, at most 5 concurrent
        // requests and 2 retries on error.
        val client = OSSClient(
            App.getContext(),
            xKeysStsToken.bucket_endpoint,
            credentialProvider,
            ClientConfiguration().apply {
                connectionTimeout = 15 * 1000
                socketTimeout = 15 * 1000
                maxConcurrentRequest = 5
                maxErrorRetry = 2
            }
        )
        ossClient = client
        return client
    }

    /**
     * 上传文件
     */
    suspend fun uploadFile(fileUri: Uri, fileType: String?): AliOssResult {
        AppLogger.tag("AliOssManager").d("upLoadFile fileUri = $fileUri")
        // The object name joins the app file prefix, with every dot removed, to the current time
        // in milliseconds.
        var name = App.getFilePrefix().replace(".", "") + System.currentTimeMillis() + ".png"
        if (fileType != null) {
            name += ".$fileType"
        }
        //文件名称重新拼装
        AppLogger.tag("AliOssManager").d("name = $name")
        val request = PutObjectRequest("osscdn-va-example", name, fileUri)
        // The URL is built only after putObject returns, and a failed upload surfaces as an
        // exception from this SDK call rather than in the result.
        val result = getClient().putObject(request)
        AppLogger.tag("AliOssManager").d("result = $result")
        val url = getFileUrl(name)
        return AliOssResult(name, url)
    }

    /**
     * 删除文件
     */
    suspend fun delFile(name: String): DeleteObjectResult {
        val request = DeleteObjectRequest("osscdn-va-example", name)
        return getClient().deleteObject(request)
    }

    /**
     * 获取上传文件的下载地址
     */
    fun getFileUrl(fileName: String?) = "http://osscdn-va.example/$fileName"

    /**
     * 文件是否存在
     */
    suspend fun fileExist(name: String) = getClient().doesObjectExist("osscdn-va-example", name)
}
