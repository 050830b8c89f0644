// Stand-in for Glide's BitmapBytesTranscoder (library internals, role no job reaches).
package bytecodec;

public class BitmapBytesTranscoder implements transcode.Transcoder {
    @Override
    public engine.ResourceHandle transcode(engine.ResourceHandle resource, imageload.LoadOptions options) {
        return null;
    }
}
