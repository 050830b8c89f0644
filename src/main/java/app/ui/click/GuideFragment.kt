/*
 * Shows one guide step: reads a Guide from the arg_guide argument, puts its message in the text
 * view and loads its image with Glide into the image view. Images with a gs: URL are resolved
 * through a Firebase Storage reference, and any other URL is loaded directly. Both loads use the
 * same placeholder and fit-center scaling.
 */
package app.ui.click

import com.rendanex.pdfscanner.R
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.storage.FirebaseStorage
import com.rendanex.pdfscanner.databinding.FragmentGuideBinding
import com.rendanex.pdfscanner.model.Guide

class GuideFragment : BaseBindingFragment<FragmentGuideBinding>() {

    override fun createBinding(container: ViewGroup?) {
        binding = FragmentGuideBinding.bind(layoutInflater.inflate(R.layout.fragment_guide, container, false))
    }

    override fun initViews(view: View, bundle: Bundle?) {
        // A missing arguments bundle or a missing Guide leaves the views empty.
        val guide = if (arguments != null) BundleCompat.getParcelable(
            requireArguments(),
            "arg_guide",
            Guide::class.java
        ) as Guide? else null
        if (guide != null) {
            binding!!.textView.setText(guide.msg)
            // Firebase Storage paths are loaded through a storage reference
            if (guide.url.startsWith("gs:")) {
                Glide.with(this).`as`(Drawable::class.java).load(
                    FirebaseStorage.getInstance()
                        .getReferenceFromUrl(guide.url)
                ).apply(
                    RequestOptions().placeholder(2131231089).fitCenter()
                )
                    .into(binding!!.imageView)
                // Returning here keeps the direct-URL load below from replacing the storage load
                // on the same image view.
                return
            }
            Glide.with(this).load(guide.url).apply(
                RequestOptions().fitCenter().placeholder(2131231089)
            )
                .into(binding!!.imageView)
        }
    }
}
