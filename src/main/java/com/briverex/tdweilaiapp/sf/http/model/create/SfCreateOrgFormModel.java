/*
 * Parcelable header of a form: organisation id, cover URL, title, content, member selection,
 * repetition settings, and inform and end times. All are Strings except the ints memberType and
 * repetition. writeToParcel and the Parcel constructor move the ten fields in declaration order.
 */
package com.briverex.tdweilaiapp.sf.http.model.create;

import android.os.Parcel;
import android.os.Parcelable;

public class SfCreateOrgFormModel implements Parcelable {

    /**
     * orgId is a String here, although SfAddListModel and SfFormFillInModel store orgId as an int.
     */
    public String orgId;
    public String coverUrl;
    public String title;
    public String content;
    public int memberType;
    /**
     * memberList is a single String rather than a list, so any set of members has to be packed
     * into it by the caller.
     */
    public String memberList;
    public int repetition;

    /**
     * repetitionTime, informTime and endTime are kept as raw Strings, with no parsing or format
     * checks.
     */
    public String repetitionTime;

    public String informTime;
    public String endTime;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getMemberList() {
        return memberList;
    }

    public void setMemberList(String memberList) {
        this.memberList = memberList;
    }

    public int getRepetition() {
        return repetition;
    }

    public void setRepetition(int repetition) {
        this.repetition = repetition;
    }

    public String getRepetitionTime() {
        return repetitionTime;
    }

    public void setRepetitionTime(String repetitionTime) {
        this.repetitionTime = repetitionTime;
    }

    public String getInformTime() {
        return informTime;
    }

    public void setInformTime(String informTime) {
        this.informTime = informTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Ten values in declaration order, which the Parcel constructor reads back in the same
        // order; for example, the fifth value is the int memberType. Reordering only one side
        // shifts every later field.
        dest.writeString(orgId);
        dest.writeString(coverUrl);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(memberType);
        dest.writeString(memberList);
        dest.writeInt(repetition);
        dest.writeString(repetitionTime);
        dest.writeString(informTime);
        dest.writeString(endTime);
    }

    /**
     * No-arg constructor for filling the fields in code. Without it, declaring the Parcel
     * constructor would remove Java's implicit one.
     */
    public SfCreateOrgFormModel(){

    }

    public SfCreateOrgFormModel(Parcel in) {

        orgId = in.readString();
        coverUrl = in.readString();
        title = in.readString();
        content = in.readString();
        memberType = in.readInt();
        memberList = in.readString();
        repetition = in.readInt();
        repetitionTime = in.readString();
        informTime = in.readString();
        endTime = in.readString();
    }

    public static final Creator<SfCreateOrgFormModel> CREATOR = new Creator<SfCreateOrgFormModel>() {

        @Override
        public SfCreateOrgFormModel createFromParcel(Parcel in) {
            return new SfCreateOrgFormModel(in);
        }

        @Override
        public SfCreateOrgFormModel[] newArray(int size){
            return new SfCreateOrgFormModel[size];
        }
    };
}
