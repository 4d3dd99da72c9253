/*
 * These are classes, not objects, so every sent intent is a distinct instance.
 */
package com.mt.ui.intent

import com.mt.base.IUiIntent

sealed class BootIntent : IUiIntent {
    class Control : BootIntent()
    class MtConfig : BootIntent()
}
