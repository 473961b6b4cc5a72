/*
 * Gives the more screen two LiveData streams: the sign-in state and a fixed list of menu items.
 * The sign-in state is mapped from AuthLiveData. A non-null user is saved on a background
 * coroutine and maps to AUTHENTICATED, and null maps to UNAUTHENTICATED. The menu list is built
 * only when mainScreenItems is first read through lazyDeferred.
 */
package com.zalberio.wallpapers.ui.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalberio.wallpapers.karate.R
import com.zalberio.wallpapers.util.AppUtils
import com.zalberio.wallpapers.util.lazyDeferred
import com.zalberio.wallpapers.r.ToolsItemType
import com.zalberio.wallpapers.r.c.AuthLiveData
import com.zalberio.wallpapers.r.c.AuthState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoreViewModel : ViewModel() {

    /**
     * The mapping runs for every value AuthLiveData emits, so each non-null user starts its own
     * save.
     */
    val authState: LiveData<AuthState> = Transformations.map(AuthLiveData()) {
         it?.let {
                // The save runs on Dispatchers.IO and is not awaited, so AUTHENTICATED is returned
                // before it finishes. viewModelScope cancels the save if the ViewModel is cleared.
                viewModelScope.launch (Dispatchers.IO) {
                    (AppUtils.Companion as AppUtils.Companion).saveUser(it)
                }
                AuthState.AUTHENTICATED
            } ?: AuthState.UNAUTHENTICATED
    }

    /**
     * The value is posted, as this runs off the main thread; the first observer receives the
     * complete list of five items in the order they are added here.
     */
    private fun buildMainScreenItems(): LiveData<List<ToolsScreenItem>> {

        val liveData = MutableLiveData<List<ToolsScreenItem>>()
        // Each entry pairs a string resource and a drawable with the ToolsItemType that identifies
        // the tapped action.
        val list = mutableListOf<ToolsScreenItem>()

        list.add(
            ToolsScreenItem(
                R.string.menu_facebook,
                R.drawable.ic_menu_facebook,
                ToolsItemType.ITEM_FACEBOOK
            )
        )

        list.add(
            ToolsScreenItem(
                R.string.menu_youtube,
                R.drawable.ic_youtube_play,
                ToolsItemType.ITEM_YOUTUBE
            )
        )

        list.add(
            ToolsScreenItem(
                R.string.menu_store,
                R.drawable.ic_cart,
                ToolsItemType.ITEM_STORE
            )
        )

        list.add(
            ToolsScreenItem(
                R.string.menu_share_app,
                R.drawable.ic_share_black_24dp,
                ToolsItemType.ITEM_SHARE
            )
        )

        list.add(
            ToolsScreenItem(
                R.string.menu_rate_app,
                R.drawable.ic_thumb_up,
                ToolsItemType.ITEM_RATE
            )
        )

        liveData.postValue(list)

        return liveData
    }

    /**
     * Built through lazyDeferred instead of in the constructor.
     */
    val mainScreenItems by lazyDeferred { buildMainScreenItems() }
}
