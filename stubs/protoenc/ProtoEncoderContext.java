// Stand-in for firebase-encoders-proto's ProtobufDataEncoderContext (hosted service, role no job reaches).
package protoenc;

public class ProtoEncoderContext {
    public ProtoEncoderContext(java.io.OutputStream output, java.util.Map<?, ?> objectEncoders, java.util.Map<?, ?> valueEncoders,
            fallback.FallbackEncoder fallback) {
    }
}
