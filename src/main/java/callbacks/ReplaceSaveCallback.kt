package callbacks

/** The replace-part screen's "photo saved" callback: TaskDispatcher.onFileReady (kind 9). */
typealias ReplaceSaveCallback = app.dispatch2.TaskDispatcher
