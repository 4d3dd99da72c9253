/*
 * SAX handler that turns matching XML elements into Android Path objects and stores them in paths,
 * keyed by one looked-up attribute or, when that is absent, a second one. startElement passes the
 * data attribute to parsePathData, which tokenizes it and replays move, line, cubic and close
 * commands while tracking the current point. parseFloat converts each number token. endElement
 * clears the per-element fields, and paths is filled only as a parser drives these callbacks.
 */
package com.mt.ui.components

import android.graphics.Path
import com.google.firebase.OooO0O0_2
import java.util.Locale
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

internal class RobustSvgHandler : DefaultHandler() {
    /**
     * Read by callers once parsing ends; a later element with the same key replaces the earlier
     * Path.
     */
    val paths = mutableMapOf<String, Path>()
    private var currentId: String? = null
    private var currentClass: String? = null
    private var currentPath: Path? = null

    /**
     * Only a lowercased qName equal to the looked-up name is handled, so a null qName matches
     * nothing.
     */
    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        when (qName?.lowercase(Locale.US)) {
            OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()) -> {
                currentPath = Path()
                currentId = attributes?.getValue(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
                currentClass = attributes?.getValue(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
                val key = currentId ?: currentClass

                // Nothing is stored without the data attribute or when neither key attribute is
                // present, and if parsing throws, the exception is swallowed and no entry is
                // written.
                attributes?.getValue(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))?.let { data ->
                    try {
                        parsePathData(data, currentPath!!)
                        key?.let { paths[it] = currentPath!! }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        // The case-insensitive compare mirrors the lowercasing in startElement.
        if (qName.equals(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), ignoreCase = true)) {
            currentPath = null
            currentId = null
            currentClass = null
        }
    }

    private fun parsePathData(data: String, path: Path) {
        // Five regex replacements normalize the string, then it is split on a space and a second
        // delimiter, and blank pieces are dropped so repeated separators add no empty tokens.
        val commands = data
            .replace(Regex(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())), OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            .replace(Regex(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())), " ")
            .replace(Regex(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())), OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            .replace(Regex(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())), OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            .replace(Regex(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())), OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            .trim()
            .split(" ", OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
            .filter { it.isNotBlank() }

        var currentX = 0f
        var currentY = 0f
        var startX = 0f
        var startY = 0f
        // A blank start sends numbers that come before any command letter to the else branch,
        // where they are drawn as lines.
        var cmd = ' '
        var isRelative = false

        var i = 0
        while (i < commands.size) {
            val token = commands[i]
            // A lone letter only switches the command, and lowercase marks relative coordinates,
            // so m and M share one branch.
            if (token.length == 1 && token[0].isLetter()) {
                isRelative = token[0].isLowerCase()
                cmd = token[0].uppercaseChar()
                i++
                continue
            }

            when (cmd) {
                'M' -> {
                    // Fewer than two tokens left ends the whole parse, while a pair that fails to
                    // parse is consumed and skipped.
                    if (i + 1 >= commands.size) return
                    val x = parseFloat(commands[i])
                    val y = parseFloat(commands[i + 1])
                    i += 2
                    if (x == null || y == null) continue
                    if (isRelative) path.rMoveTo(x, y).also { currentX += x; currentY += y }
                    else path.moveTo(x, y).also { currentX = x; currentY = y }
                    startX = currentX; startY = currentY
                    // Later pairs become lines, e.g. "M 1 2 3 4" gives moveTo(1,2) then
                    // lineTo(3,4).
                    cmd = 'L'
                }
                'L' -> {
                    if (i + 1 >= commands.size) return
                    val x = parseFloat(commands[i])
                    val y = parseFloat(commands[i + 1])
                    i += 2
                    if (x == null || y == null) continue
                    if (isRelative) path.rLineTo(x, y).also { currentX += x; currentY += y }
                    else path.lineTo(x, y).also { currentX = x; currentY = y }
                }
                'V' -> {
                    if (i >= commands.size) return
                    val v = parseFloat(commands[i++]) ?: continue
                    // Absolute V keeps the tracked x, so after "M 5 5", "V 9" draws lineTo(5,9).
                    if (isRelative) path.rLineTo(0f, v).also { currentY += v }
                    else path.lineTo(currentX, v).also { currentY = v }
                }
                'H' -> {
                    if (i >= commands.size) return
                    val v = parseFloat(commands[i++]) ?: continue
                    if (isRelative) path.rLineTo(v, 0f).also { currentX += v }
                    else path.lineTo(v, currentY).also { currentX = v }
                }
                'C' -> {
                    // Needs six tokens left. A bad token drops this curve, and the tokens after it
                    // are read again as the start of the next one.
                    if (i + 5 >= commands.size) return
                    val x1 = parseFloat(commands[i++]) ?: continue
                    val y1 = parseFloat(commands[i++]) ?: continue
                    val x2 = parseFloat(commands[i++]) ?: continue
                    val y2 = parseFloat(commands[i++]) ?: continue
                    val x  = parseFloat(commands[i++]) ?: continue
                    val y  = parseFloat(commands[i++]) ?: continue
                    if (isRelative) path.rCubicTo(x1, y1, x2, y2, x, y).also {
                        currentX += x; currentY += y
                    }
                    else path.cubicTo(x1, y1, x2, y2, x, y).also {
                        currentX = x; currentY = y
                    }
                }
                'Z' -> {
                    // Restores the point saved at the last moveto, and each numeric token that
                    // follows while Z is current closes again and is consumed.
                    path.close()
                    currentX = startX; currentY = startY
                    i++
                }
                else -> {
                    // Any other command reads its values as pairs of line coordinates
                    if (i + 1 >= commands.size) return
                    val x = parseFloat(commands[i])
                    val y = parseFloat(commands[i + 1])
                    i += 2
                    if (x == null || y == null) continue
                    if (isRelative) path.rLineTo(x, y).also { currentX += x; currentY += y }
                    else path.lineTo(x, y).also { currentX = x; currentY = y }
                }
            }
        }
    }

    /**
     * Empty or unparsable tokens give null, so callers can skip them.
     */
    private fun parseFloat(value: String): Float? {
        if (value.isEmpty()) return null
        return try {
            when {
                // A token starting with the first looked-up prefix gets "0" prepended, and one
                // starting with the second has its first character replaced by "-0".
                value.startsWith(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())) -> ("0" + value).toFloat()
                value.startsWith(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())) -> ("-0" + value.substring(1)).toFloat()
                else -> value.toFloat()
            }
        } catch (e: NumberFormatException) {
            null
        }
    }
}
