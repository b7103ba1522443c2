/*
 * Parcelable holder for one question of a form: its type, title, isBt flag, placeholder, score,
 * timeType, answer, ids and option list. writeToParcel and the Parcel constructor share one fixed
 * field order. Nested options are written and rebuilt with SfCreateOrgOptionListModel's own
 * CREATOR.
 */
package com.briverex.tdweilaiapp.sf.http.model.create;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SfCreateOrgFormListModel implements Parcelable {


    public String answer;
    public String formId;
    public String id;
    public int isBt;
    public String placeholder;
    public int score;
    public int timeType;
    public String title;
    public int type;

    /**
     * Nested options. The list may be null; the parcel then carries a null marker and the list
     * comes back as null.
     */
    public List<SfCreateOrgOptionListModel> option;


    public String getAnswer() {
        return answer;
    }

    public String getFormId() {
        return formId;
    }

    public String getId() {
        return id;
    }

    public int getIsBt() {
        return isBt;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public int getScore() {
        return score;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBt(int isBt) {
        this.isBt = isBt;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<SfCreateOrgOptionListModel> getOption() {
        return option;
    }

    public void setOption(List<SfCreateOrgOptionListModel> option) {
        this.option = option;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order differs from the declaration order: type, title, isBt, placeholder,
        // score, timeType, answer, formId, id, option. A new field must go into both methods at
        // the same position, or every later read picks up the wrong value.
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeInt(isBt);
        dest.writeString(placeholder);
        dest.writeInt(score);
        dest.writeInt(timeType);
        dest.writeString(answer);
        dest.writeString(formId);
        dest.writeString(id);
        dest.writeTypedList(option);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit default constructor.
     * It is used when building questions in code.
     */
    public SfCreateOrgFormListModel(){

    }

    public SfCreateOrgFormListModel(Parcel in){

        // Each read mirrors writeToParcel one for one. For example, the third value read is isBt
        // because it is the third value written.
        type = in.readInt();
        title = in.readString();
        isBt = in.readInt();
        placeholder = in.readString();
        score = in.readInt();
        timeType = in.readInt();
        answer = in.readString();
        formId = in.readString();
        id = in.readString();
        // Must stay last, matching the final writeTypedList call.
        option = in.createTypedArrayList(SfCreateOrgOptionListModel.CREATOR);
    }

    public static final Creator<SfCreateOrgFormListModel> CREATOR = new Creator<SfCreateOrgFormListModel>() {
        @Override
        public SfCreateOrgFormListModel createFromParcel(Parcel in) {
            return new SfCreateOrgFormListModel(in);
        }

        @Override
        public SfCreateOrgFormListModel[] newArray(int size) {
            return new SfCreateOrgFormListModel[size];
        }
    };
}
