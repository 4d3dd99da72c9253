package com.mt.base

// Runs the superclass finish of BaseActivity, not its overridden finish
suspend fun baseActivityFinish(
    superFinish: () -> Unit,
){
    superFinish()
}
