package binding

import androidx.viewbinding.ViewBinding

/** The generated bindings' common type: a ViewBinding (getRoot). */
interface BindingHolder : ViewBinding
