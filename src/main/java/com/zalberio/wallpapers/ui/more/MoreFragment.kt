/*
 * Shows the More screen: a header with the cover image, the signed-in user's name and photo and a
 * login or logout button, above a list of link rows. The rows come from the view model's lazily
 * built items, wrapped as row delegates and rebuilt whenever that LiveData emits. Tapping a row
 * logs an event or resolves a link through the activity-scoped RemoteConfigViewModel, then starts
 * an outside activity. Auth state drives the header and replaces the button's click handler on
 * every change. onCreateView must run first, since every other method reaches the views through
 * the binding it sets.
 */
package com.zalberio.wallpapers.ui.more

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.zalberio.wallpapers.RemoteConfigViewModel
import com.zalberio.wallpapers.base.BaseAuthFragment
import com.zalberio.wallpapers.databinding.LoginHeaderBinding
import com.zalberio.wallpapers.karate.R
import com.zalberio.wallpapers.r.ToolsItem
import com.zalberio.wallpapers.r.ToolsItemType
import com.zalberio.wallpapers.r.c.AuthState
import com.zalberio.wallpapers.util.LaunchLinks.LaunchEvent
import kotlinx.coroutines.launch
import ui.adapter.ItemAdapter
import ui.adapter.ItemViewHolder

class MoreFragment : BaseAuthFragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: LoginHeaderBinding

    private val moreViewModel: MoreViewModel by viewModels()
    private val linksViewModel: RemoteConfigViewModel by activityViewModels()

    /**
     * Takes the view's lifecycle owner rather than the fragment, so the list observer is dropped
     * when the view is destroyed.
     */
    private fun bindUi(viewOwner: LifecycleOwner) = launch {
        Glide.with(this@MoreFragment)
                .load(R.drawable.makos_cover)
                .apply(RequestOptions().circleCrop())
                .into(binding.coverImage)

        // Suspends until the items are ready; the returned LiveData is then observed for the
        // lifetime of the view that started this (nothing, if that view is already gone).
        val mainScreenItems = moreViewModel.mainScreenItems.await()

        mainScreenItems.observe(viewOwner, Observer { items ->
            if (items == null) return@Observer
            showMenu(items.toMoreItems())
        })
    }

    private fun showMenu(moreItems: List<ToolsRowDelegate>) {
        // Each emission builds a fresh adapter and layout manager, so the list is fully replaced
        // rather than updated in place.
        val adapter = ItemAdapter<ItemViewHolder>()
        adapter.addAll(moreItems)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener { item, _ ->
            val moreItem = item as? ToolsRowDelegate
            // Rows that are not ToolsRowDelegate are ignored.
            moreItem ?: return@setOnItemClickListener

            when (moreItem.objectEntry.type) {
                ToolsItemType.ITEM_FACEBOOK -> openFacebook()
                ToolsItemType.ITEM_YOUTUBE -> openYoutube()
                ToolsItemType.ITEM_STORE -> openWebsite()
                ToolsItemType.ITEM_SHARE -> shareApp()
                ToolsItemType.ITEM_RATE -> rateApp()
            }
        }
    }

    private fun openFacebook() {
        val dbReference = getString(R.string.db_reference)
        val fbPageIdKeyword = getString(R.string.remote_keyword_facebook_page_id)
        val fbPageLinkKeyword = getString(R.string.remote_keyword_facebook_page_link)
        // The view model returns the page id and the web link as a pair; the id is tried first as
        // a URI that an installed app may handle.
        val (pageId, pageLink) = linksViewModel.launchFacebook(dbReference, fbPageIdKeyword, fbPageLinkKeyword)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(pageId)
        // Fall back to the web link when no installed app can open the page id
        if (requireContext().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size == 0) {
            intent.data = Uri.parse(pageLink)
        }
        startActivity(intent)
    }

    private fun rateApp() {
        linksViewModel.logEvent(LaunchEvent.MENU_RATE_APP_LAUNCH)
        // The market scheme opens the store listing for this app's own package.
        val uri = Uri.parse("market://details?id=" + requireActivity().packageName)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun shareApp() {
        linksViewModel.logEvent(LaunchEvent.MENU_SHARE_LAUNCH)
        val intent = Intent(Intent.ACTION_SEND)
        // The share text is filled with the app name and a store link built from the package name,
        // so package a.b gives a link ending in details?id=a.b.
        val shareBody = getString(R.string.share_app_text, getString(R.string.app_name), "https://play.google.com/store/apps/details?id=${requireActivity().packageName}")
        intent.putExtra(Intent.EXTRA_TEXT, shareBody)
        intent.type = "text/plain"
        startActivity(intent)
    }

    private fun signIn() {
        linksViewModel.logEvent(LaunchEvent.SIGN_IN)
        // Only email sign-in is offered.
        val providers = arrayListOf(
                AuthUI.IdpConfig.EmailBuilder().build())

        val signInIntent =
                AuthUI.getInstance().createSignInIntentBuilder().apply {
                    setAvailableProviders(providers)
                }.build()

        // Request code 1001 tags the result of this sign-in flow.
        startActivityForResult(signInIntent, 1001)
    }


    private fun openWebsite() {
        val dbReference = getString(R.string.db_reference)
        val webLinkKeyword = getString(R.string.remote_keyword_website_link)
        val link = linksViewModel.launchStore(dbReference, webLinkKeyword)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        startActivity(intent)
    }

    private fun openYoutube() {
        val dbReference = getString(R.string.db_reference)
        val webLinkKeyword = getString(R.string.remote_keyword_youtube_link)
        val link = linksViewModel.launchYoutube(dbReference, webLinkKeyword)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        startActivity(intent)
    }

    private fun observeAuthState() {
        // Observed with the view's owner, so updates stop with the view. AUTHENTICATED shows the
        // Firebase user, while any other value, null included, resets the header to its defaults.
        moreViewModel.authState.observe(viewLifecycleOwner, Observer {
            when (it) {
                AuthState.AUTHENTICATED -> {

                    val currentUser = FirebaseAuth.getInstance().currentUser

                    // The current user can be null here, in which case the name is cleared and
                    // Glide gets a null model.
                    binding.userNameTextView.text = currentUser?.displayName
                    Glide.with(this)
                            .load(currentUser?.photoUrl)
                            .apply(RequestOptions().placeholder(R.mipmap.ic_launcher).circleCrop())
                            .into(binding.appImage)
                    binding.loginButton.text = getString(R.string.logout_button_text)
                    // The button's click handler is swapped with each state so it matches the
                    // label shown.
                    binding.loginButton.setOnClickListener {
                        linksViewModel.logEvent(LaunchEvent.SIGN_OUT)
                        AuthUI.getInstance().signOut(requireContext())
                    }
                }
                else -> {
                    binding.userNameTextView.text = getString(R.string.default_user_title)
                    Glide.with(this)
                            .load(R.mipmap.ic_launcher)
                            .apply(RequestOptions().circleCrop())
                            .into(binding.appImage)
                    binding.loginButton.text = getString(R.string.login_button_text)
                    binding.loginButton.setOnClickListener { signIn() }
                }
            }
        })
    }

    /**
     * Wraps each item in a row delegate, keeping order; an empty list gives an empty menu.
     */
    private fun List<ToolsItem>.toMoreItems(): List<ToolsRowDelegate> {
        val moreItems = ArrayList<ToolsRowDelegate>(size)
        forEach {
            moreItems.add(ToolsRowDelegate(it))
        }
        return moreItems
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started for each view, so a view recreated from the back stack gets its menu too; the
        // items themselves are built once per view model.
        bindUi(viewLifecycleOwner)
        linksViewModel.logEvent(LaunchEvent.MORE_FRAGMENT_VIEW)
        observeAuthState()
        // This default handler stays in place until the first auth state is delivered, which
        // LiveData does only once the view lifecycle is started, so the observer then replaces it.
        binding.loginButton.setOnClickListener { signIn() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.more_fragment, container, false)

        return binding.root
    }
}
