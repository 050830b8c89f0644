// Stand-in for play-services-appset's periodic clean-up runnable (hosted service).
package runnables;

public class TaggedRunnable implements Runnable {
    public TaggedRunnable(int kind, Object owner) {
    }

    @Override
    public void run() {
    }
}
