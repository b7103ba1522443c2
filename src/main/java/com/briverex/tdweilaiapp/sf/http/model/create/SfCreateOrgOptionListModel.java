/*
 * Parcelable choice in a question's option list, holding a display name, an int id and a String
 * _id. The parcel carries name, id and _id in that order.
 */
package com.briverex.tdweilaiapp.sf.http.model.create;

import android.os.Parcel;
import android.os.Parcelable;

public class SfCreateOrgOptionListModel implements Parcelable {


    public String name;
    public int id;
    /**
     * A String key kept beside the int id. The two are independent, and neither is derived from
     * the other.
     */
    public String _id;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Sets name and _id only, leaving id at 0. The class has no no-arg constructor, so every
     * instance comes from this constructor or from the Parcel constructor.
     */
    public SfCreateOrgOptionListModel(String name, String _id){

        this.name = name;
        this._id = _id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(name);
        dest.writeInt(id);
        dest.writeString(_id);
    }

    /**
     * Reads name, id and _id in the same order that writeToParcel writes them.
     */
    public SfCreateOrgOptionListModel(Parcel in){
        name = in.readString();
        id = in.readInt();
        _id = in.readString();
    }

    public static final Creator<SfCreateOrgOptionListModel> CREATOR = new Creator<SfCreateOrgOptionListModel>() {

        @Override
        public SfCreateOrgOptionListModel createFromParcel(Parcel in){
            return new SfCreateOrgOptionListModel(in);
        }

        @Override
        public SfCreateOrgOptionListModel[] newArray(int size){
            return new SfCreateOrgOptionListModel[size];
        }
    };
}
