// Stands in for androidx.appcompat's AppCompatDelegateImpl as cydeno.BackCallbackAdapter sees it
// (appcompat's window delegate that handles a back gesture from OnBackInvokedCallback). Library code
// no job reaches; the real delegate is internal to appcompat.
package delegate;

public interface WindowDelegate {
    boolean handleBackInvoked();
}
