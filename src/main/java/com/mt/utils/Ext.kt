/*
 * Kotlin extension helpers for an Android app, covering text checks, number and traffic
 * formatting, view visibility, clipboard, browser, popup menus and a coroutine countdown. Most
 * helpers reach resources through appContext(), which asks the global Koin container for a
 * Context, so Koin must be started before any of them run. The formatting helpers build on
 * Double.format. Several literals come from OooO0O0_2.OooOOO0 and are used as they are.
 */
package com.mt.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import coil.ImageLoader
import coil.decode.SvgDecoder
import com.google.firebase.OooO0O0_2
import com.mt.R
import com.mt.data.local.ConfigHelper
import com.mt.databinding.ViewEmptyBinding
import com.mt.domain.bean.SubBean
import java.text.NumberFormat
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext

/**
 * True only when both strings from OooO0O0_2.OooOOO0 appear somewhere in the text; their order and
 * position are not checked.
 */
fun String.isEmail()= contains(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())) && contains(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))

/**
 * Builds a new ImageLoader with SVG decoding on every call, so callers that reuse it should keep
 * the result.
 */
fun Context.svgLoader() = ImageLoader.Builder(this).components {
    add(SvgDecoder.Factory())
}.build()

/**
 * A null receiver gives null. Otherwise the text is cut before the first occurrence of the marker,
 * or returned whole when the marker is absent.
 */
fun String?.getBeforeAtSymbol(): String? {
    if (this == null) return null
    return if (contains(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))) {
        substringBefore(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
    } else {
        this
    }
}

/**
 * Null arguments leave the NumberFormat defaults in place, and grouping is turned off. The default
 * locale's decimal separator still applies.
 */
fun Double.format(
    intMin: Int? = null,
    intMax: Int? = null,
    decMin: Int? = null,
    decMax: Int? = null
): String = NumberFormat.getNumberInstance().apply {
    intMin?.let { minimumIntegerDigits = it }
    intMax?.let { maximumIntegerDigits = it }
    decMin?.let { minimumFractionDigits = it }
    decMax?.let { maximumFractionDigits = it }
    isGroupingUsed = false
}.format(this)


/**
 * Picks the largest 1024-based unit not above the absolute value, divides by it and keeps at most
 * two decimals. For example, 1572864.0 is at least MB, so it becomes 1.5. The sign survives, and
 * no unit suffix is added.
 */
fun Double.flowAutoShow(): String {
    val KB = 1024L
    val MB = KB * KB
    val GB = MB * KB
    val TB = GB * KB
    val PB = TB * KB
    val absV = abs(this)
    val decimal = 2
    return when {
        absV >= PB -> (this / PB).format(null, null, null, decimal)
        absV >= TB -> (this / TB).format(null, null, null, decimal)
        absV >= GB -> (this / GB).format(null, null, null, decimal)
        absV >= MB -> (this / MB).format(null, null, null, decimal)
        absV >= KB -> (this / KB).format(null, null, null, decimal)
        else -> this.format(null, null, null, decimal)
    }
}

/**
 * toMediaTypeOrNull yields null if the string does not parse, and the body is then built without a
 * media type.
 */
val Any.asRequestBody: RequestBody get() =
    toJson().toRequestBody(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()).toMediaTypeOrNull())

fun getDisplayMetrics() = appContext().resources.displayMetrics

/**
 * Adding 0.5 before truncation rounds positive results to the nearest pixel: at density 2.75,
 * 10.dp gives 27.5 + 0.5 = 28.
 */
val Int.dp: Int
    get() = (this * getDisplayMetrics().density + 0.5f).toInt()

fun View.visible() = apply {
    visibility = View.VISIBLE
}

fun View.gone() = apply {
    visibility = View.GONE
}

fun View.invisible() = apply {
    visibility = View.INVISIBLE
}

/**
 * The view is inflated without a parent. A blank msg makes the message invisible, so it keeps its
 * space and gets no click listener.
 */
fun Context.inflateStateView(@RawRes lottieRaw: Int, msg: String = "", click: () -> Unit = {}): View {
    val binding = ViewEmptyBinding.inflate(LayoutInflater.from(this))
    binding.lottieView.setAnimation(lottieRaw)
    if (msg.isBlank())
        binding.messageView.invisible()
    else binding.messageView.run {
        visible()
        text = msg
        setOnClickListener { click() }
    }
    return binding.root
}

/**
 * A null or empty receiver shows an error toast and returns. Any exception while copying also ends
 * in an error toast.
 */
fun String?.copyToClipboard() {
    if (isNullOrEmpty()) {
        OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()).toastError()
        return
    }
    try {
        // Looks up the service by name first, then by class.
        val clipboard =
            (appContext().getSystemService(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()))
                ?: appContext().getSystemService(ClipboardManager::class.java)) as ClipboardManager
        val clip = ClipData.newPlainText(this, this)
        clipboard.setPrimaryClip(clip)
        OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()).toastSuccess()
    } catch (e: Exception) {
        OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()).toastError()
    }
}

