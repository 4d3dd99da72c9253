/*
 * The single intent for loading notices; it is a class, so each send is a new instance.
 */
package com.mt.ui.intent

import com.mt.base.IUiIntent

sealed class NoticeIntent : IUiIntent {
    class Notice : NoticeIntent()
}
