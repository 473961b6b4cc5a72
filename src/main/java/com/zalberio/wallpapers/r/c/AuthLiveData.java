package com.zalberio.wallpapers.r.c;

import androidx.lifecycle.LiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

/**
 * The value is replaced each time the registered auth listener fires, and only while observers are
 * active.
 */
public final class AuthLiveData extends LiveData<FirebaseUser> {


    private final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    /**
     * Kept in a final field so that onActive and onInactive use the same listener object. A new
     * instance here could never be removed.
     */
    private final FirebaseAuth.AuthStateListener authListener;


    /**
     * Called when the number of active observers change.
     * <p>
     * LiveData has onActive/onInactive logic which starts/stops listeners when
     * the LiveData is observed from a start stop lifecycle event. This logic
     * starts and stops the FirebaseListener through its lifecycle methods
     *
     * @see LiveData#onInactive()
     * @see LiveData#onActive()
     */
    @Override
    protected void onActive() {
        // Runs only after construction, so authListener is always set by the time it is used.
        firebaseAuth.addAuthStateListener(authListener);
    }

    /**
     * Called when the number of active observers change, to 0.
     * <p>
     * LiveData has onActive/onInactive logic which starts/stops listeners when
     * the LiveData is observed from a start stop lifecycle event. This logic
     * starts and stops the FirebaseListener through its lifecycle method
     *
     * @see LiveData#onActive()
     */
    @Override
    protected void onInactive() {
        firebaseAuth.removeAuthStateListener(authListener);
    }

    public AuthLiveData() {
        // Built in the constructor body, which runs after the firebaseAuth field initializer.
        authListener = new FirebaseAuth.AuthStateListener() {
            /**
             * Свойство или метод вызывается при изменении состояния.
             *
             * @param firebaseAuth объект FirebaseAuth, который изменил состояние
             */
            @Override
            public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                Intrinsics.checkParameterIsNotNull(firebaseAuth, "firebaseAuth");
                AuthLiveData.this.setValue(firebaseAuth.getCurrentUser());
            }
        };
    }
}
