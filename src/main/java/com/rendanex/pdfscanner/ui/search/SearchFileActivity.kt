/*
 * Runs a keyword search and lists the hits. startSearch cancels any unfinished task, clears
 * resultList (which the SearchResultAdapter shows by reference), shows the progress bar and
 * submits a SearchCallable to a fresh single-thread executor. searchTask keeps that Future, so
 * leaving mid-search asks first and onDestroy can cancel it. Tapping a result goes through the ad
 * provider before the file opens.
 */
package com.rendanex.pdfscanner.ui.search

import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ServiceHolder
import app.reading.FileStore
import app.ui.click.ClickDispatcher
import com.rendanex.base.AlertBuilder
import com.rendanex.base.BaseActivity
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivitySearchFileBinding
import com.rendanex.pdfscanner.model.FileSearch
import providers.FirstProvider
import providers.SecondProvider
import providers.ThirdProvider
import searching.EditorActionListener
import searching.FocusRunnable
import searching.SearchCallable
import searching.SearchResultAdapter
import java.util.concurrent.Executors
import java.util.concurrent.Future

class SearchFileActivity : BaseActivity<ActivitySearchFileBinding>(), View.OnClickListener {
  var searchFilter: ServiceHolder? = null
  var activityHelper: FileStore? = null
  val resultList = ArrayList<Any?>()
  var resultAdapter: SearchResultAdapter? = null
  /**
   * Future of the latest search, null before the first one; an unfinished Future means a search is
   * running.
   */
  var searchTask: Future<*>? = null

  override fun isAdEnabled(): Boolean {
    // Leaving mid-search needs confirmation: OK finishes, and the cancel button only closes the
    // dialog. Every path returns true.
    if (searchTask != null && !searchTask!!.isDone) {
      val builder =
          AlertBuilder(this).apply {
            setTitle(R.string.stop_searching)
            setNegativeButton(android.R.string.ok) { finish() }
            setPositiveButton(R.string.action_cancel, null)
          }
      builder.create().show()
      return true
    }
    adsProvider!!.showAndRun(this) { finish() }
    return true
  }

  override fun initViews() {
    binding = ActivitySearchFileBinding.inflate(layoutInflater)
  }

  override fun initData() {
    activityHelper = FileStore().apply { context = this@SearchFileActivity }

    searchFilter =
        ServiceHolder(5, false).apply {
          first = FirstProvider()
          second = SecondProvider()
          third = ThirdProvider()
        }

    val list = resultList
    val listener: (FileSearch) -> Unit = { openResult(it) }
    val adapter = SearchResultAdapter()
    adapter.context = this
    adapter.keyword = ""
    adapter.items = list
    adapter.listener = listener
    adapter.highlightColor = this.getColor(R.color.md_theme_onPrimaryContainer)
    resultAdapter = adapter
    binding.fileList.setAdapter(adapter)
    binding.fileList.setLayoutManager(LinearLayoutManager(this))
    binding.imageSecond.setOnClickListener(this)
    binding.imageFirst.setOnClickListener(this)
    binding.imageFifth.setOnClickListener(this)
    binding.imageThird.setOnClickListener(this)
    binding.imageFourth.setOnClickListener(this)
    // Every child of contentLayout starts dimmed to 0.1 alpha and unselected. The codes 2, 4, 1
    // then restore imageFirst, imageFifth and imageSecond.
    run {
      val arrayOfInt: IntArray = intArrayOf(2, 4, 1)
      for (i in binding.contentLayout.childCount
          .let { 0.rangeUntil(it) }) {
        val child = binding.contentLayout.getChildAt(i)
        child.isSelected = false
        child.alpha = 0.1f
      }

      arrayOfInt.forEach { type ->
        when (type) {
          1 -> markSelected(binding.imageSecond)
          2 -> markSelected(binding.imageFirst)
          3 -> markSelected(binding.imageThird)
          4 -> markSelected(binding.imageFifth)
          6 -> markSelected(binding.imageFourth)
        }
      }
    }

    binding.backButton.setOnClickListener(ClickDispatcher(13, this))
    binding.searchInput.setOnEditorActionListener(
        EditorActionListener(0, this)
    )

    binding.searchInput.post(FocusRunnable(this, 1))
  }

  /** A result was tapped: after the ad, the file opens in its viewer. */
  fun openResult(result: FileSearch) {
    adsProvider!!.showAndRun(this) { startActivity(openFile(result.info)) }
  }

  private fun markSelected(view: View) {
    view.setSelected(true)
    view.alpha = 1.0f
  }

  override fun onClick(v: View?) {
    if (v == null) {
      return
    }

    // Toggles the tapped image between selected at full alpha and unselected at 0.1, then reruns
    // the search with the trimmed text.
    if (v.isSelected) {
      v.isSelected = false
      v.alpha = 0.1f
    } else {
      markSelected(v)
    }

    this.startSearch(binding.searchInput.text.toString().trim())
  }

  override fun onDestroy() {
    // cancel(true) may interrupt the running thread; on a Future that has already finished it does
    // nothing.
    if (this.searchTask != null && !this.searchTask!!.isCancelled()) {
      this.searchTask!!.cancel(true)
    }
    super.onDestroy()
  }

  fun startSearch(keyword: String) {
    // An empty keyword only shakes the search bar; the old results and the task stay as they are.
    if (keyword.isEmpty()) {
      binding.searchBarLayout
          .startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
      return
    }

    showDefaultLoading()
    // An unfinished earlier search is cancelled, so only one runs at a time.
    if (searchTask != null && !searchTask!!.isDone()) {
      searchTask!!.cancel(true)
    }

    // The adapter gets the new keyword and an empty list together, so old hits vanish before new
    // ones arrive.
    val adapter = resultAdapter
    adapter?.keyword = keyword

    resultList.clear()
    adapter?.notifyDataSetChanged()

    // Bound to the main looper, the thread that owns the views.
    val handler = Handler(mainLooper)

    // Each search gets its own executor. shutdown still lets the submitted task run, then lets the
    // thread end.
    val executor = Executors.newSingleThreadExecutor()
    searchTask = executor.submit(SearchCallable(0, this, handler, keyword))
    executor.shutdown()
  }

  override fun showDefaultLoading() {
    // Progress restarts at 0%, and the back button stays hidden until dismissLoading.
    binding.secondaryText.text = "0%"
    binding.backButton.visibility = View.GONE
    binding.bottomLayout.visibility = View.VISIBLE
  }

  override fun dismissLoading() {
    binding.backButton.visibility = View.VISIBLE
    binding.bottomLayout.visibility = View.GONE
    binding.secondaryText.text = ""
  }
}
