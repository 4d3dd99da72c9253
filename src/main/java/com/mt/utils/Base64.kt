/*
 * Extension wrappers over android.util.Base64 and the java.net URL coders, so callers can convert
 * between String and ByteArray forms inline. Text is read and written as UTF-8, and every Base64
 * helper passes its flag straight through, defaulting to Base64.DEFAULT.
 */
package com.mt.utils

import android.util.Base64
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * 使用Base64解码为String。
 *
 * @param flag 默认为0。
 */
fun String.base64DecodeToString(flag: Int = Base64.DEFAULT): String =
    Base64.decode(this, flag).toString(Charsets.UTF_8)

/**
 * 使用Base64解码为Bytes。
 *
 * @param flag 默认为0。
 */
fun String.base64Decode(flag: Int = Base64.DEFAULT): ByteArray =
    Base64.decode(this, flag)

/**
 * 使用Base64编码为Bytes。
 *
 * @param flag 默认为0。
 */
fun ByteArray.base64Encode(flag: Int = Base64.DEFAULT): ByteArray {
    return Base64.encode(this, flag)
}

/**
 * 使用Base64编码为String。
 *
 * @param flag 默认为0。
 */
fun ByteArray.base64EncodeToString(flag: Int = Base64.DEFAULT): String {
    return Base64.encodeToString(this, flag)
}

/**
 * 使用Base64解码为Bytes。
 *
 * @param flag 默认为0。
 */
fun ByteArray.base64Decode(flag: Int = Base64.DEFAULT): ByteArray {
    return Base64.decode(this, flag)
}


/**
 * 使用Base64编码为String。
 *
 * @param flag 默认为0。
 */
fun String.base64Encode2String(flag: Int = Base64.DEFAULT): String {
    // Encodes the string's UTF-8 bytes, so the result round-trips through base64DecodeToString
    // when both use the same flag.
    return Base64.encodeToString(this.toByteArray(Charsets.UTF_8), flag)
}

/**
 * Gives the same result as base64EncodeToString; both forward to Base64.encodeToString.
 */
fun ByteArray.base64Encode2String(flag: Int = Base64.DEFAULT): String {
    return Base64.encodeToString(this, flag)
}

/**
 * enc names a charset; an unknown name makes URLEncoder throw UnsupportedEncodingException.
 */
fun String.urlEncode(enc: String): String = URLEncoder.encode(this, enc)

fun String.urlDecode(enc: String): String = URLDecoder.decode(this, enc)
