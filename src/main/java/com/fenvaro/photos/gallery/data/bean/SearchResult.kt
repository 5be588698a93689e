/*
 * Holds one search or grouping hit for the gallery. It can carry a year and month, address parts,
 * a title, search text or a label, plus a count and a list of attached items. Results compare by
 * count in descending order, so a sorted list puts the largest group first. equals and hashCode
 * cover every field, list included. Parceling carries all scalar fields in a fixed order, but list
 * is neither written nor read, so an instance rebuilt from a Parcel starts with an empty list.
 */
package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import android.os.Parcelable

class SearchResult : Comparable<SearchResult>, Parcelable {

    var year: String? = null
    var month: String? = null
    var count = 0
    /**
     * The reference is val, so the list starts empty and can only be changed in place. Its
     * contents take part in equals and hashCode.
     */
    val list: MutableList<Any?> = ArrayList()

    var address: String? = null
    var admin: String? = null
    var locality: String? = null
    var thoroughfare: String? = null
    var countryName: String? = null

    var title: String? = null
    var searchText: String? = null

    var label: String? = null

    /**
     * The comparison is reversed: other.count is compared against this count. Sorting therefore
     * puts larger counts first; for example, counts 3 and 7 sort as 7, 3.
     */
    override fun compareTo(other: SearchResult): Int {
        return other.count.compareTo(count)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResult) return false

        if (year != other.year) return false
        if (month != other.month) return false
        if (count != other.count) return false
        if (list != other.list) return false
        if (address != other.address) return false
        if (admin != other.admin) return false
        if (locality != other.locality) return false
        if (thoroughfare != other.thoroughfare) return false
        if (countryName != other.countryName) return false
        if (title != other.title) return false
        if (searchText != other.searchText) return false
        if (label != other.label) return false

        return true
    }

    /**
     * Folds each field in with the usual 31 multiplier, with null counting as 0. It uses the same
     * fields that equals checks, so equal results hash alike.
     */
    override fun hashCode(): Int {
        var result = year?.hashCode() ?: 0
        result = 31 * result + (month?.hashCode() ?: 0)
        result = 31 * result + count
        result = 31 * result + list.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (admin?.hashCode() ?: 0)
        result = 31 * result + (locality?.hashCode() ?: 0)
        result = 31 * result + (thoroughfare?.hashCode() ?: 0)
        result = 31 * result + (countryName?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (searchText?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchResult(mYear=$year, mMonth=$month, mCount=$count, mList=$list, mAddress=$address, mAdmin=$admin, mLocality=$locality, mThoroughfare=$thoroughfare, mCountryName=$countryName, mTitle=$title, mSearchText=$searchText, mLabel=$label)"
    }

    /**
     * Reads the strings and the count in exactly the order writeToParcel writes them. Changing one
     * side without the other shifts every later field.
     */
    constructor(parcel: Parcel) {
        year = parcel.readString()
        month = parcel.readString()
        count = parcel.readInt()
        address = parcel.readString()
        admin = parcel.readString()
        locality = parcel.readString()
        thoroughfare = parcel.readString()
        countryName = parcel.readString()
        title = parcel.readString()
        searchText = parcel.readString()
        label = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(year)
        dest.writeString(month)
        dest.writeInt(count)
        dest.writeString(address)
        dest.writeString(admin)
        dest.writeString(locality)
        dest.writeString(thoroughfare)
        dest.writeString(countryName)
        dest.writeString(title)
        dest.writeString(searchText)
        dest.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchResult> {
        override fun createFromParcel(parcel: Parcel): SearchResult {
            return SearchResult(parcel)
        }

        override fun newArray(size: Int): Array<SearchResult?> {
            return arrayOfNulls(size)
        }
    }
}
