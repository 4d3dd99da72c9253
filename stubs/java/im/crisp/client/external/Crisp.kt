// Stands in for the Crisp chat SDK (a chat service): keeps what the app sets, in memory; talks to no one.
package im.crisp.client.external

import android.content.Context

object Crisp {
    var websiteId: String? = null
        private set
    var tokenId: String? = null
        private set
    var email: String? = null
        private set
    var nickname: String? = null
        private set
    val sessionData = mutableMapOf<String, String>()

    fun configure(context: Context, websiteId: String) {
        this.websiteId = websiteId
    }

    fun setTokenID(context: Context, tokenId: String?) {
        this.tokenId = tokenId
    }

    fun setUserEmail(email: String) {
        this.email = email
    }

    fun setUserNickname(name: String) {
        nickname = name
    }

    fun setSessionString(key: String, value: String) {
        sessionData[key] = value
    }

    /** Forgets the session: token, user and session data. */
    fun resetChatSession(context: Context) {
        tokenId = null
        email = null
        nickname = null
        sessionData.clear()
    }
}
