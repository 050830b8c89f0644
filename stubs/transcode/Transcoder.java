// Stand-in for Glide's ResourceTranscoder (library internals, role no job reaches).
package transcode;

public interface Transcoder {
    engine.ResourceHandle transcode(engine.ResourceHandle resource, imageload.LoadOptions options);
}
