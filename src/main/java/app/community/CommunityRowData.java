/*
 * Holds one community post as shown in the feed; FetchCommunityCallback builds it from server data
 * and CommunityAdapter reads it while binding. Most fields are fixed at construction, while
 * voteType, bookmarked and expanded are public and mutable so result handlers and actions can
 * change one row in place before the adapter redraws it. equals, hashCode and toString cover all
 * thirteen fields, the mutable ones included.
 */
package app.community;

import app.common.HashCodes;
import kotlin.jvm.internal.Intrinsics;

public final class CommunityRowData {
    public final String content;
    /**
     * The line count LineNumberReader reports, times 50, plus the character count, set by
     * FetchCommunityCallback; CommunityAdapter collapses a post whose weight is over 450.
     */
    public final int contentWeight;
    public final boolean donated;
    public final boolean edited;
    /**
     * Starts false for every new row; a heavy post shows its full text only once this is true.
     */
    public boolean expanded;
    public final int score;
    public final String submitTime;
    public final String title;
    public final String trimmedContent;
    public final String userName;
    public final String id;
    /**
     * Changed in place by RevertVoteType when a vote request fails.
     */
    public int voteType;
    /**
     * Changed in place by the bookmark handlers: BookmarkResultHandler kind 1 sets it and
     * ResetBookmarkAction clears it.
     */
    public boolean bookmarked;

    /**
     * Throws NullPointerException for a null content, title, userName, id, submitTime or
     * trimmedContent; numbers and flags are taken as given.
     */
    public CommunityRowData(String content, String title, int score, String userName, String id, int voteType, String submitTime, boolean edited, boolean donated, boolean bookmarked, int contentWeight, String trimmedContent) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(submitTime, "submitTime");
        Intrinsics.checkNotNullParameter(trimmedContent, "trimmedContent");
        this.content = content;
        this.title = title;
        this.score = score;
        this.userName = userName;
        this.id = id;
        this.voteType = voteType;
        this.submitTime = submitTime;
        this.edited = edited;
        this.donated = donated;
        this.bookmarked = bookmarked;
        this.expanded = false;
        this.contentWeight = contentWeight;
        this.trimmedContent = trimmedContent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommunityRowData)) {
            return false;
        }
        CommunityRowData other = (CommunityRowData) obj;
        // Includes the mutable voteType, bookmarked and expanded, so two rows for the same post
        // stop being equal once one of them is expanded or voted on.
        return Intrinsics.areEqual(this.content, other.content) && Intrinsics.areEqual(this.title, other.title) && this.score == other.score && Intrinsics.areEqual(this.userName, other.userName) && Intrinsics.areEqual(this.id, other.id) && this.voteType == other.voteType && Intrinsics.areEqual(this.submitTime, other.submitTime) && this.edited == other.edited && this.donated == other.donated && this.bookmarked == other.bookmarked && this.expanded == other.expanded && this.contentWeight == other.contentWeight && Intrinsics.areEqual(this.trimmedContent, other.trimmedContent);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals compares them, with a factor of 31 between
        // steps, so a row's hash changes whenever one of its mutable fields does.
        int hash = HashCodes.combine(this.content.hashCode() * 31, 31, this.title);
        hash = HashCodes.combine(HashCodes.combine((Integer.hashCode(this.score) + hash) * 31, 31, this.userName), 31, this.id);
        hash = HashCodes.combine((Integer.hashCode(this.voteType) + hash) * 31, 31, this.submitTime);
        hash = (Boolean.hashCode(this.edited) + hash) * 31;
        hash = (Boolean.hashCode(this.donated) + hash) * 31;
        hash = (Boolean.hashCode(this.bookmarked) + hash) * 31;
        hash = (Boolean.hashCode(this.expanded) + hash) * 31;
        hash = (Integer.hashCode(this.contentWeight) + hash) * 31;
        return this.trimmedContent.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("CommunityRowData(content=").append(this.content).append(", title=").append(this.title)
                .append(", score=").append(this.score).append(", userName=").append(this.userName).append(", id=").append(this.id)
                .append(", voteType=").append(this.voteType).append(", submitTime=").append(this.submitTime).append(", edited=").append(this.edited)
                .append(", donated=").append(this.donated).append(", bookmarked=").append(this.bookmarked).append(", expanded=").append(this.expanded)
                .append(", contentWeight=").append(this.contentWeight).append(", trimmedContent=").append(this.trimmedContent).append(")").toString();
    }
}
