package app.scan.callback

import androidx.viewbinding.ViewBinding
import com.rendanex.base.BaseActivity
import com.rendanex.base.BaseDialog

/*
 * Accessor-style calls on the base screens' `binding` property, in the forms these callbacks use:
 * getBinding() (cast at the call site), getBinding<X>() (typed), and setBinding() in dialogs.
 */

internal fun BaseActivity<*>.getBinding(): ViewBinding = binding

@JvmName("getTypedBinding")
@Suppress("UNCHECKED_CAST")
internal fun <X : ViewBinding> BaseActivity<*>.getBinding(): X = binding as X

internal fun BaseDialog.getBinding(): ViewBinding = binding

internal fun BaseDialog.setBinding(value: ViewBinding) {
    binding = value
}
