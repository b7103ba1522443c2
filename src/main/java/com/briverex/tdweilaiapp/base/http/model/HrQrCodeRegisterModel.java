/*
 * Carries a member found by a QR code registration, as a Parcelable. writeToParcel packs all five
 * fields into one string array in a fixed order, and CREATOR reads that array back by index. The
 * two sides must therefore keep the same order and length.
 */
package com.briverex.tdweilaiapp.base.http.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫码登记查到的成员
 */
public class HrQrCodeRegisterModel implements Parcelable {

    public String id;
    public String photo;
    public String name;
    public String idcard;
    public String phone;

    public HrQrCodeRegisterModel() {
    }

    public String getId() { return id; }
    public String getPhoto() { return photo; }
    public String getName() { return name; }
    public String getIdcard() { return idcard; }
    public String getPhone() { return phone; }
    public void setId(String id) { this.id = id; }
    public void setPhoto(String photo) { this.photo = photo; }
    public void setName(String name) { this.name = name; }
    public void setIdcard(String idcard) { this.idcard = idcard; }
    public void setPhone(String phone) { this.phone = phone; }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, photo, name, idcard, phone. Null fields are written as null entries.
        dest.writeStringArray(new String[]{id, photo, name, idcard, phone});
    }

    public static final Creator<HrQrCodeRegisterModel> CREATOR = new Creator<HrQrCodeRegisterModel>() {
        @Override
        public HrQrCodeRegisterModel createFromParcel(Parcel source) {
            // Indexes 0 to 4 mirror the write order, so a new field needs a slot on both sides.
            String[] v = source.createStringArray();
            HrQrCodeRegisterModel model = new HrQrCodeRegisterModel();
            model.id = v[0];
            model.photo = v[1];
            model.name = v[2];
            model.idcard = v[3];
            model.phone = v[4];
            return model;
        }

        @Override
        public HrQrCodeRegisterModel[] newArray(int size) {
            return new HrQrCodeRegisterModel[size];
        }
    };
}
