/*
 * Carries the express detail of an order: four strings plus a list of
 * MineOrderDetailExpressDetailDataBean entries, and it can travel through a Parcel. writeToParcel
 * writes the four strings and then the list, and the Parcel constructor reads them back in that
 * exact order. Reading them in another order would put values into the wrong fields.
 */
package com.briverex.tdweilaiapp.mine.http.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MineOrderDetailExpressDetailBean implements Parcelable {

	public String                                  com;
	public String                                  message;
	public String                                  nu;
	public String                                  state;
	public List<MineOrderDetailExpressDetailDataBean> data;

	public MineOrderDetailExpressDetailBean() {
	}

	public String getCom() {
		return com;
	}

	public List<MineOrderDetailExpressDetailDataBean> getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getNu() {
		return nu;
	}

	public String getState() {
		return state;
	}

	public void setCom(String com) {
		this.com = com;
	}

	public void setData(List<MineOrderDetailExpressDetailDataBean> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNu(String nu) {
		this.nu = nu;
	}

	public void setState(String state) {
		this.state = state;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.com);
		dest.writeString(this.message);
		dest.writeString(this.nu);
		dest.writeString(this.state);
		// writeList stores each entry together with its class name, which is why the reader needs
		// that class's loader.
		dest.writeList(this.data);
	}

	public MineOrderDetailExpressDetailBean(Parcel in) {
		this.com = in.readString();
		this.message = in.readString();
		this.nu = in.readString();
		this.state = in.readString();
		// The list is created fresh before readList fills it. A null data list written by
		// writeList therefore comes back as an empty list, not as null.
		this.data = new ArrayList<MineOrderDetailExpressDetailDataBean>();
		in.readList(this.data, MineOrderDetailExpressDetailDataBean.class.getClassLoader());
	}

	public static final Parcelable.Creator<MineOrderDetailExpressDetailBean> CREATOR = new Parcelable
			.Creator<MineOrderDetailExpressDetailBean>() {
		@Override
		public MineOrderDetailExpressDetailBean createFromParcel(Parcel source) {
			return new MineOrderDetailExpressDetailBean(source);
		}

		@Override
		public MineOrderDetailExpressDetailBean[] newArray(int size) {
			return new MineOrderDetailExpressDetailBean[size];
		}
	};
}
