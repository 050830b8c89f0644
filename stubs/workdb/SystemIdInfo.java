// Stand-in for androidx.work.impl.model.SystemIdInfo (library internals).
package workdb;

/**
 * Pairs a work-spec id with a system id.
 */
public class SystemIdInfo {
    public final String workSpecId;
    public final int systemId;

    public SystemIdInfo(String workSpecId, int systemId) {
        this.workSpecId = workSpecId;
        this.systemId = systemId;
    }
}
