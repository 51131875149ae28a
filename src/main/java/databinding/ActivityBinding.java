/*
 * Holds the views of one of two screens. One constructor fills the main screen's root, ad, bottom
 * navigation and containers; the other fills the lock screen's texts, fingerprint swirl and
 * passcode view. Each constructor sets the other screen's fields to null. The fields are typed
 * Object, so callers cast them to the view type they need.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mattprecious.swirl.SwirlView;
import com.mhk.android.passcodeview.PasscodeView;

/**
 * The views of the main screen (activity_main) and of the lock screen (fragment_password), as
 * MainActivity and PasswordFragment look them up; the last argument tells the two apart.
 */
public final class ActivityBinding {

    /**
     * Set by both constructors: a ConstraintLayout for the main screen, a RelativeLayout for the
     * lock screen.
     */
    public final Object root;
    public final Object adView;
    public final Object bottomNavigationView;
    public final Object container;
    public final Object passwordContainer;
    public final Object fingerprintText;
    public final Object passwordText;
    public final Object orText;
    public final Object swirlView;
    public final Object passcodeView;
    public final int kind;

    public ActivityBinding(ConstraintLayout root, AdView adView, BottomNavigationView bottomNavigationView,
                           LinearLayout container, LinearLayout passwordContainer, int kind) {
        this.root = root;
        this.adView = adView;
        this.bottomNavigationView = bottomNavigationView;
        this.container = container;
        this.passwordContainer = passwordContainer;
        // The lock-screen fields stay null here, so reading them from a main-screen binding yields
        // null.
        this.fingerprintText = null;
        this.passwordText = null;
        this.orText = null;
        this.swirlView = null;
        this.passcodeView = null;
        this.kind = kind;
    }

    public ActivityBinding(RelativeLayout root, TextView fingerprintText, TextView passwordText, TextView orText,
                           SwirlView swirlView, PasscodeView passcodeView, int kind) {
        this.root = root;
        // The main-screen fields stay null for a lock-screen binding, so callers must check which
        // screen a binding holds before using them.
        this.adView = null;
        this.bottomNavigationView = null;
        this.container = null;
        this.passwordContainer = null;
        this.fingerprintText = fingerprintText;
        this.passwordText = passwordText;
        this.orText = orText;
        this.swirlView = swirlView;
        this.passcodeView = passcodeView;
        this.kind = kind;
    }
}
