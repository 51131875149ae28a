// Scrambled name of androidx.transition.AutoTransition that the copied code calls; forwards to the real API.
package i2;

import androidx.transition.AutoTransition;

public class a_2 extends z_2 {
    public a_2() {
        super(new AutoTransition());
    }
}
