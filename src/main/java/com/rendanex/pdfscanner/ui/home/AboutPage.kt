/*
 * Inflates the about layout into this fragment's binding and gives its description, title and
 * version views each their own AboutPageClickListener, built with the indexes 0, 1 and 2
 * respectively.
 */
package com.rendanex.pdfscanner.ui.home

import com.rendanex.base.BaseFragment
import com.rendanex.base.FragmentHost

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import app.filetag.AboutPageClickListener

import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentAboutBinding

import java.util.ArrayList

class AboutPage : BaseFragment<FragmentAboutBinding, FragmentHost> {

    constructor() : super() {
        ArrayList<Any>()
    }

    override fun createBinding(group: ViewGroup?) {
        binding = FragmentAboutBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_about, group, false
            )
        )
    }

    /**
     * The binding!! calls here depend on createBinding having already assigned binding; if it is
     * still null, each one throws.
     */
    override fun initViews(view: View, thisThing: Bundle?) {
        binding!!.descriptionView.setOnClickListener(AboutPageClickListener(this, 0))
        binding!!.titleView.setOnClickListener(AboutPageClickListener(this, 1))
        binding!!.versionView.setOnClickListener(AboutPageClickListener(this, 2))
    }
}
