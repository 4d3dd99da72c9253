/*
 * A suspending function with an empty body, so calling it does nothing.
 */
package com.mt.base

suspend fun baseActivityDefer(){

}
