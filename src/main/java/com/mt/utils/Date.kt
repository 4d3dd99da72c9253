/*
 * Turns epoch-millisecond timestamps into display text and supplies the date tests this needs.
 * formatQQTime picks one output by checking, in order, same year, same day, yesterday and same
 * week, and falls back to a full date pattern otherwise. Each "same period" test formats both
 * dates with one pattern and compares the strings. A fresh Calendar or SimpleDateFormat is built
 * on every call, so no state is shared between calls.
 */
package com.mt.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

const val MINUTE_OF_MILLISECOND: Long = 1000 * 60
const val HOUR_OF_MILLISECOND: Long = MINUTE_OF_MILLISECOND * 60
const val DAY_OF_MILLISECOND: Long = HOUR_OF_MILLISECOND * 24
/**
 * A month is fixed at 30 days: 30 × 86,400,000 = 2,592,000,000 ms, which fits in a Long.
 */
const val MONTH_OF_MILLISECOND: Long = DAY_OF_MILLISECOND * 30
/**
 * The receiver is epoch milliseconds, which SimpleDateFormat accepts as a Number. The pattern is
 * applied in the device's default locale.
 */
fun Long.format(format: String):String{
    return SimpleDateFormat(format, Locale.getDefault())
        .format(this)
}

/**
 * The branch order matters: yesterday and same-week are only tried after same-day fails, so today
 * never shows a weekday label.
 */
fun Long.formatQQTime():String {
    val calendar = Calendar.getInstance()
    calendar.setTimeInMillis(this)
    return (if (calendar.time.isSameYear()) {
        val nowFormat = SimpleDateFormat(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), Locale.CHINA)
        if (calendar.time.isSameDay()) {
            "${
                calendar.time.run {
                    val ago = this@formatQQTime.minutesAgo()
                    if (ago < 60) {
                        if (ago <= 1) {
                            com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                        } else {
                            "$ago"
                        }
                    } else {
                        nowFormat.format(calendar.time)
                    }
                }
            }"
        } else {
            // Moving the date forward one day and testing it against today identifies yesterday.
            // For example, 9 March + 1 day = 10 March, which matches a current date of 10 March.
            if (calendar.time.isYesterday()) {
                nowFormat.format(calendar.time)
            } else {
                if (calendar.time.isSameWeek()) {
                    var week: String? = null
                    // This reads the weekday of the timestamp, not of today. The seven checks map
                    // Calendar's values 1–7 to labels, and the label is shown before the time.
                    val currentDay = calendar.get(Calendar.DAY_OF_WEEK)
                    if (currentDay == Calendar.MONDAY) {
                        week = com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                    }

                    if (currentDay == Calendar.TUESDAY) {
                        week = com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                    }
                    if (currentDay == Calendar.WEDNESDAY) {
                        week = com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                    }
                    if (currentDay == Calendar.THURSDAY) {
                        week = com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                    }
                    if (currentDay == Calendar.FRIDAY) {
                        week = com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                    }
                    if (currentDay == Calendar.SATURDAY) {
                        week = com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                    }
                    if (currentDay == Calendar.SUNDAY) {
                        week = com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
                    }
                    "$week ${nowFormat.format(calendar.time)}"
                } else {
                    SimpleDateFormat(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), Locale.CHINA)
                        .format(calendar.time)
                }
            }
        }
    } else {
        SimpleDateFormat(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), Locale.CHINA)
            .format(calendar.time)
    })
}

/**
 * Compares this date with the current moment under the pattern returned by the call.
 */
private fun Date.isSameDay(): Boolean {
    return isEqualsDate(Date(), com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
}

private fun Date.isYesterday(): Boolean {
    return this.getNextDay(1).isSameDay()
}

/**
 * Week numbers repeat every year, so the year is checked first. WEEK_OF_YEAR for now is read
 * before setTime replaces the calendar's time.
 */
private fun Date.isSameWeek(): Boolean {
    if (this.isSameYear()) {
        val calendar = Calendar.getInstance()
        val currentWeek = calendar.get(Calendar.WEEK_OF_YEAR)
        calendar.setTime(this)
        return calendar.get(Calendar.WEEK_OF_YEAR) == currentWeek
    }
    return false
}

private fun Date.isSameYear(): Boolean {
    return isEqualsDate(Date(), com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
}

/**
 * Both dates go through the same pattern and default locale, so equal strings mean the dates agree
 * on every field the pattern shows.
 */
private fun Date.isEqualsDate(date: Date, format: String): Boolean {
    return (SimpleDateFormat(format, Locale.getDefault()).format(this)
            == SimpleDateFormat(format, Locale.getDefault()).format(date))
}

private fun Date.getNextDay(numOfDay: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Calendar.add carries into the next month, so 31 January + 1 becomes 1 February.
    calendar.add(Calendar.DAY_OF_MONTH, numOfDay)
    return calendar.time
}

private fun Long.minutesAgo():Int{
    // Integer division truncates, so 119,999 ms ago gives 1 minute.
    return ((System.currentTimeMillis() - this) / MINUTE_OF_MILLISECOND).toInt()
}
