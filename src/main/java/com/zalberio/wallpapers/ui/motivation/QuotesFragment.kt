/*
 * Shows a daily sport quote and lets the user share it as plain text. onCreateView inflates the
 * data-binding layout and registers this fragment as click handler and the view model as quote
 * item. onViewCreated then launches a coroutine that awaits the view model's deferred LiveData and
 * writes each non-null quote into the bound text views. Sharing reads those same views, so it
 * sends whatever quote was last shown.
 */
package com.zalberio.wallpapers.ui.motivation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zalberio.wallpapers.AppViewModelFactory
import com.zalberio.wallpapers.RemoteConfigViewModel
import com.zalberio.wallpapers.base.BaseAuthFragment
import com.zalberio.wallpapers.databinding.QuoteBinding
import com.zalberio.wallpapers.karate.R
import com.zalberio.wallpapers.util.LaunchLinks.LaunchEvent
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class QuotesFragment : BaseAuthFragment(), KodeinAware {

    companion object {
        fun newInstance() = QuotesFragment()
    }

    override val kodein by closestKodein()
    private val viewModelFactory: AppViewModelFactory by instance()

    /**
     * viewModels scopes the quote model to this fragment, while activityViewModels gives the
     * remote config model shared with the host activity.
     */
    private val quotesViewModel: QuotesViewModel by viewModels { viewModelFactory }
    private val sharedViewModel: RemoteConfigViewModel by activityViewModels()
    private lateinit var binding: QuoteBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started for each view, so a view recreated from the back stack shows the quote too.
        bindUI(viewLifecycleOwner)
    }

    private fun bindUI(viewOwner: LifecycleOwner) = launch {
        val quote = quotesViewModel.quote.await()
        // Observing with the lifecycle of the view that started this stops updates once that view
        // is destroyed (or observes nothing if it already is), so binding is never written after.
        quote.observe(viewOwner, Observer {
            // Null emissions are skipped, so the previously shown quote stays on screen.
            if (it == null) return@Observer
            binding.quoteTextView.text = it.primaryText
            binding.authorTextView.text = it.secondaryText
        })
    }

    private fun shareQuote() {
        sharedViewModel.logEvent(LaunchEvent.MENU_SHARE_QUOTE)

        val shareIntent = Intent(Intent.ACTION_SEND)
        // The share_quote_text resource receives four arguments in order: quote, author, app name,
        // and a store link built from this app's package name.
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(
                R.string.share_quote_text,
                binding.quoteTextView.text,
                binding.authorTextView.text,
                getString(R.string.app_name),
                "https://play.google.com/store/apps/details?id=" + requireActivity().packageName
            )
        )
        shareIntent.type = "text/plain"
        startActivity(shareIntent)
    }

    /**
     * Takes a View so the layout binding can call it as a click handler; the view itself is
     * ignored.
     */
    fun onShareClick(view: View) {
        shareQuote()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set here, before onViewCreated starts bindUI or a share click reads it,
        // since it is lateinit.
        binding = DataBindingUtil.inflate(inflater, R.layout.quotes_fragment, container, false)
        binding.lifecycleOwner = this
        binding.handler = this
        binding.quoteItem = quotesViewModel
        return binding.root
    }
}
