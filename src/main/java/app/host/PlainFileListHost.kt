package app.host

/**
 * Marks a host of app.ui.list.FileListFragment that shows its files without the type icon.
 */
interface PlainFileListHost
