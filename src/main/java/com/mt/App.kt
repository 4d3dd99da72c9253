/*
 * Sets up the application process: per-app language handling, dependency injection, key-value
 * storage, toasts and the native core. attachBaseContext runs first, wrapping the base context
 * through AppLanguages.attach and calling Global.init. onCreate then calls initialization, which
 * does the language setup only on its first run. It then registers ApplicationObserver and a
 * locale listener that recreates tracked activities, forces night mode, starts Koin, and
 * initializes MMKV and Toaster before calling initCore. initCore initializes Core, copies asset
 * files into clashDir, and either launches Remote or sends a service-recreated notice, depending
 * on the process.
 */
package com.mt

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.github.kr328.clash.common.Global
import com.github.kr328.clash.common.compat.getCurrentProcessName
import com.github.kr328.clash.common.log.Log
import com.github.kr328.clash.service.util.sendServiceRecreated
import com.hjq.toast.Toaster
import com.mt.data.ENV
import com.mt.di.appModule
import com.mt.remote.Remote
import com.mt.utils.AppHolder
import com.mt.utils.ApplicationObserver
import com.mt.utils.LocaleLists
import com.mt.utils.clashDir
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import java.io.File
import java.util.Locale
import languages.ActivityLanguageCallbacks
import languages.LanguageIdleHandler
import languages.OnLanguageListener
import languages.AppLanguages
import prefs.LanguagePrefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        initialization()

    }

    /**
     * Releases Global, which attachBaseContext initialized.
     */
    fun finalize() {
        Global.destroy()
    }

    private fun initCore() {
        // Initialize core library
        Core.init(this@App)

        // Load application process name
        val processName = getCurrentProcessName(this)

        // Runs before the process check, so the files are prepared in every process that starts.
        extractGeoFiles()
        // Log startup information
        Log.d("Process $processName started")

        // Handle main process or remote service
        if (processName == packageName) {
            Remote.launch()
        } else {
            sendServiceRecreated(this)
        }
    }

    private fun initialization() {
        // AppLanguages.application is set on the first pass, so a later call skips the language
        // setup but still registers everything below.
        if (AppLanguages.application == null) {
            AppLanguages.application =this
            AppHolder.init(this)

            // 注册一个onActivityLifecycleCallbacks
            registerActivityLifecycleCallbacks(ActivityLanguageCallbacks())
            // From Android 13, per-app locales go through LocaleManager. An empty list means
            // follow the system; otherwise the default list is reset and the single saved app
            // language is applied.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                val localeManager = getSystemService(LocaleManager::class.java)
                localeManager?.apply {
                    if (LanguagePrefs.isSystemLanguage(this@App)) {
                        applicationLocales = LocaleList.getEmptyLocaleList()
                    }else{
                        LocaleLists.resetDefault()
                        applicationLocales = LocaleLists.of(arrayOf(AppLanguages.getAppLanguage(this@App)))
                    }
                }
            }
            // The handler is queued on the main looper and runs once the message queue goes idle.
            Looper.myQueue().addIdleHandler(LanguageIdleHandler(this))
        }

        registerActivityLifecycleCallbacks(ApplicationObserver)
        AppLanguages.setOnLanguageListener(object :OnLanguageListener{
            override fun onAppLocaleChange(oldLocale: Locale?, newLocale: Locale?) {
                Log.i("监听到应用切换了语种，旧语种：${oldLocale}${newLocale}")
                // Every activity tracked by ApplicationObserver is recreated so its resources
                // reload in the new app language.
                ApplicationObserver.createdActivities.forEach{ it.recreate() }
            }

            override fun onSystemLocaleChange(oldLocale: Locale?, newLocale: Locale?) {
                val isFollowSystem = LanguagePrefs.isSystemLanguage(this@App)
                Log.i("监听到系统切换了语种，旧语种：${oldLocale}${newLocale}，是否跟随系统：${isFollowSystem}")
                // When the user picked a fixed language, a system change leaves activities
                // untouched.
                if (isFollowSystem)
                // 如果当前设置的语言是跟随系统的，就需要重启所有的 Activity
                    ApplicationObserver.createdActivities.forEach { it.recreate() }
            }

        })
        // 始终使用夜间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
        // MMKV data lives in ENV.APP.MMKV_CACHE_FOLDER, and its logging is turned off.
        MMKV.initialize(this,ENV.APP.MMKV_CACHE_FOLDER, MMKVLogLevel.LevelNone)
        Toaster.init(this)
        initCore()

    }

    private fun extractGeoFiles() {
        clashDir.mkdirs()

        // The time of the last install or update is the cutoff for deciding whether extracted
        // files are stale.
        val lastInstallTime = packageManager.getPackageInfo(packageName, 0).lastUpdateTime

        // Each pair maps a file name inside clashDir to its asset path. The list is empty, so the
        // loop copies nothing.
        val interestingFiles = listOf<Pair<String, String>>(

        )

        interestingFiles.forEach {
            val outFile = File(clashDir, it.first)
            // Example: a file last modified before an app update is deleted here, then recopied
            // below from the new package's assets.
            if (outFile.exists() && outFile.lastModified() < lastInstallTime) {
                outFile.delete()
            }

            // A file that still exists after the check above is kept as is, so fresh files are not
            // copied again.
            if (!outFile.exists()) {
                outFile.outputStream().use { out ->
                    assets.open(it.second).use {
                        it.copyTo(out)
                    }
                }
            }
        }
    }

    override fun attachBaseContext(base: Context?) {
        // The context returned by AppLanguages.attach becomes the base context, so resources
        // resolve in the chosen language from the start.
        val context=AppLanguages.attach(base)
        super.attachBaseContext(context)
        Global.init(this)
    }
}
