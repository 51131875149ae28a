/*
 * Gson model of a profile response in which the JSON key data holds a nested profile record:
 * counts, forum name and avatar, points, post count, purchase flag, time, user name and id. The
 * outer class only wraps that record and forwards equality, hashing and printing to it. The record
 * offers raw getters plus alias getters that return the same fields under other names. Nothing in
 * either class assigns the fields, so values arrive through reflective filling.
 */
package meldero.com.habitcontrol.gsonDataModels;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDetailData {
    /**
     * The type of this field is the nested ProfileDetailData.Data declared below, which shadows
     * the package's own Data post model, so this field never holds that class.
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileDetailData)) {
            return false;
        }
        // The comparison is null-safe, so two wrappers whose data is null are equal, while
        // hashCode below needs a non-null data.
        if (!Intrinsics.areEqual(this.data, ((ProfileDetailData) obj).data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Requires data to be non-null, because it is dereferenced directly.
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        return "ProfileDetailData(data=" + this.data + ")";
    }

    /**
     * Profile record bound key by key to the JSON fields following, forum_user_avatar,
     * forum_user_name, friend, points, posts_count, purchased, time, user_name and id. points and
     * posts_count are read as Strings, not numbers.
     */
    public static final class Data {
        @SerializedName("following")
        private int following;
        @SerializedName("forum_user_avatar")
        private String forumUserAvatar;
        @SerializedName("forum_user_name")
        private String forumUserName;
        @SerializedName("friend")
        private int friend;
        @SerializedName("points")
        private String points;
        @SerializedName("posts_count")
        private String postsCount;
        @SerializedName("purchased")
        private boolean purchased;
        @SerializedName("time")
        private long time;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("id")
        private long id;

        /** The profile's account id. */
        public long getId() {
            return this.id;
        }

        /** The donor badge is shown for accounts that made a purchase. */
        public boolean hasBadge() {
            return this.purchased;
        }

        /** The forum user name; a non-empty one shows the forum links. */
        public String getUrl() {
            return this.forumUserName;
        }

        /**
         * Returns the same field as getForumUserAvatar, so the two getters are interchangeable.
         */
        public String getAvatarPath() {
            return this.forumUserAvatar;
        }

        public int getFollowing() {
            return this.following;
        }

        public String getForumUserAvatar() {
            return this.forumUserAvatar;
        }

        public String getForumUserName() {
            return this.forumUserName;
        }

        public int getFriend() {
            return this.friend;
        }

        public String getPoints() {
            return this.points;
        }

        /**
         * Compares nine of the ten fields in declaration order and leaves out id, so two records
         * that differ only in id are equal. hashCode leaves id out too, which keeps the two
         * methods consistent.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            if (this.following != data.following) {
                return false;
            }
            if (!Intrinsics.areEqual(this.forumUserAvatar, data.forumUserAvatar)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.forumUserName, data.forumUserName)) {
                return false;
            }
            if (this.friend != data.friend) {
                return false;
            }
            if (!Intrinsics.areEqual(this.points, data.points)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.postsCount, data.postsCount)) {
                return false;
            }
            if (this.purchased != data.purchased) {
                return false;
            }
            if (this.time != data.time) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userName, data.userName)) {
                return false;
            }
            return true;
        }

        public String getPostsCount() {
            return this.postsCount;
        }

        public boolean isPurchased() {
            return this.purchased;
        }

        public long getTime() {
            return this.time;
        }

        /**
         * Uses the same 31-multiplier fold over the nine fields that equals checks.
         * forumUserAvatar and forumUserName count as 0 when null, while points, postsCount and
         * userName are dereferenced and must be non-null. userName is added last without a final
         * multiply.
         */
        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.following) * 31;
            String forumUserAvatar = this.forumUserAvatar;
            result = (result + (forumUserAvatar == null ? 0 : forumUserAvatar.hashCode())) * 31;
            String forumUserName = this.forumUserName;
            result = (result + (forumUserName == null ? 0 : forumUserName.hashCode())) * 31;
            result = (result + Integer.hashCode(this.friend)) * 31;
            result = (result + this.points.hashCode()) * 31;
            result = (result + this.postsCount.hashCode()) * 31;
            result = (result + Boolean.hashCode(this.purchased)) * 31;
            result = (result + Long.hashCode(this.time)) * 31;
            return result + this.userName.hashCode();
        }

        public String getUserName() {
            return this.userName;
        }

        /**
         * id is not printed, so the text of two records that differ only in id is identical.
         */
        @Override
        public String toString() {
            int following = this.following;
            String forumUserAvatar = this.forumUserAvatar;
            String forumUserName = this.forumUserName;
            int friend = this.friend;
            String points = this.points;
            String postsCount = this.postsCount;
            boolean purchased = this.purchased;
            long time = this.time;
            String userName = this.userName;
            StringBuilder sb = new StringBuilder("Data(following=");
            sb.append(following);
            sb.append(", forumUserAvatar=");
            sb.append(forumUserAvatar);
            sb.append(", forumUserName=");
            sb.append(forumUserName);
            sb.append(", friend=");
            sb.append(friend);
            sb.append(", points=");
            sb.append(points).append(", postsCount=").append(postsCount).append(", purchased=");
            sb.append(purchased);
            sb.append(", time=");
            sb.append(time);
            sb.append(", userName=");
            sb.append(userName);
            sb.append(")");
            return sb.toString();
        }
    }
}
