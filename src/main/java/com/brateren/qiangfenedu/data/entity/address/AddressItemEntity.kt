/*
 * Holds one shipping address that Gson fills from JSON, builds display strings from its parts, and
 * lets Android pass it between components through a Parcel. The secondary constructor and
 * writeToParcel must keep the same field order, because Parcel values are read back by position.
 */
package com.brateren.qiangfenedu.data.entity.address

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/****
 * Summary : 收货地址选择
 */
data class AddressItemEntity(@SerializedName("id") val id: Int,
                             @SerializedName("province") val province: String,
                             @SerializedName("city") val city: String,
                             @SerializedName("region") val region: String,
                             @SerializedName("detail_address") val detailAddress: String,
                             @SerializedName("address_mobile") val addressMobile: String,
                             @SerializedName("name") val name: String,
                             @SerializedName("is_defaut_address") val isDefaultAddress: Int) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and any string read back as
     * null throws at the !! check.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt())

    /**
     * Joins the parts with no separator, so province A, city B, region C and detail D give ABCD.
     */
    fun getAddressDetail(): String {

        return province + city + region + detailAddress
    }

    /**
     * Leaves out the detail address and puts single spaces between the rest, for example A B C.
     */
    fun getAddressSample(): String {

        return "$province $city $region"

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(region)
        parcel.writeString(detailAddress)
        parcel.writeString(addressMobile)
        parcel.writeString(name)
        parcel.writeInt(isDefaultAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by its CREATOR name to rebuild instances and arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AddressItemEntity> {
        override fun createFromParcel(parcel: Parcel): AddressItemEntity {
            return AddressItemEntity(parcel)
        }

        override fun newArray(size: Int): Array<AddressItemEntity?> {
            return arrayOfNulls(size)
        }
    }


}
