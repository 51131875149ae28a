/*
 * Value model of one post carrying m_id, post, title, user_name, score, vote, time and three
 * boolean flags. Only getters are defined, so values arrive by reflective filling. Without
 * SerializedName annotations, a Gson mapping reads JSON keys equal to the field names, such as
 * m_id and user_name. equals, hashCode and toString all cover the same ten fields, so two posts
 * are equal only when every one of them matches.
 */
package meldero.com.habitcontrol.gsonDataModels;

import kotlin.jvm.internal.Intrinsics;

public final class Data {
    private boolean bookmarked;
    private boolean edited;
    private String m_id;
    private String post;
    private boolean purchased;
    private int score;
    private long time;
    private String title;
    private String user_name;
    private int vote;

    public boolean isBookmarked() {
        return this.bookmarked;
    }

    public boolean isEdited() {
        return this.edited;
    }

    public String getMId() {
        return this.m_id;
    }

    public String getPost() {
        return this.post;
    }

    public boolean isPurchased() {
        return this.purchased;
    }

    /**
     * Checks the fields in declaration order and returns false at the first difference. The String
     * fields use null-safe comparison, so unlike hashCode this method accepts a null m_id, post or
     * user_name.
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
        if (this.bookmarked != data.bookmarked) {
            return false;
        }
        if (this.edited != data.edited) {
            return false;
        }
        if (!Intrinsics.areEqual(this.m_id, data.m_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.post, data.post)) {
            return false;
        }
        if (this.purchased != data.purchased) {
            return false;
        }
        if (this.score != data.score) {
            return false;
        }
        if (this.time != data.time) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, data.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user_name, data.user_name)) {
            return false;
        }
        if (this.vote == data.vote) {
            return true;
        }
        return false;
    }

    public int getScore() {
        return this.score;
    }

    public long getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Requires m_id, post and user_name to be non-null, since they are hashed directly; only title
     * is null-guarded. Each field is added and the sum is multiplied by 31 before the next one,
     * and vote is added last without a multiply.
     */
    @Override
    public int hashCode() {
        int result = Boolean.hashCode(this.bookmarked) * 31;
        result = (result + Boolean.hashCode(this.edited)) * 31;
        result = (result + this.m_id.hashCode()) * 31;
        result = (result + this.post.hashCode()) * 31;
        result = (result + Boolean.hashCode(this.purchased)) * 31;
        result = (result + Integer.hashCode(this.score)) * 31;
        result = (result + Long.hashCode(this.time)) * 31;
        String title = this.title;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        result = (result + this.user_name.hashCode()) * 31;
        return Integer.hashCode(this.vote) + result;
    }

    public String getUserName() {
        return this.user_name;
    }

    public int getVote() {
        return this.vote;
    }

    /**
     * Prints all ten fields in declaration order inside "Data(...)", and a null String prints as
     * "null".
     */
    @Override
    public String toString() {
        boolean bookmarked = this.bookmarked;
        boolean edited = this.edited;
        String mId = this.m_id;
        String post = this.post;
        boolean purchased = this.purchased;
        int score = this.score;
        long time = this.time;
        String title = this.title;
        String userName = this.user_name;
        int vote = this.vote;
        StringBuilder sb = new StringBuilder("Data(bookmarked=");
        sb.append(bookmarked);
        sb.append(", edited=");
        sb.append(edited);
        sb.append(", m_id=");
        sb.append(mId).append(", post=").append(post).append(", purchased=");
        sb.append(purchased);
        sb.append(", score=");
        sb.append(score);
        sb.append(", time=");
        sb.append(time);
        sb.append(", title=");
        sb.append(title);
        sb.append(", user_name=");
        sb.append(userName);
        sb.append(", vote=");
        sb.append(vote);
        sb.append(")");
        return sb.toString();
    }
}
