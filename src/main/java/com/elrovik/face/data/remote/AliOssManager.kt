package com.elrovik.face.data.remote

import android.net.Uri
import com.elrovik.face.App
import com.elrovik.face.data.mode.response.AliOssResult
import com.elrovik.face.data.repo.Repository
import com.elrovik.face.utils.AppLogger

object AliOssManager {

    private var ossClient: t.b_2? = null
    private var clientExpireTime = 0

    /**
     * 获取临时密钥
     */
    private suspend fun getClient(): t.b_2 {
        // 客户端是否已经创建过并且没过期
        if (ossClient != null &&
            clientExpireTime != 0 &&
            clientExpireTime >= System.currentTimeMillis() &&
            clientExpireTime - System.currentTimeMillis() / 1000 <= 30 * 60
        ) {
            return ossClient!!
        }

        val xKeysStsToken = Repository.getOSSConfig()
        v.c_2.a()

        val credentialProvider = w.g(
            xKeysStsToken.access_key,
            xKeysStsToken.secret_key,
            xKeysStsToken.sts_token
        )

        val client = t.c_2(
            App.getContext(),
            xKeysStsToken.bucket_endpoint,
            credentialProvider,
            t.a_2().apply {
                // The values are 15 * 1000 = 15000, and 5 and 2.
                n(15 * 1000)
                q(15 * 1000)
                o(5)
                p(2)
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
        // Dots are removed from the prefix and ".png" is always appended. A non-null fileType is
        // added after it. For example, prefix "a.b", time 123 and type "jpg" give "ab123.png.jpg".
        var name = App.getFilePrefix().replace(".", "") + System.currentTimeMillis() + ".png"
        if (fileType != null) {
            name += ".$fileType"
        }
        //文件名称重新拼装
        AppLogger.tag("AliOssManager").d("name = $name")
        val request = y.h_2("osscdn-va-example", name, fileUri)
        // The upload result is only logged. The returned name and URL depend only on the name
        // built above.
        val result = getClient().b(request)
        AppLogger.tag("AliOssManager").d("result = $result")
        val url = getFileUrl(name)
        return AliOssResult(name, url)
    }

    /**
     * 删除文件
     */
    suspend fun delFile(name: String): y.c_2 {
        // This must use the same bucket name as uploadFile and fileExist so that it targets the
        // uploaded objects.
        val request = y.b_2("osscdn-va-example", name)
        return getClient().a(request)
    }

    /**
     * 获取上传文件的下载地址
     */
    fun getFileUrl(fileName: String?) = "http://osscdn-va.example/$fileName"

    /**
     * 文件是否存在
     */
    suspend fun fileExist(name: String) = getClient().c("osscdn-va-example", name)
}
