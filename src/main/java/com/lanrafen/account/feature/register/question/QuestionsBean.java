/*
 * Holds one security question id and its answer, and can be written to a Parcel and rebuilt from
 * one through CREATOR.
 */
package com.lanrafen.account.feature.register.question;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条密保问题的选择：问题 id 与答案（字段名即 QUESTION_DATA JSON 的键）
 */
public class QuestionsBean implements Parcelable {

    private String id;
    private String answer;

    public QuestionsBean(String id, String answer) {
        this.id = id;
        this.answer = answer;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, id then answer. Changing one
     * order without the other swaps the two values.
     */
    protected QuestionsBean(Parcel in) {
        id = in.readString();
        answer = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(answer);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds the rebuild factory through this public static field, which must be named
     * CREATOR.
     */
    public static final Creator<QuestionsBean> CREATOR = new Creator<QuestionsBean>() {
        @Override
        public QuestionsBean createFromParcel(Parcel in) {
            return new QuestionsBean(in);
        }

        @Override
        public QuestionsBean[] newArray(int size) {
            return new QuestionsBean[size];
        }
    };
}
