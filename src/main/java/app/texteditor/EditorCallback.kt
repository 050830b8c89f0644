package app.texteditor

import com.rendanex.base.FragmentHost

/** The host of the screenshot editor's tools (ScreenshotEditorActivity). */
interface EditorCallback : FragmentHost
