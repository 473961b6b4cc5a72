/*
 * Holds typed references to a quote card's views: author and quote text, background, logo and
 * quote images, and an action button. It also holds two bindable variables, the fragment that
 * handles clicks and the quote view model, each with a public getter and an abstract setter.
 */
package com.zalberio.wallpapers.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalberio.wallpapers.ui.motivation.QuotesFragment;
import com.zalberio.wallpapers.ui.motivation.QuotesViewModel;

abstract public class QuoteBinding extends ViewDataBinding {

    @NonNull
    public final TextView authorTextView;
    @NonNull
    public final ImageView backgroundImageView;
    @NonNull
    public final ImageView logoImageView;
    @NonNull
    public final ImageView quoteImage;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final TextView quoteTextView;
    /**
     * Set through setHandler; the subclass reads it in its binding pass to build the action
     * button's click listener.
     */
    @Bindable
    protected QuotesFragment handler;
    /**
     * Stored by setQuoteItem and returned by getQuoteItem.
     */
    @Bindable
    protected QuotesViewModel quoteItem;

    protected QuoteBinding(Object _bindingComponent, View _root,
                           int _localFieldCount, TextView authorTextView,
                           ImageView backgroundImageView, ImageView logoImageView,
                           ImageView quoteImage, ImageButton actionButton, TextView quoteTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorTextView = authorTextView;
        this.backgroundImageView = backgroundImageView;
        this.logoImageView = logoImageView;
        this.quoteImage = quoteImage;
        this.actionButton = actionButton;
        this.quoteTextView = quoteTextView;
    }

    public abstract void setHandler(@Nullable QuotesFragment handler);

    /**
     * Returns the stored value, which is null until its setter runs.
     */
    @Nullable
    public QuotesFragment getHandler() {
        return handler;
    }

    public abstract void setQuoteItem(@Nullable QuotesViewModel quoteItem);

    @Nullable
    public QuotesViewModel getQuoteItem() {
        return quoteItem;
    }

}
