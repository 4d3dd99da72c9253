// Stands in for MultiLanguages (app language switching): applies the saved locale to the app and its activities.
package languages

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.LocaleList
import android.os.MessageQueue
import prefs.LanguagePrefs
import java.util.Locale

interface OnLanguageListener {
    fun onAppLocaleChange(oldLocale: Locale?, newLocale: Locale?)
    fun onSystemLocaleChange(oldLocale: Locale?, newLocale: Locale?)
}

object AppLanguages {
    var application: Application? = null
    var listener: OnLanguageListener? = null
        private set

    fun setOnLanguageListener(listener: OnLanguageListener?) {
        this.listener = listener
    }

    fun getSystemLanguage(): Locale = Resources.getSystem().configuration.locales[0]

    /** The chosen language, or the system's when none is chosen. */
    fun getAppLanguage(context: Context): Locale = LanguagePrefs.getAppLanguage(context) ?: getSystemLanguage()

    /** Wraps [context] in a configuration carrying the app language, when one is chosen. */
    fun attach(context: Context?): Context? {
        if (context == null || LanguagePrefs.isSystemLanguage(context)) return context
        return context.createConfigurationContext(withLocale(context.resources.configuration, getAppLanguage(context)))
    }

    /** Sets the app language ([locale] null: follow the system), applies it and tells the listener. */
    fun setAppLanguage(context: Context, locale: Locale?) {
        val old = getAppLanguage(context)
        LanguagePrefs.setAppLanguage(context, locale)
        val new = getAppLanguage(context)
        updateResources(application ?: context.applicationContext)
        updateResources(context)
        if (old != new) listener?.onAppLocaleChange(old, new)
    }

    /** Puts the app language into [context]'s resources. */
    @Suppress("DEPRECATION")
    fun updateResources(context: Context) {
        val locale = getAppLanguage(context)
        Locale.setDefault(locale)
        context.resources.updateConfiguration(withLocale(context.resources.configuration, locale), context.resources.displayMetrics)
    }

    private fun withLocale(base: Configuration, locale: Locale) = Configuration(base).apply { setLocales(LocaleList(locale)) }
}

/** Applies the app language to each activity as it is created. */
class ActivityLanguageCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) = AppLanguages.updateResources(activity)
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/** Notices, when the main thread goes idle, that the system language changed: re-applies the app language and tells the listener. */
class LanguageIdleHandler(private val context: Context) : MessageQueue.IdleHandler {
    private var systemLocale = AppLanguages.getSystemLanguage()

    override fun queueIdle(): Boolean {
        val now = AppLanguages.getSystemLanguage()
        if (now != systemLocale) {
            val old = systemLocale
            systemLocale = now
            AppLanguages.updateResources(context)
            AppLanguages.listener?.onSystemLocaleChange(old, now)
        }
        return true
    }
}
