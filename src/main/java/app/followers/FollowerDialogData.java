/*
 * Holds one follower's user name for the list adapter. Equality, hash code and text form all
 * depend on that name alone, so two entries with the same name are equal.
 */
package app.followers;

import kotlin.jvm.internal.Intrinsics;

public final class FollowerDialogData {
    public String userName;

    public FollowerDialogData() {
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof FollowerDialogData)) {

            return false;
        }

        // Intrinsics.areEqual compares in a null-tolerant way, so two null names count as equal
        // here.
        if (!Intrinsics.areEqual(this.userName, ((FollowerDialogData) object).userName)) {

            return false;
        }

        return true;
    }
    @Override
    public final int hashCode() {
        return this.userName.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FollowerDialogData(userName=");
        builder.append(this.userName);
        builder.append(")");

        return builder.toString();
    }

}
