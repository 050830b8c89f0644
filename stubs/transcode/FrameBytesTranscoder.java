// Stand-in for Glide's GifDrawableBytesTranscoder (library internals, role no job reaches).
package transcode;

public class FrameBytesTranscoder implements Transcoder {
    @Override
    public engine.ResourceHandle transcode(engine.ResourceHandle resource, imageload.LoadOptions options) {
        return null;
    }
}
