// Stands in for Clash for Android's common Store: typed property delegates over a key-value provider.
package com.github.kr328.clash.common.store

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface StoreProvider {
    fun get(key: String): Any?
    fun set(key: String, value: Any)
}

// a value of another type under the key reads as the default
fun SharedPreferences.asStoreProvider() = object : StoreProvider {
    override fun get(key: String) = all[key]

    @Suppress("UNCHECKED_CAST")
    override fun set(key: String, value: Any) = edit().apply {
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Set<*> -> putStringSet(key, value as Set<String>)
            else -> putString(key, value.toString())
        }
    }.apply()
}

class Store(private val provider: StoreProvider) {
    private fun <T> delegate(read: () -> T, write: (T) -> Unit) = object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = read()
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(value)
    }

    fun boolean(key: String, defaultValue: Boolean) =
        delegate({ provider.get(key) as? Boolean ?: defaultValue }, { provider.set(key, it) })

    fun string(key: String, defaultValue: String) =
        delegate({ provider.get(key) as? String ?: defaultValue }, { provider.set(key, it) })

    @Suppress("UNCHECKED_CAST")
    fun stringSet(key: String, defaultValue: Set<String>) =
        delegate({ provider.get(key) as? Set<String> ?: defaultValue }, { provider.set(key, it) })

    fun <T : Enum<T>> enum(key: String, defaultValue: T, values: Array<T>) =
        delegate({ values.find { it.name == provider.get(key) } ?: defaultValue }, { provider.set(key, it.name) })
}
