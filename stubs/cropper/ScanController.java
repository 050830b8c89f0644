// Stand-in for the CanHub cropper's pick-image request state (the result handler and the camera capture uri) under the obfuscated name ScanController (library role no job reaches).
package cropper;

public class ScanController {
    public Object callbackHandler;
    public Object captureUri;
}
