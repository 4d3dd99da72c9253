/*
 * Supplies the configuration file name and two working folders: one under the app cache directory
 * and one under the files directory. Each value is rebuilt on every access; no directory is
 * created here.
 */
package com.mt.utils

import android.content.Context
import java.io.File

val clashConfigFilename: String
    get() = com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
val Context.logsDir: File
    get() = cacheDir.resolve(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
val Context.clashDir: File
    get() = filesDir.resolve(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
