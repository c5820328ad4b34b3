package crypto

import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/** Triple-DES (ECB, PKCS5 padding) for the device payloads the signing headers carry. */
object Cipher {
    private const val ALGORITHM = "DESede"

    fun key(bytes: ByteArray): SecretKey = SecretKeySpec(bytes, ALGORITHM)

    fun encrypt(data: ByteArray, key: SecretKey): ByteArray =
        javax.crypto.Cipher.getInstance("$ALGORITHM/ECB/PKCS5Padding").run {
            init(javax.crypto.Cipher.ENCRYPT_MODE, key)
            doFinal(data)
        }
}
