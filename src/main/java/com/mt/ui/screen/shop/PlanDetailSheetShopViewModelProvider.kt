/*
 * Builds a deferred factory that resolves ShopViewModel through Koin on behalf of a fragment.
 */
package com.mt.ui.screen.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.mt.ui.vm.ShopViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Nothing resolves until the returned lambda runs. Each call then takes the store from
 * ownerProducer and uses the caller's extras, falling back to the fragment's default creation
 * extras. It resolves within the fragment's Koin scope using the given qualifier and parameters.
 */
@OptIn(KoinInternalApi::class)
fun PlanDetailSheetShopViewModelProvider(
    fragment: Fragment,
    qualifier: Qualifier?,
    ownerProducer: () -> ViewModelStoreOwner,
    extrasProducer: (() -> CreationExtras)?,
    parameters: (() -> ParametersHolder)?,
): () -> ShopViewModel = {
    resolveViewModel(
        ShopViewModel::class,
        ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters,
    )
}