/**
 * A null or blank url returns silently. A failed start, such as no matching activity, is only
 * printed.
 */
fun Context.openInBrowser(url: String?) {
    val link = url?.takeIf { it.isNotBlank() } ?: return
    val uri = link.toUri()
    try {
        startActivity(Intent(OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), uri).apply {
            // The flag lets this start from a non-Activity context such as the application
            // context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Each URLSpan gets a second span over the same range that turns off the underline and sets the
 * colour. The original spans stay in place, and the rebuilt text is assigned back at the end.
 */
fun TextView.removeLinksUnderline() {
    val spannable = SpannableString(text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val url = span.url
        val newSpan = object : URLSpan(url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = R.color.active_blue.getColor()
            }
        }
        spannable.setSpan(
            newSpan,
            spannable.getSpanStart(span),
            spannable.getSpanEnd(span),
            0
        )
    }
    text = spannable

}


/**
 * Each item's list index is used as both its menu id and its order, which lets the click handler
 * map an id straight back to the list.
 */
fun View.showDynamicPopup(items: List<Pair<String, () -> Unit>>) {
    val wrapper = ContextThemeWrapper(
        context,
        R.style.CustomPopupMenu
    )
    PopupMenu(wrapper, this).apply {
        items.forEachIndexed { index, data ->
            menu.add(
                Menu.NONE,
                index,
                index,
                data.first
            )
        }
        setOnMenuItemClickListener {
            onDynamicPopupItemClick(items, it)
        }
        show()
    }

}

private fun onDynamicPopupItemClick(
    items: List<Pair<String, () -> Unit>>,
    item: MenuItem
): Boolean {
    // Relies on itemId being the list index set in showDynamicPopup. Returning true marks the
    // click as handled.
    items[item.itemId].second()
    return true
}

/*
* 扩展函数 (Int)
* startCountdownCoroutines
* onFinish: 结束如何处理？
* onStart: 开始如何处理？
* onTick: 每秒如何处理？
* flowOn: Dispatchers.Default
* me: Int
* return: Job
* */
fun Int.startCountdownCoroutines(
    scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    onTick: (Int) -> Unit = {},
    onStart: () -> Unit = {},
    onFinish: () -> Unit = {}
): Job {
    // Values are emitted on Dispatchers.Default, while the callbacks run in scope, which is Main
    // by default. Cancelling the returned Job stops the countdown.
    return flow<Int> {
        var n = this@startCountdownCoroutines
        while (n >= 0) {
            emit(n)
            // There is no wait after 0, so a receiver of 3 emits 3, 2, 1, 0 over about three
            // seconds. A negative receiver still triggers onStart but emits nothing, so onFinish
            // never runs.
            if (n > 0) delay(1000L)
            n--
        }
    }.flowOn(Dispatchers.Default).onStart {
        onStart()
    }.onEach { second ->
        onTick(second)
        if (second == 0) onFinish()
    }.launchIn(scope)
}

/**
 * GlobalContext.get() throws if Koin has not been started.
 */
fun appContext() = GlobalContext.get().get<Context>()

fun getString(resId: Int) = appContext().resources.getString(resId)

fun Int.getColor() =
    ContextCompat.getColor(appContext(), this)

fun Long?.matchTrafficUnlimited(): String {
    val trafficUnlimited = ConfigHelper.mtConfig?.trafficUnlimited
    // When both the receiver and the configured value are null, they compare equal and the
    // unlimited text is returned.
    return if (this == trafficUnlimited?.value)
        trafficUnlimited?.text ?: appContext().getString(R.string.unlimited)
    else this.toString()
}

/** Used and total traffic of [bean] in GB of 2^30 bytes, as the panel counts; an unlimited total reads as such. */
fun Context.trafficShow(bean: SubBean): Pair<String, String> {
    // Shifting by 30 gives whole GB with the fraction dropped: 5368709120 becomes 5. Used traffic
    // divides by 1073741824.0 instead, so 1610612736 shows as 1.5. Only a plain number gets the
    // traffic_gb wrapper; the unlimited text is shown as it is.
    val total = (bean.transfer_enable ?: 0) shr 30
    return getString(R.string.traffic_gb, (((bean.u ?: 0) + (bean.d ?: 0)) / 1073741824.0).format(decMax = 2)) to
        total.matchTrafficUnlimited().let { if (it == "$total") getString(R.string.traffic_gb, it) else it }
}

/**
 * Treats the value as cents with exactly two decimals: 1999 becomes 19.99 and 500 becomes 5.00.
 * Null falls back to the OooO0O0_2 string.
 */
fun Int?.toPriceShow(): String {
    return this?.toDouble()
        ?.div(100)
        ?.format(null, null, decMin = 2, decMax = 2)?: OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
}
