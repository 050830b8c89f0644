// Stands in for the Matisse image picker widget of the same name (com.zhihu.android:matisse, not served
// here); the picker layouts and their bindings name it.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The "original size" radio mark of the picker's bottom bar. */
public class CheckRadioView extends AppCompatImageView {
  public CheckRadioView(Context context) {
    super(context);
  }

  public CheckRadioView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
