/*
 * Generates 2048-bit RSA key pairs, exports and imports keys as Base64 text, and applies RSA with
 * PKCS#1 v1.5 padding to data of any length by working in blocks. Encryption with either key
 * splits the input into pieces of at most 245 bytes, and each piece becomes one 256-byte block.
 * privateDecrypt walks ciphertext in 256-byte steps, so publicEncrypt output can be passed to it
 * with the matching private key. Keys are written out through Base64Util, while the string2
 * methods read them back through android.util.Base64 as X.509 and PKCS#8 encodings.
 */
package com.example.scaffolding.util.encrypt

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RSAUtil {

    private const val ALGORITHM = "RSA"

    /**
     * This is in bits; privateDecrypt also divides it by 8 to get the 256-byte cipher block
     * length.
     */
    private const val KEYSIZE = 2048

    /**
     * 加密分块大小
     *
     */
    private const val MAX_ENCRYPT_BLOCK = 245

    /**
     * 生成密钥对
     *
     * @return
     */
    @Throws(Exception::class)
    fun getKeyPair(): KeyPair {
        // The provider chooses the randomness here, while genKeyPair passes its own fresh
        // SecureRandom.
        val generator = KeyPairGenerator.getInstance(ALGORITHM)
        generator.initialize(KEYSIZE)

        return generator.generateKeyPair()
    }

    @Throws(NoSuchAlgorithmException::class)
    fun genKeyPair(): KeyPair {
        val random = SecureRandom()
        val generator = KeyPairGenerator.getInstance(ALGORITHM)
        generator.initialize(KEYSIZE, random)
        return generator.generateKeyPair()
    }
    /**
     * 得到公钥字符串
     *
     * @param keyPair
     * @return
     */
    fun getPublicKey(keyPair: KeyPair): String {
        val publicKey = keyPair.public
        val encodedKey = publicKey.encoded
        // For an RSA public key, encoded holds X.509 SubjectPublicKeyInfo bytes; the !! throws if
        // Base64Util.encode returns null.
        return Base64Util.encode(encodedKey)!!
    }

    /**
     * 得到私钥字符串
     *
     * @param keyPair
     * @return
     */
    fun getPrivateKey(keyPair: KeyPair): String {
        val privateKey = keyPair.private
        val encodedKey = privateKey.encoded
        // For an RSA private key these are PKCS#8 bytes, which string2PrivateKey expects.
        return Base64Util.encode(encodedKey)!!
    }

    /**
     * 字符串转成公钥
     * @param pubStr
     * @return
     * @throws Exception
     */
    @Throws(Exception::class)
    fun string2PublicKey(pubStr: String?): PublicKey {
        val keyByte = base642Byte(pubStr)
        // Bad Base64 text throws IllegalArgumentException from the decoder, and bytes that are not
        // an X.509 key fail in generatePublic.
        val x509EncodedKeySpec = X509EncodedKeySpec(keyByte)
        val keyFactory = KeyFactory.getInstance(ALGORITHM)
        return keyFactory.generatePublic(x509EncodedKeySpec)
    }

    /**
     * 字符串转成私钥
     * @param priStr
     * @return
     * @throws Exception
     */
    @Throws(Exception::class)
    fun string2PrivateKey(priStr: String?): PrivateKey {
        val keyByte = base642Byte(priStr)
        val pkcs8EncodedKeySpec = PKCS8EncodedKeySpec(keyByte)
        val keyFactory = KeyFactory.getInstance(ALGORITHM)
        return keyFactory.generatePrivate(pkcs8EncodedKeySpec)
    }

    /**
     * 公钥加密
     *
     * @param data
     * @param publicKey
     * @return
     * @throws Exception
     */
    @Throws(Exception::class)
    fun publicEncrypt(data: ByteArray, publicKey: PublicKey?): ByteArray {
        val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val inputLen = data.size
        val out = ByteArrayOutputStream()
        var offSet = 0
        var cache: ByteArray
        var i = 0


        // 对数据分段加密
        while (inputLen - offSet > 0) {
            // A 500-byte input is split into 245, 245 and 10 bytes, giving three 256-byte blocks
            // (768 bytes). Empty data skips the loop and returns an empty array.
            cache = if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK)
            } else {
                cipher.doFinal(data, offSet, inputLen - offSet)
            }
            out.write(cache, 0, cache.size)
            // The offset is recomputed from the block count, so each step starts exactly one full
            // block further on.
            i++
            offSet = i * MAX_ENCRYPT_BLOCK
        }
        val encryptedData = out.toByteArray()
        out.close()
        return encryptedData
    }

    /**
     * 私钥加密
     *
     * @param data
     * @param privateKey
     * @return
     * @throws Exception
     */
    @Throws(Exception::class)
    fun privateEncrypt(data: ByteArray, privateKey: PrivateKey?): ByteArray {
        // The chunking is the same as in publicEncrypt, but with the private key; each block is
        // again 256 bytes.
        val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, privateKey)
        val inputLen = data.size
        val out = ByteArrayOutputStream()
        var offSet = 0
        var cache: ByteArray
        var i = 0

        // 对数据分段加密
        while (inputLen - offSet > 0) {
            cache = if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK)
            } else {
                cipher.doFinal(data, offSet, inputLen - offSet)
            }
            out.write(cache, 0, cache.size)
            i++
            offSet = i * MAX_ENCRYPT_BLOCK
        }
        val encryptedData = out.toByteArray()
        out.close()
        return encryptedData
    }





    /**
     * 私钥解密
     */
    @Throws(Exception::class)
    fun privateDecrypt(content: ByteArray?, privateKey: PrivateKey?): ByteArray {
        val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        // Multi-block output from publicEncrypt is decrypted one 256-byte block at a time.
        val out = ByteArrayOutputStream()
        var offSet = 0
        // Null content throws at the !!. A 768-byte input decrypts as three blocks, and minOf
        // hands any shorter remainder to doFinal as the last piece.
        while (offSet < content!!.size) {
            out.write(cipher.doFinal(content, offSet, minOf(KEYSIZE / 8, content.size - offSet)))
            offSet += KEYSIZE / 8
        }
        return out.toByteArray()
    }

    /**
     * byte[]  转Base64
     * @param bytes
     * @return
     */
    fun byte2Base64(bytes: ByteArray?): String {
        // Base64.DEFAULT wraps lines and ends with a newline; base642Byte decodes with the same
        // flag, which ignores those line breaks.
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    /**
     * 字符串转成byte[]
     * @param base64Key
     * @return
     */
    @Throws(IOException::class)
    fun base642Byte(base64Key: String?): ByteArray {
        return Base64.decode(base64Key, Base64.DEFAULT)
    }

}
