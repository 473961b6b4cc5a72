/*
 * Shows a two-column grid of premium wallpapers fed by PremiumViewModel. The adapter starts empty
 * and is refilled whenever the wallpapers LiveData changes, and an AUTHENTICATED auth state
 * switches the adapter's ad state. Tapping a wallpaper opens a dialog. Its login button logs an
 * event and starts the email sign-in flow.
 */
package com.zalberio.wallpapers.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.firebase.ui.auth.AuthUI
import com.zalberio.wallpapers.RemoteConfigViewModel
import com.zalberio.wallpapers.base.BaseAuthFragment
import com.zalberio.wallpapers.databinding.GuidelineRecyclerV2Binding
import com.zalberio.wallpapers.karate.R
import com.zalberio.wallpapers.p.WallpaperAdapter
import com.zalberio.wallpapers.q.Wallpaper
import com.zalberio.wallpapers.r.c.AuthState
import com.zalberio.wallpapers.util.LaunchLinks.LaunchEvent

/**
 * Premium wallpapers from the database. While premium is locked a tap asks the user to sign in;
 * signing in grants access.
 */
class PremiumFragment : BaseAuthFragment(), WallpaperAdapter.OnWallpaperClickListener {
    private lateinit var binding: GuidelineRecyclerV2Binding

    /**
     * viewModels() ties PremiumViewModel to this fragment, while activityViewModels() shares the
     * activity's RemoteConfigViewModel with the other screens.
     */
    private val premiumViewModel: PremiumViewModel by viewModels()
    private val linksViewModel: RemoteConfigViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_premium, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linksViewModel.logEvent(LaunchEvent.PREMIUM_FRAGMENT_VIEW, null)
        // Starts empty so the grid exists at once, with this fragment as its click listener.
        val adapter = WallpaperAdapter(requireContext(), emptyList<Wallpaper>(), this)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so a
        // recreated view gets a fresh adapter and fresh observers.
        premiumViewModel.wallpapers.observe(viewLifecycleOwner, Observer { adapter.setWallpapers(it) })
        premiumViewModel.authState.observe(viewLifecycleOwner, Observer {
            // Only AUTHENTICATED changes the adapter; any other state leaves the ad state as it
            // was, and nothing here sets it back to false.
            if (it == AuthState.AUTHENTICATED) adapter.updateAdState(true)
        })
    }

    override fun onWallpaperClick(wallpaper: Wallpaper) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.premium_sign_in_title)
            .setMessage(R.string.premium_sign_in_message)
            .setPositiveButton(R.string.login_button_text) { _, _ ->
                linksViewModel.logEvent(LaunchEvent.PREMIUM_UNLOCK_SIGN_IN_DIALOG_LOGIN, null)
                val providers = arrayListOf(AuthUI.IdpConfig.EmailBuilder().build())
                // The sign-in result returns to this fragment's onActivityResult under request
                // code 1001.
                startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers).build(), 1001)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                linksViewModel.logEvent(LaunchEvent.PREMIUM_UNLOCK_SIGN_IN_DIALOG_CANCEL, null)
            }
            .show()
    }
}
