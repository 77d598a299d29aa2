/*
 * Holds one reward item's four string fields, filled by setters from parsed JSON, and carries them
 * through an Intent as a Parcelable so the bridge screen can list their name and quantity.
 */
package com.igaworks.adpopcorn.cores.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One reward item of a campaign (image, name, key, quantity); passed to the bridge screen in an
 * intent.
 */
public class APRewardItemInfo implements Parcelable {
	private String imageUrl;
	private String name;
	private String itemKey;
	/**
	 * Kept as the text read from JSON, so no numeric range is checked.
	 */
	private String quantity;

	public APRewardItemInfo() {
	}

	/**
	 * Reads the fields in the same order writeToParcel writes them; changing one order without the
	 * other swaps values, e.g. the name would land in imageUrl.
	 */
	private APRewardItemInfo(Parcel in) {
		imageUrl = in.readString();
		name = in.readString();
		itemKey = in.readString();
		quantity = in.readString();
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getQuantity() {
		return quantity;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imageUrl);
		dest.writeString(name);
		dest.writeString(itemKey);
		dest.writeString(quantity);
	}

	public static final Parcelable.Creator<APRewardItemInfo> CREATOR = new Parcelable.Creator<APRewardItemInfo>() {
		public APRewardItemInfo createFromParcel(Parcel in) {
			return new APRewardItemInfo(in);
		}

		public APRewardItemInfo[] newArray(int size) {
			return new APRewardItemInfo[size];
		}
	};
}
