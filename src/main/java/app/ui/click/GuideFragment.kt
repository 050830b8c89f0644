package app.ui.click

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import L7.StringUtils
import Z2.BundleUtils
import com.rendanex.pdfscanner.databinding.FragmentGuideBinding
import com.rendanex.pdfscanner.model.Guide
import r1.m_2
import r1.t_2

class GuideFragment : BaseBindingFragment<FragmentGuideBinding>() {

    override fun createBinding(container: ViewGroup?) {
        binding = FragmentGuideBinding.bind(layoutInflater.inflate(2131492965, container, false))
    }

    override fun initViews(view: View, bundle: Bundle?) {
        // With no arguments, or no guide in them, the fragment binds nothing.
        val guide = if (arguments != null) BundleUtils.get(
            requireArguments(),
            "arg_guide",
            Guide::class.java
        ) as Guide? else null
        if (guide != null) {
            binding!!.textView.setText(guide.msg)
            // Firebase Storage paths are loaded through a storage reference
            if (StringUtils.startsWith(guide.url, "gs:")) {
                // gs: paths are resolved through a Firebase Storage reference rather than loaded
                // as a plain string.
                com.bumptech.glide.b_2.e(this).a(Drawable::class.java).F(
                    com.google.firebase.storage.e_2.a()
                        .c(guide.url)
                ).a(
                    (A1.f_2().j(2131231089) as A1.f_2).n(
                        m_2.b,
                        t_2(),
                        true
                    )
                )
                    .D(binding!!.imageView)
                // Stops here so the plain load below does not replace the storage image.
                return
            }
            com.bumptech.glide.b_2.e(this).o("").a(
                (A1.f_2().n(
                    m_2.b,
                    t_2(),
                    true
                ) as A1.f_2).j(2131231089)
            )
                .D(binding!!.imageView)
        }
    }
}
