package com.mt.ui.intent

import android.widget.CompoundButton
import com.mt.base.IUiIntent
import com.mt.domain.request.ChangePwdRequest
import com.mt.domain.request.UserUpdateRequest

sealed class UserIntent : IUiIntent{

    class Info : UserIntent()
    class Stat : UserIntent()
    class TrafficLog : UserIntent()
    class GetSubscribe(val isStartNow:Boolean = false) : UserIntent()
    class UserUpdate(val cb: CompoundButton, val oldChecked: Boolean, val request: UserUpdateRequest) : UserIntent()
    class ChangePwd(val request: ChangePwdRequest) : UserIntent()

}
