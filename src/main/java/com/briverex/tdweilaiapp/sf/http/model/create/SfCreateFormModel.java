/*
 * Parcelable pair of one SfCreateOrgFormModel and a list of SfCreateOrgFormListModel, so a whole
 * form can be passed through a Parcel or an Intent.
 */
package com.briverex.tdweilaiapp.sf.http.model.create;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SfCreateFormModel implements Parcelable {

    public SfCreateOrgFormModel orgForm;

    public List<SfCreateOrgFormListModel> orgFormModel;

    public SfCreateOrgFormModel getOrgForm() {
        return orgForm;
    }

    public List<SfCreateOrgFormListModel> getOrgFormModel() {
        return orgFormModel;
    }

    public void setOrgForm(SfCreateOrgFormModel orgForm) {
        this.orgForm = orgForm;
    }

    public void setOrgFormModel(List<SfCreateOrgFormListModel> orgFormModel) {
        this.orgFormModel = orgFormModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The header is written first and the list second, and the Parcel constructor must read
        // them in exactly this order. A null header or list is written as a null marker and comes
        // back as null.
        dest.writeParcelable(orgForm, flags);
        dest.writeTypedList(orgFormModel);
    }

    /**
     * No-arg constructor for building the model in code before filling its two fields.
     */
    public SfCreateFormModel(){

    }

    public SfCreateFormModel(Parcel in) {

        orgForm = in.readParcelable(SfCreateOrgFormModel.class.getClassLoader());
        orgFormModel = in.createTypedArrayList(SfCreateOrgFormListModel.CREATOR);
    }

    public static final Creator<SfCreateFormModel> CREATOR = new Creator<SfCreateFormModel>(){

        @Override
        public SfCreateFormModel createFromParcel(Parcel in){
            return new SfCreateFormModel(in);
        }

        @Override
        public SfCreateFormModel[] newArray(int size){
            return new SfCreateFormModel[size];
        }
    };
}
