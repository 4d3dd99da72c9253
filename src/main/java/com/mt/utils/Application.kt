/*
 * verifyApk scans the app's split APKs, or the base APK when there are none. It captures the first
 * group of a pattern from each entry name and reports whether any captured value equals one of the
 * device's supported ABIs.
 */
package com.mt.utils

import android.content.Context
import android.os.Build
import com.google.firebase.OooO0O0_2
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

private fun matchApkEntry(regex: Regex, entry: ZipEntry) =
    regex.matchEntire(entry.name)

private fun zipEntrySequence(path: String) =
    ZipFile(path).use { it.entries().toList() }.asSequence()

private fun getFirstGroupValue(result: MatchResult) : String? = result.groups[1]?.value

private fun fileExists(path: String): Boolean = File(path).exists()

fun Context.verifyApk(): Boolean = try {
    val regex = Regex(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
    (applicationInfo.splitSourceDirs ?: arrayOf(applicationInfo.sourceDir)).asSequence()
        .filter(::fileExists)
        .flatMap(::zipEntrySequence)
        .mapNotNull { matchApkEntry(regex, it) }
        .mapNotNull(::getFirstGroupValue)
        .run { Build.SUPPORTED_ABIS.toSet().intersect(toSet()) }.isNotEmpty()
} catch (e: Exception) {
    // Any failure, such as an unreadable archive or a bad pattern, yields false.
    false
}
