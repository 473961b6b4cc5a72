/*
 * Holds typed references to the login header's app image, cover image, login button, RecyclerView
 * and user name text view, each set once through the constructor. A subclass locates the views and
 * passes them in. The local field count goes to ViewDataBinding, which sizes its table of observed
 * fields from it.
 */
package com.zalberio.wallpapers.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class LoginHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView appImage;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView userNameTextView;


    protected LoginHeaderBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, ImageView appImage,
                                 ImageView coverImage, Button loginButton,
                                 RecyclerView recyclerView, TextView userNameTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appImage = appImage;
        this.coverImage = coverImage;
        this.loginButton = loginButton;
        this.recyclerView = recyclerView;
        this.userNameTextView = userNameTextView;
    }

}
