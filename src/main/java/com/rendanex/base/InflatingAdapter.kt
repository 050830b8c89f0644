package com.rendanex.base

import android.content.Context
import android.view.LayoutInflater
import v0.z_2

abstract class InflatingAdapter(protected val context: Context) : z_2() {
  /**
   * Created once from the given context, so subclasses reuse it instead of looking one up for each
   * inflation.
   */
  protected val inflater: LayoutInflater = LayoutInflater.from(context)
}
