/*
 * Mutable row state for one proxy; delay starts at -1 and checked at false.
 */
package com.mt.domain.model

import com.github.kr328.clash.core.model.Proxy

class ProxyModel {
    var sourceName: String? = null
    var name: String? = null
    var type: Proxy.Type? = null
    var delay: Int = -1
    var checked: Boolean = false
}
