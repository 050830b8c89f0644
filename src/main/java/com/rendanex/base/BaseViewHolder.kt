package com.rendanex.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row holding its root view. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
