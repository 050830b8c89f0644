// Stand-in for transport-backend-cct's BatchedLogRequest (hosted service, role no job reaches).
package protocol;

public class LogBatch {
}
