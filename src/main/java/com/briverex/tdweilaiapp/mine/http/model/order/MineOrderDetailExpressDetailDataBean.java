/*
 * Holds one entry of the express data list as three strings, context, ftime and time. It
 * implements Parcelable so that the parent bean can write it into a Parcel list.
 */
package com.briverex.tdweilaiapp.mine.http.model.order;

import android.os.Parcel;
import android.os.Parcelable;

public class MineOrderDetailExpressDetailDataBean implements Parcelable{

	public String context;
	public String ftime;
	public String time;

	public MineOrderDetailExpressDetailDataBean() {
	}

	public String getContext() {
		return context;
	}

	public String getFtime() {
		return ftime;
	}

	public String getTime() {
		return time;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setFtime(String ftime) {
		this.ftime = ftime;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.context);
		dest.writeString(this.ftime);
		dest.writeString(this.time);
	}

	public MineOrderDetailExpressDetailDataBean(Parcel in) {
		this.context = in.readString();
		this.ftime = in.readString();
		this.time = in.readString();
	}

	/**
	 * Android uses CREATOR to rebuild entries when it reads them from a Parcel, including each
	 * element that readList restores in the parent bean.
	 */
	public static final Parcelable.Creator<MineOrderDetailExpressDetailDataBean> CREATOR = new Parcelable.Creator<MineOrderDetailExpressDetailDataBean>() {
		@Override
		public MineOrderDetailExpressDetailDataBean createFromParcel(Parcel source) {
			return new MineOrderDetailExpressDetailDataBean(source);
		}

		@Override
		public MineOrderDetailExpressDetailDataBean[] newArray(int size) {
			return new MineOrderDetailExpressDetailDataBean[size];
		}
	};
}
