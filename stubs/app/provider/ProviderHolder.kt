// Stand-in for Firebase components' Provider (a lazily built dependency) used by UiCallbackHandler's
// session-event code; no app job reaches it.
package app.provider

interface ProviderHolder {
    fun get(): Any?
}
