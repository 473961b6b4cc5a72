/*
 * Stand-in for com.firebase.ui.auth.AuthUI (FirebaseUI Auth, not served here): builds the Intent
 * of the sign-in screen (KickoffActivity, in this folder; declare it in the manifest) and signs
 * out of the FirebaseAuth stand-in.
 * The only provider is e-mail (IdpConfig.EmailBuilder), which is also FirebaseUI's default, so the
 * provider list given to setAvailableProviders does not change the screen.
 */
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public final class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** Signs out of FirebaseAuth; the returned task is already complete. */
    public Task<Void> signOut(Context context) {
        // Only the FirebaseAuth user is cleared; FirebaseUI's signOut also signs out of the
        // providers' own clients and completes later.
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    /** A sign-in provider; only e-mail exists here. */
    public static final class IdpConfig {
        private IdpConfig() {
        }

        public static final class EmailBuilder {
            public EmailBuilder() {
            }

            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    public final class SignInIntentBuilder {
        private SignInIntentBuilder() {
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            if (idpConfigs == null) {
                throw new NullPointerException("idpConfigs cannot be null");
            }
            return this;
        }

        /** The Intent of the e-mail sign-in screen; start it for a result (RESULT_OK once signed in). */
        public Intent build() {
            // No extras are added, unlike FirebaseUI's Intent, which carries its flow parameters.
            return new Intent(FirebaseApp.getInstance().getApplicationContext(), KickoffActivity.class);
        }
    }
}
