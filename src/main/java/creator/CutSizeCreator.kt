package creator

import android.os.Parcel
import android.os.Parcelable
import com.melvovan.reccloud.ui.page.home.dance.handle.CutSize

/**
 * Reads a CutSize in the order CutSize.writeToParcel writes it: width, height, type, desc, name,
 * resId, then the always-empty shortName, which is read and dropped.
 */
class CutSizeCreator : Parcelable.Creator<CutSize> {
    override fun createFromParcel(parcel: Parcel): CutSize {
        // Parcel has no field names, so the read order must match the write order exactly.
        val width = parcel.readInt()
        val height = parcel.readInt()
        val type = parcel.readInt()
        // A null string is read as empty.
        val desc = parcel.readString() ?: ""
        val name = parcel.readString() ?: ""
        val resId = parcel.readInt()
        // The trailing string must still be consumed, or anything read after this CutSize would
        // start at the wrong position.
        parcel.readString()
        return CutSize(width, height, type, desc, name, resId)
    }

    override fun newArray(size: Int): Array<CutSize?> = arrayOfNulls(size)
}
