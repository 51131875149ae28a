/*
 * Main-thread action that hands a text from a friends response to the fragment: kind 0 sets it as
 * the status, and any other kind shows it as the sharing code.
 */
package app.friends;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextAction implements Function0 {

    public final int kind;
    public final FriendsLoader owner;
    public final String text;

    public TextAction(FriendsLoader friendsLoader, String text, int kind) {
        this.kind = kind;
        this.owner = friendsLoader;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // FriendsCallback posts kind 0 from its branch 1 and kind 1 from its branch 8.
        switch (this.kind) {
            case 0:
                this.owner.fragment.setStatus(this.text);
                break;
            default:
                this.owner.fragment.showSharingCode(this.text);
                break;
        }
        return Unit.INSTANCE;
    }
}
