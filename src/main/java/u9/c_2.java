// Scrambled name of the rotation transition that the copied code calls (DonateActivity turns a row's arrow with it); forwards to androidx.transition.ChangeTransform, which animates a view's rotation.
package u9;

import androidx.transition.ChangeTransform;

import i2.u_2;

public final class c_2 extends u_2 {
    public c_2() {
        super(new ChangeTransform());
    }
}
