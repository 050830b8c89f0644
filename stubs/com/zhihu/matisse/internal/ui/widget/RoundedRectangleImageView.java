// Stands in for the Matisse image picker widget of the same name (com.zhihu.android:matisse, not served
// here); the picker layouts and their bindings name it.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The album cover image of the album list. */
public class RoundedRectangleImageView extends AppCompatImageView {
  public RoundedRectangleImageView(Context context) {
    super(context);
  }

  public RoundedRectangleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
