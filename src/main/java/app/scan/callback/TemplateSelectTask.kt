/*
 * Loads the template config for templateId from the activity's project storage and tags it with
 * its template path. It then applies the config to the scanner screen: the config becomes the
 * activity's templateConfig, the guide view is redrawn for its type and part ratio, and the page
 * label is refreshed.
 */
package app.scan.callback

import com.rendanex.base.AsyncCallback
import com.rendanex.pdfscanner.databinding.ActivityScannerBinding
import com.rendanex.pdfscanner.model.Template
import com.rendanex.pdfscanner.model.TemplateConfig
import com.rendanex.pdfscanner.ui.scan.ScannerActivity

class TemplateSelectTask(val templateId: Int, val activity: ScannerActivity) :
    AsyncCallback(templateId) {
    override fun onResult(data: Any?, error: Exception?) {
        // Nothing is applied when the config is null or the activity is finishing; error is not
        // looked at.
        val config = data as TemplateConfig?
        if (!this.activity.isFinishing && config != null) {
            activity.templateConfig = config
            // Each template gets its type and its gallery icon
            if (this.templateId == 2131820553) {
                config.type = Template.TYPE_DOC
                (this.activity.binding as ActivityScannerBinding).galleryButton.setImageResource(2131231014)
            } else if (this.templateId == 2131820555) {
                config.type = Template.TYPE_ID
                (this.activity.binding as ActivityScannerBinding).galleryButton.setImageResource(2131231077)
            } else if (this.templateId == 2131820554) {
                config.type = Template.TYPE_CARD
                (this.activity.binding as ActivityScannerBinding).galleryButton.setImageResource(2131230996)
            } else if (this.templateId == 2131820556) {
                config.type = Template.TYPE_PASSPORT
                (this.activity.binding as ActivityScannerBinding).galleryButton.setImageResource(2131231111)
            }

            val binding = this.activity.binding as ActivityScannerBinding
            binding.guideView.templateType = this.activity.templateConfig.type

            val binding1 = this.activity.binding as ActivityScannerBinding
            val partRatio = activity.templateConfig.partRatio
            val v = binding1.guideView
            // The guide is sized from the view's current width and height.
            v.updateGuide(partRatio, v.width.toFloat(), v.height.toFloat())
            v.invalidate()

            activity.updatePageLabel()
        }
    }

    override fun doInBackground(data: Any?): Any? {
        data as Int?
        val config = this.activity.projectStorage!!.loadTemplateConfig(this.templateId)
        // templatePath is derived from the same id used to load the config.
        config.templatePath = Template.templateId2Path(this.templateId)
        return config
    }
}
