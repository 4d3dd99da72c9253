// Stands in for Clash for Android's common Global: holds the application for the Clash libraries.
package com.github.kr328.clash.common

import android.app.Application

object Global {
    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }

    // nothing is held beyond the application reference, which stays valid for the process
    fun destroy() {}
}
