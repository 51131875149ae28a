/*
 * Gson model of one DNS question whose name and integer type are bound to the keys name and type.
 * GoogleDnsData keeps lists of these and relies on their equals and hashCode for its own.
 */
package meldero.com.habitcontrol.gsonDataModels;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Question {
    @SerializedName("name")
    private String name = null;
    @SerializedName("type")
    private Integer type = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Question)) {
            return false;
        }
        Question question = (Question) obj;
        if (!Intrinsics.areEqual(this.name, question.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, question.type)) {
            return false;
        }
        return true;
    }

    /**
     * Folds name, then type, with a multiplier of 31, counting null as 0. For example, name "a"
     * (hash 97) and type 1 give 97 * 31 + 1 = 3008.
     */
    @Override
    public int hashCode() {
        String name = this.name;
        int i = 0;
        int nameHash = (name == null ? 0 : name.hashCode()) * 31;
        Integer type = this.type;
        if (type != null) {
            i = type.hashCode();
        }
        return nameHash + i;
    }

    @Override
    public String toString() {
        String name = this.name;
        Integer type = this.type;
        return "Question(name=" + name + ", type=" + type + ")";
    }
}
