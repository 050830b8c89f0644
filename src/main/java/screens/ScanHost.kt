package screens

import android.content.Context

/** The screen that asks for OCR (ServiceHolder kind 21); any Context. */
typealias ScanHost = Context
