package app.ui.click;

import com.rendanex.base.BaseFragment;

import binding.BindingHolder;

/**
 * Fixes BaseFragment's second type argument to Object, so subclasses choose only the binding type.
 */
public abstract class BaseBindingFragment<VB extends BindingHolder> extends BaseFragment<VB, Object> {
}
