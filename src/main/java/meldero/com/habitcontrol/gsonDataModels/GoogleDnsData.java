/*
 * Gson model of a DNS lookup response: a status code, five Boolean flags, and lists of Question
 * and Answer records, each bound to a JSON key by SerializedName. The list fields start as empty
 * ArrayLists rather than null. equals and hashCode delegate to ArrayList, which compares and
 * hashes each Question and Answer element by element. Two responses therefore match only when
 * their lists hold equal records in the same order.
 */
package meldero.com.habitcontrol.gsonDataModels;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleDnsData {
    @SerializedName("Status")
    private Integer Status = null;
    @SerializedName("TC")
    private Boolean TC = null;
    @SerializedName("RD")
    private Boolean RD = null;
    @SerializedName("RA")
    private Boolean RA = null;
    @SerializedName("AD")
    private Boolean AD = null;
    @SerializedName("CD")
    private Boolean CD = null;
    @SerializedName("Question")
    private ArrayList<Question> Question = new ArrayList<>();
    @SerializedName("Question2")
    private ArrayList<Question> Question2 = new ArrayList<>();
    @SerializedName("Answer")
    private ArrayList<Answer> Answer = new ArrayList<>();

    /**
     * The Integer and Boolean fields use null-safe comparison, so a flag left null differs from
     * one holding false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoogleDnsData)) {
            return false;
        }
        GoogleDnsData googleDnsData = (GoogleDnsData) obj;
        if (!Intrinsics.areEqual(this.Status, googleDnsData.Status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.TC, googleDnsData.TC)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.RD, googleDnsData.RD)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.RA, googleDnsData.RA)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.AD, googleDnsData.AD)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.CD, googleDnsData.CD)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.Question, googleDnsData.Question)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.Question2, googleDnsData.Question2)) {
            return false;
        }
        if (Intrinsics.areEqual(this.Answer, googleDnsData.Answer)) {
            return true;
        }
        return false;
    }

    /**
     * Null fields count as 0, but an empty list hashes as 1. A fresh instance with every scalar
     * null and all three lists empty therefore gives ((0 + 1) * 31 + 1) * 31 + 1 = 993.
     */
    @Override
    public int hashCode() {
        Integer status = this.Status;
        int i = 0;
        int statusHash = (status == null ? 0 : status.hashCode()) * 31;
        Boolean tc = this.TC;
        int tcHash = (statusHash + (tc == null ? 0 : tc.hashCode())) * 31;
        Boolean rd = this.RD;
        int rdHash = (tcHash + (rd == null ? 0 : rd.hashCode())) * 31;
        Boolean ra = this.RA;
        int raHash = (rdHash + (ra == null ? 0 : ra.hashCode())) * 31;
        Boolean ad = this.AD;
        int adHash = (raHash + (ad == null ? 0 : ad.hashCode())) * 31;
        Boolean cd = this.CD;
        int cdHash = (adHash + (cd == null ? 0 : cd.hashCode())) * 31;
        ArrayList<Question> questions = this.Question;
        int questionHash = (cdHash + (questions == null ? 0 : questions.hashCode())) * 31;
        ArrayList<Question> secondQuestions = this.Question2;
        int secondQuestionHash = (questionHash + (secondQuestions == null ? 0 : secondQuestions.hashCode())) * 31;
        ArrayList<Answer> answers = this.Answer;
        if (answers != null) {
            i = answers.hashCode();
        }
        return secondQuestionHash + i;
    }

    /**
     * The lists print through ArrayList.toString, which renders each element with the Question and
     * Answer toString methods, for example "Question=[Question(name=a, type=1)]".
     */
    @Override
    public String toString() {
        Integer status = this.Status;
        Boolean tc = this.TC;
        Boolean rd = this.RD;
        Boolean ra = this.RA;
        Boolean ad = this.AD;
        Boolean cd = this.CD;
        ArrayList<Question> questions = this.Question;
        ArrayList<Question> secondQuestions = this.Question2;
        ArrayList<Answer> answers = this.Answer;
        return "GoogleDnsData(Status=" + status + ", TC=" + tc + ", RD=" + rd + ", RA=" + ra + ", AD=" + ad + ", CD=" + cd + ", Question=" + questions + ", Question2=" + secondQuestions + ", Answer=" + answers + ")";
    }
}
