/*
 * Registers the two repositories as shared singletons and the view models as factories that build
 * a new instance per request, then groups both modules into one list so they load together.
 */
package com.mt.di

import com.mt.domain.repository.ApiRepository
import com.mt.domain.repository.ControlRepository
import com.mt.ui.vm.BootViewModel
import com.mt.ui.vm.ConfigViewModel
import com.mt.ui.vm.InviteViewModel
import com.mt.ui.vm.NoticeViewModel
import com.mt.ui.vm.OrderViewModel
import com.mt.ui.vm.ShopViewModel
import com.mt.ui.vm.SignViewModel
import com.mt.ui.vm.TicketViewModel
import com.mt.ui.vm.UserViewModel
import org.koin.dsl.module

/**
 * Each view model's get() calls resolve to these single instances by type.
 */
val repModule = module { single { ControlRepository() }; single { ApiRepository() } }

val vmModule = module {
    // Each get() is matched by constructor parameter type; a type with no definition fails at
    // injection.
    factory { BootViewModel(get(), get()) }; factory { ConfigViewModel(get()) }; factory { SignViewModel(get()) }
    factory { UserViewModel(get()) }; factory { NoticeViewModel(get()) }; factory { ShopViewModel(get()) }
    factory { OrderViewModel(get()) }; factory { TicketViewModel(get()) }; factory { InviteViewModel(get()) }
}

val appModule = listOf(repModule, vmModule)
