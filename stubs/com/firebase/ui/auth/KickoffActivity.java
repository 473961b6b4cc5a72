/*
 * Stand-in for FirebaseUI Auth's sign-in screen com.firebase.ui.auth.KickoffActivity (not served
 * here): an e-mail sign-in screen for the FirebaseAuth stand-in, views built in code.
 * Manifest: <activity android:name="com.firebase.ui.auth.KickoffActivity" android:exported="false" />
 *
 * Views (find them with getWindow().getDecorView().findViewWithTag(..)):
 *   tag "email"        EditText, the e-mail address (required: something@something)
 *   tag "display_name" EditText, the display name (optional)
 *   tag "sign_in"      Button "Sign in"
 * The button signs in with uid = UUID.nameUUIDFromBytes(lower-case e-mail), display name = the typed
 * name or else the part of the e-mail before '@', e-mail not verified, no photo, metadata creation
 * and last sign-in time = now; then it sets RESULT_OK and finishes. An invalid e-mail puts an error
 * on the field and keeps the screen open. Back leaves with RESULT_CANCELED, nobody signed in.
 */
package com.firebase.ui.auth;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseUserMetadata;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.UUID;

public class KickoffActivity extends Activity {
    private EditText emailField;
    private EditText nameField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Sign in with e-mail");
        root.addView(title);

        emailField = new EditText(this);
        emailField.setTag("email");
        emailField.setHint("E-mail");
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        root.addView(emailField);

        nameField = new EditText(this);
        nameField.setTag("display_name");
        nameField.setHint("Name (optional)");
        nameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        root.addView(nameField);

        Button signIn = new Button(this);
        signIn.setTag("sign_in");
        signIn.setText("Sign in");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        root.addView(signIn);

        setContentView(root);
    }

    private void signIn() {
        String email = emailField.getText().toString().trim();
        int at = email.indexOf('@');
        // Only the position of '@' is checked: "a@b" passes, while "@b" and "a@" fail; unlike
        // FirebaseUI's e-mail flow, no password is asked for and no account is looked up.
        if (at <= 0 || at == email.length() - 1) {
            emailField.setError("Enter a valid e-mail address");
            return;
        }
        String name = nameField.getText().toString().trim();
        if (name.isEmpty()) {
            name = email.substring(0, at);
        }
        // Lower-casing first makes "Ann@b" and "ann@b" give one uid, the same on every sign-in,
        // whereas Firebase assigns uids on its servers.
        String uid = UUID.nameUUIDFromBytes(
                email.toLowerCase(Locale.ROOT).getBytes(Charset.forName("UTF-8"))).toString();
        FirebaseAuth.getInstance().updateCurrentUser(
                new EmailUser(uid, name, email, System.currentTimeMillis()));
        // No result Intent is set, so IdpResponse.fromResultIntent finds nothing, unlike
        // FirebaseUI, which returns an IdpResponse.
        setResult(RESULT_OK);
        finish();
    }

    private static final class EmailUser extends FirebaseUser implements FirebaseUserMetadata {
        private final String uid;
        private final String displayName;
        private final String email;
        private final long signInTime;

        EmailUser(String uid, String displayName, String email, long signInTime) {
            this.uid = uid;
            this.displayName = displayName;
            this.email = email;
            this.signInTime = signInTime;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public boolean isEmailVerified() {
            return false;
        }

        @Override
        public FirebaseUserMetadata getMetadata() {
            return this;
        }

        @Override
        public Uri getPhotoUrl() {
            return null;
        }

        @Override
        public long getCreationTimestamp() {
            return signInTime;
        }

        @Override
        public long getLastSignInTimestamp() {
            return signInTime;
        }
    }
}
