/*
 * Base RecyclerView adapter that keeps the context and a LayoutInflater built from it for
 * inflating item views.
 */
package com.rendanex.base

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

abstract class InflatingAdapter(protected val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  protected val inflater: LayoutInflater = LayoutInflater.from(context)
}
