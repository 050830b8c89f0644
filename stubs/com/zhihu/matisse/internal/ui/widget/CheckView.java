// Stands in for the Matisse image picker widget of the same name (com.zhihu.android:matisse, not served
// here); the picker layouts and their bindings name it.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The selection mark of a picker cell. */
public class CheckView extends View {
  public CheckView(Context context) {
    super(context);
  }

  public CheckView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
