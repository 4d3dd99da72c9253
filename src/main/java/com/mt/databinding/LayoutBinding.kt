package com.mt.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * What the binding compiler generates for every layout, once: the root tag, the dirty flag and the rebinding.
 * Each layout's `XxxBinding` holds its views and variables; its `XxxBindingImpl` applies the variables in [bindViews].
 */
abstract class LayoutBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * Starts true so a new binding counts as having pending work until its first executeBindings.
     */
    private var dirty = true

    init {
        // Clears any tag the inflated layout carried before setRootTag stores this binding on the
        // root.
        root.tag = null
        setRootTag(root)
    }

    /** A variable changed: bind again on the next frame. */
    protected fun rebind() {
        // dirty is only touched under this object's lock, here, in hasPendingBindings and in
        // executeBindings.
        synchronized(this) { dirty = true }
        requestRebind()
    }

    protected open fun bindViews() {}

    /**
     * Throws at construction if the layout lacks the id.
     */
    protected fun <T : View> find(id: Int): T = root.findViewById<T>(id)!!

    override fun invalidateAll() = rebind()

    override fun hasPendingBindings() = synchronized(this) { dirty }

    /**
     * Every layout exposes its own properties instead, so setVariable always reports false.
     */
    override fun setVariable(variableId: Int, variable: Any?) = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        // Cleared before bindViews, so a setter called during binding marks the binding dirty
        // again and is not lost.
        synchronized(this) { dirty = false }
        bindViews()
    }
}
