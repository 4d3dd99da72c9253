package com.mt.remote

import com.github.kr328.clash.service.ClashManager
import com.github.kr328.clash.service.ProfileManager
import com.github.kr328.clash.service.remote.IClashManager
import com.github.kr328.clash.service.remote.IProfileManager
import com.mt.utils.appContext
import com.mt.utils.clashDir

// The Clash and profile managers the main process talks to, kept in the app's clash dir.
object Remote {
    /**
     * Setters are private, so only launch assigns them.
     */
    lateinit var clash: IClashManager
        private set
    lateinit var profile: IProfileManager
        private set

    /**
     * Must run before clash or profile is read. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    fun launch() {
        val dir = appContext().clashDir
        clash = ClashManager(dir)
        profile = ProfileManager(dir)
    }
}
