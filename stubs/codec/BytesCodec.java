// Stand-in for Glide's bytes codec (library internals, role no job reaches).
package codec;

public class BytesCodec {
}
