// Stands in for the Matisse image picker widget of the same name (com.zhihu.android:matisse, not served
// here); the picker layouts and their bindings name it.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of the full-screen media preview. */
public class PreviewViewPager extends ViewPager {
  public PreviewViewPager(Context context) {
    super(context);
  }

  public PreviewViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
