package com.mt.utils

/** The flag image of a country code, from the app's assets (none are bundled: a missing flag shows the unknown one). */
fun String.icon() = "file:///android_asset/flags/${lowercase()}.svg"
