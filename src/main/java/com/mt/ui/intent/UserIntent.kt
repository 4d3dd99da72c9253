/*
 * Defines the user actions a screen can send as IUiIntent values; UserUpdate also carries a
 * checkbox id and its previous checked state with the update request.
 */
package com.mt.ui.intent

import androidx.annotation.IdRes
import com.mt.base.IUiIntent
import com.mt.domain.request.ChangePwdRequest
import com.mt.domain.request.UserUpdateRequest

sealed class UserIntent : IUiIntent{

    class Info : UserIntent()
    class Stat : UserIntent()
    class TrafficLog : UserIntent()
    class GetSubscribe(val isStartNow:Boolean = false) : UserIntent()
    class UserUpdate(@IdRes val cbId: Int, val oldChecked: Boolean, val request: UserUpdateRequest) : UserIntent()
    class ChangePwd(val request: ChangePwdRequest) : UserIntent()

}
