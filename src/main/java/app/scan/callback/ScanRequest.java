package app.scan.callback;

import android.view.View;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.rendanex.base.BaseActivity;
import com.rendanex.pdfscanner.databinding.ActivityReplacePartBinding;
import com.rendanex.pdfscanner.ui.scan.ReplacePartActivity;

import java.io.File;

import app.filetag.ResultTask;

/**
 * Pairs an activity with a request kind; both are fixed at construction. As the camera listener of
 * the replace-part screen (kind 0), a taken picture is written to a new input file of the project
 * and then segmented; the result goes back to the page editor.
 */
public final class ScanRequest extends CameraListener {
    public final BaseActivity activity;
    public final int kind;

    public ScanRequest(BaseActivity activity,int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(@NonNull PictureResult result) {
        ReplacePartActivity host = (ReplacePartActivity) activity;
        File file = host.getProjectStore().newInputFile();
        result.toFile(file, saved -> {
            ((ActivityReplacePartBinding) host.getBinding()).progressBar.setVisibility(View.INVISIBLE);
            if (saved != null && !host.isFinishing()) {
                host.showDefaultLoading();
                host.loadAdAsync("segment", new ResultTask(1, saved.getPath(), host));
            }
        });
    }
}
