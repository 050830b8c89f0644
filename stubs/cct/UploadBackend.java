// Stand-in for transport-backend-cct's CctTransportBackend (hosted service, role no job reaches).
package cct;

public class UploadBackend {
    public int readTimeout = 40000;
    public DataEncoder dataEncoder = new DataEncoder();

    public static class DataEncoder {
        public Object config;
    }
}
