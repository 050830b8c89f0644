package app.ui.click;

import com.rendanex.base.BaseFragment;

import androidx.viewbinding.ViewBinding;

import com.rendanex.base.FragmentHost;

/**
 * Fixes BaseFragment's second type argument to FragmentHost, so subclasses choose only the binding type.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment<VB, FragmentHost> {
}
