// Stands in for the Matisse image picker widget of the same name (com.zhihu.android:matisse, not served
// here); the picker layouts and their bindings name it.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The selection mark of a picker cell: a ring, filled when checked. */
public class CheckView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private boolean checked;

  public CheckView(Context context) {
    super(context);
  }

  public CheckView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
    invalidate();
  }

  public boolean isChecked() {
    return checked;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float radius = Math.min(getWidth(), getHeight()) / 2f - 2f;
    if (radius <= 0) return;
    paint.setColor(checked ? Color.parseColor("#0A84FF") : Color.WHITE);
    paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
    paint.setStrokeWidth(3f);
    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
  }
}
