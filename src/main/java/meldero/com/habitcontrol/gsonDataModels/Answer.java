/*
 * Gson model of one answer record whose fields are bound to the JSON keys name, type, TTL and
 * data; GoogleDnsData holds lists of them. The fields start null and nothing in the class assigns
 * them afterwards, and equals, hashCode and toString treat the record as a plain value.
 */
package meldero.com.habitcontrol.gsonDataModels;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Answer {
    @SerializedName("name")
    private String name = null;
    @SerializedName("type")
    private Integer type = null;
    @SerializedName("TTL")
    private Integer TTL = null;
    @SerializedName("data")
    private String data = null;

    /**
     * Compares name, type, TTL and data in that order with null-safe equality and stops at the
     * first mismatch, so two answers whose fields are all null are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Answer)) {
            return false;
        }
        Answer answer = (Answer) obj;
        if (!Intrinsics.areEqual(this.name, answer.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, answer.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.TTL, answer.TTL)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, answer.data)) {
            return false;
        }
        return true;
    }

    /**
     * Each field is folded in order as (result + fieldHash) * 31, with a null field counting as 0
     * and data added last without a multiply. For example, name null, type 1, TTL null and data
     * null give ((0 + 1) * 31 + 0) * 31 + 0 = 961.
     */
    @Override
    public int hashCode() {
        String name = this.name;
        int i = 0;
        int nameHash = (name == null ? 0 : name.hashCode()) * 31;
        Integer type = this.type;
        int typeHash = (nameHash + (type == null ? 0 : type.hashCode())) * 31;
        Integer ttl = this.TTL;
        int ttlHash = (typeHash + (ttl == null ? 0 : ttl.hashCode())) * 31;
        String data = this.data;
        if (data != null) {
            i = data.hashCode();
        }
        return ttlHash + i;
    }

    @Override
    public String toString() {
        String name = this.name;
        Integer type = this.type;
        Integer ttl = this.TTL;
        String data = this.data;
        return "Answer(name=" + name + ", type=" + type + ", TTL=" + ttl + ", data=" + data + ")";
    }
}
