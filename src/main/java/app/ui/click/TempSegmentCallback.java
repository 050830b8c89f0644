package app.ui.click;

import android.util.Log;

import com.rendanex.pdfscanner.ui.guide.GuideActivity;

import segment.TempSegmentResult;
import tasks.SuccessCallback;

public final class TempSegmentCallback implements SuccessCallback {
    @Override
    public final void onSuccess(Object obj) {
        // The cast throws ClassCastException if the task delivers anything other than a
        // TempSegmentResult.
        TempSegmentResult result = (TempSegmentResult) obj;
        int index = GuideActivity.defaultIndex;
        Log.d("onInit", "tempSegment success");
    }
}
