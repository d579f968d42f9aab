package cn.norvavio.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Crosses a Parcel as its declaration position. The numbers given to the constructor are not
 * stored.
 */
public enum WdHeaderFooterIndex implements Parcelable {
	wdHeaderFooterPrimary(1),
    wdHeaderFooterFirstPage(2),
    wdHeaderFooterEvenPages(3);
	
    public static WdHeaderFooterIndex[] allIndexes = {
	    WdHeaderFooterIndex.wdHeaderFooterPrimary, 
	    WdHeaderFooterIndex.wdHeaderFooterFirstPage,
	    WdHeaderFooterIndex.wdHeaderFooterEvenPages};
	
		WdHeaderFooterIndex(final int value) {
	    }
	
	    @Override
	    public int describeContents() {
	        return 0;
	    }
	
	    @Override
	    public void writeToParcel(Parcel out, int flags) {
	        // wdHeaderFooterFirstPage writes 1, not 2. allIndexes is in declaration order, so
	        // reading 1 gives it back.
	        out.writeInt(ordinal());
	    }
	
	    public static final Parcelable.Creator<WdHeaderFooterIndex> CREATOR =
	            new Parcelable.Creator<WdHeaderFooterIndex>() {
	                public WdHeaderFooterIndex createFromParcel(Parcel in) {
	                    int temp = in.readInt();
	                    // A value outside 0..2 throws ArrayIndexOutOfBoundsException.
	                    return allIndexes[temp];
	                }
	
	                public WdHeaderFooterIndex[] newArray(int size) {
	                    return new WdHeaderFooterIndex[size];
	                }
	            };
}
