package app.ui.click;

import android.util.Log;

import com.rendanex.pdfscanner.ui.guide.GuideActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentationResult;

public final class TempSegmentCallback implements OnSuccessListener {
    @Override
    public final void onSuccess(Object obj) {
        // The cast throws ClassCastException if the task delivers anything other than a
        // SubjectSegmentationResult.
        SubjectSegmentationResult result = (SubjectSegmentationResult) obj;
        int index = GuideActivity.defaultIndex;
        Log.d("onInit", "tempSegment success");
    }
}
