// Stands in for Tencent MMKV (native key-value store): one properties file per instance in the folder given to initialize.
package com.tencent.mmkv

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.io.File
import java.util.Properties

enum class MMKVLogLevel { LevelNone }

/**
 * Each value is kept as its type letter and text (s: string, b: boolean, p: the parcelable's class and its marshalled
 * parcel in Base64); a value stored with another type or class reads as absent.
 */
class MMKV private constructor(private val name: String) {
    /** In the folder of the latest initialize: a new process (a new app) starts from its own files. */
    private val file get() = File(checkNotNull(rootDir) { "MMKV not initialized" }, name)


    companion object {
        private var rootDir: String? = null

        // Returns nothing here and ignores the context and the log level, whereas MMKV's
        // initialize returns the root folder.
        fun initialize(context: Context, rootDir: String, logLevel: MMKVLogLevel) {
            this.rootDir = rootDir
        }

        // This stub succeeds before initialize and fails only on the first read or write; MMKV's
        // defaultMMKV throws at once.
        fun defaultMMKV() = MMKV("mmkv.default")
    }

    private fun load() = Properties().also { p -> if (file.exists()) file.inputStream().use { p.load(it) } }

    private fun save(p: Properties) = file.run { parentFile?.mkdirs(); outputStream().use { p.store(it, null) } }

    private fun put(key: String, type: Char, text: String): Boolean = synchronized(MMKV::class.java) {
        save(load().apply { setProperty(key, "$type$text") }); true
    }

    /** The stored text under [key] if it was stored with [type]. */
    private fun get(key: String, type: Char): String? = synchronized(MMKV::class.java) {
        load().getProperty(key)?.takeIf { it.startsWith(type) }?.substring(1)
    }

    fun encode(key: String, value: String): Boolean = put(key, 's', value)

    fun encode(key: String, value: Boolean): Boolean = put(key, 'b', value.toString())

    fun encode(key: String, value: Parcelable): Boolean {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return put(key, 'p', value.javaClass.name + " " + Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        } finally {
            parcel.recycle()
        }
    }

    fun decodeString(key: String, defaultValue: String? = null): String? = get(key, 's') ?: defaultValue

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = get(key, 'b')?.toBoolean() ?: defaultValue

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val (type, text) = get(key, 'p')?.split(' ', limit = 2) ?: return null
        if (type != tClass.name) return null
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun remove(key: String) = synchronized(MMKV::class.java) { save(load().apply { remove(key) }) }
}
