/*
 * Supplies view models to ViewModelProvider by holding the one WallpaperRepository it is built
 * with and passing it into every QuotesViewModel it creates.
 */
package com.zalberio.wallpapers;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.repository.WallpaperRepository;
import com.zalberio.wallpapers.ui.motivation.QuotesViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds QuotesViewModel instances with the injected repository.
 */
public final class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final WallpaperRepository repository;

    public AppViewModelFactory(WallpaperRepository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Every call builds a new QuotesViewModel around the same repository, whatever modelClass
        // names, and the cast to T is unchecked.
        return (T) new QuotesViewModel(this.repository);
    }
}
