// Stand-in for Firebase Sessions' blocking coroutine context (hosted service).
package coroutine;

public class BlockingContext {
}
