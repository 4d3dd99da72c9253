/*
 * Wraps the Crisp chat SDK so each call is skipped when no Crisp id is configured. The id is read
 * once and cached, setTokenID ties the chat to the user's email and app name, and setUserData
 * pushes account figures as session strings.
 */
package com.mt.utils

import android.content.Context
import com.mt.R
import com.mt.data.local.ConfigHelper
import im.crisp.client.external.Crisp

object CrispHelper {
    /**
     * Falls back to an empty string when mtConfig or its crispId is null; lazy caches that first
     * result, so a config loaded later never enables this helper.
     */
    private val crispId by lazy {
        ConfigHelper.mtConfig?.crispId ?: ""
    }

    fun configure() {
        if (crispId.isEmpty()) {
            return
        }
        Crisp.configure(appContext(), crispId)
    }

    fun resetChatSession() {
        if (crispId.isEmpty()) {
            return
        }
        Crisp.resetChatSession(appContext())
    }

    /**
     * The email serves as both token id and user email; the nickname is apk-floatkite- plus the
     * email's part before the OooOOO0 delimiter, or the whole email if that delimiter is absent.
     */
    fun setTokenID(context: Context, email: String) {
        if (crispId.isEmpty()) {
            return
        }
        Crisp.setTokenID(context, email)
        Crisp.setUserEmail(email)
        Crisp.setUserNickname(
            "apk-floatkite-" + email.substringBefore(
                com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
            )
        )
        // Tags the session with the app_name string resource under a key from OooOOO0.
        Crisp.setSessionString(
            com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()),
            getString(R.string.app_name)
        )

        Crisp.setSessionString(
            com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()),
            com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf())
        )
    }

    /**
     * Every argument is optional and only non-null ones are sent, so passing just balance sends a
     * single session string.
     */
    fun setUserData(
        planName: String? = null, expireTime: String? = null,
        usedTraffic: String? = null, allTraffic: String? = null,
        balance: String? = null, commissionBalance: String? = null
    ) {
        if (crispId.isEmpty()) {
            return
        }
        planName?.let {
            Crisp.setSessionString(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), it)
        }
        expireTime?.let {
            Crisp.setSessionString(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), it)
        }
        usedTraffic?.let {
            Crisp.setSessionString(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), it)
        }
        allTraffic?.let {
            Crisp.setSessionString(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), it)
        }
        balance?.let {
            Crisp.setSessionString(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), it)
        }
        commissionBalance?.let {
            Crisp.setSessionString(com.google.firebase.OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()), it)
        }
    }
}
