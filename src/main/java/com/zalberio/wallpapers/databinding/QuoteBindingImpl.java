/*
 * Binds a quote card whose only live binding is the action button's click listener, built from the
 * QuotesFragment handler. setHandler ORs bit 0x1 into mDirtyFlags and requests a rebind, and
 * invalidateAll sets bit 0x4. executeBindings takes and clears the flags; if either bit is set, it
 * wraps the handler in a reusable listener and sets it on the button. No field is observed.
 */
package com.zalberio.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalberio.wallpapers.BR;
import com.zalberio.wallpapers.karate.R;
import com.zalberio.wallpapers.ui.motivation.QuotesFragment;
import com.zalberio.wallpapers.ui.motivation.QuotesViewModel;

public class QuoteBindingImpl extends QuoteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is absent because mapBindings fills it from the action button's binding tag,
        // which the constructor clears.
        sViewsWithIds.put(R.id.backgroundImageView, 2);
        sViewsWithIds.put(R.id.quoteImage, 3);
        sViewsWithIds.put(R.id.quoteTextView, 4);
        sViewsWithIds.put(R.id.authorTextView, 5);
        sViewsWithIds.put(R.id.logoImageView, 6);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    // listeners
    private QuoteClickListener quoteClickListener;

    // helper fields
    private long mDirtyFlags = -1L;

    public QuoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 7 slots: the root, the tagged action button and the five ids above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7,
                                       sIncludes, sViewsWithIds));
    }

    private QuoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order: author 5, background 2, logo 6, quote
        // image 3, action button 1, quote text 4.
        super(bindingComponent, root, 0, (TextView) bindings[5],
              (ImageView) bindings[2], (ImageView) bindings[6],
              (ImageView) bindings[3], (ImageButton) bindings[1], (TextView) bindings[4]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);

        // Sets bit 0x4 so the first pass attaches the button's listener.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags together under the lock keeps a concurrent
            // setHandler's bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QuotesFragment handler = this.handler;
        QuoteClickListener quoteClickListenerSetHandler = null;
        // 0x5 is a new handler (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null handler the local stays null and the button's click listener is removed
            // below.
            if (handler != null) {
                if (quoteClickListener == null) {
                    quoteClickListener = new QuoteClickListener();
                }
                quoteClickListenerSetHandler = quoteClickListener.setHandler(handler);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            actionButton.setOnClickListener(quoteClickListenerSetHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough to trigger the listener update in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the handler id is accepted; any other id returns false.
        if (BR.handler == variableId) {
            setHandler((QuotesFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object boundField, int fieldId) {
        return false;
    }

    @Override
    public void setHandler(@Nullable QuotesFragment Handler) {
        this.handler = Handler;
        synchronized (this) {
            // Bit 0x1 makes the next pass rebuild the button's click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setQuoteItem(@Nullable QuotesViewModel QuoteItem) {
        this.quoteItem = QuoteItem;
    }

    /**
     * One instance is reused across passes; setHandler returns it only when the handler is
     * non-null.
     */
    public static class QuoteClickListener implements View.OnClickListener {
        private QuotesFragment handler;

        public QuoteClickListener setHandler(QuotesFragment value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the fragment's onShareClick.
            this.handler.onShareClick(arg0);
        }
    }
}
