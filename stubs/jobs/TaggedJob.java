// Stand-in for play-services-appset's background job (hosted service).
package jobs;

public class TaggedJob implements Runnable {
    public TaggedJob(int kind, Object owner, Object source) {
    }

    @Override
    public void run() {
    }
}
