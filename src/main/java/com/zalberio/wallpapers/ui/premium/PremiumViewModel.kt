/*
 * Holds the premium screen's wallpaper list and the sign-in state. Loading starts in init, and the
 * loader calls onItemsLoaded, which posts the list. authState maps each AuthLiveData value to an
 * AuthState and saves a non-null user on the IO dispatcher.
 */
package com.zalberio.wallpapers.ui.premium

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalberio.wallpapers.ListLoadCallback
import com.zalberio.wallpapers.WallpaperDataLoader
import com.zalberio.wallpapers.util.AppUtils
import com.zalberio.wallpapers.q.Wallpaper
import com.zalberio.wallpapers.r.c.AuthLiveData
import com.zalberio.wallpapers.r.c.AuthState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumViewModel : ViewModel(), ListLoadCallback {

    private val _wallpapers = MutableLiveData<List<Wallpaper>>()
    val wallpapers: LiveData<List<Wallpaper>>
        get() = _wallpapers

    /**
     * Initializers run in declaration order, so _wallpapers already exists when the loader starts,
     * even if it calls back at once.
     */
    init {
        WallpaperDataLoader(this).loadData()
    }

    /**
     * Transformations.map runs only while authState has active observers, so saveUser runs once
     * for each non-null value seen while observed.
     */
    val authState: LiveData<AuthState> = Transformations.map(AuthLiveData()) { user ->
        if (user != null) {
            // Sync the signed-in user in the background
            viewModelScope.launch(Dispatchers.IO) {
                (AppUtils.Companion as AppUtils.Companion).saveUser(user)
            }

            AuthState.AUTHENTICATED
        } else {
            AuthState.UNAUTHENTICATED
        }
    }

    override fun onItemsLoaded(list: List<Wallpaper>) {
        // postValue lets the callback arrive on any thread.
        _wallpapers.postValue(list)
    }

}
