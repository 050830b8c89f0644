// Stand-in for a library-internal page lookup type merged into UiCallbackHandler (androidx tab/page
// lookup); no app job reaches it.
package app.accessibility

interface PageItem
