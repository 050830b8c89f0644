// Stand-in for com.canhub.cropper.CropImageActivity with its members under their obfuscated names (Y = cropImageUri, a0 = cropImageView, l0 = setResultCancel); hands on to the real activity.
package cropper;

public class CropImageActivity extends com.canhub.cropper.CropImageActivity {
    public android.net.Uri Y;
    public com.canhub.cropper.CropImageView a0;

    public void l0() {
        setResultCancel();
    }
}
