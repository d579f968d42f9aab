package cn.norvavio.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The numbers passed to the constructor are not stored. Only declaration position crosses a
 * Parcel.
 */
public enum WdRevisionType implements Parcelable {
	wdNoRevision(0), 
    wdRevisionCellDeletion(17), 
    wdRevisionCellInsertion(16), 
    wdRevisionCellMerge(18), 
    wdRevisionCellSplit(19), 
    wdRevisionConflict(7), 
    wdRevisionConflictDelete(21), 
    wdRevisionConflictInsert(20), 
    wdRevisionDelete(2), 
    wdRevisionDisplayField(5), 
    wdRevisionInsert(1), 
    wdRevisionMovedFrom(14), 
    wdRevisionMovedTo(15), 
    wdRevisionParagraphNumber(4), 
    wdRevisionParagraphProperty(10), 
    wdRevisionProperty(3), 
    wdRevisionReconcile(6), 
    wdRevisionReplace(9), 
    wdRevisionSectionProperty(12), 
    wdRevisionStyle(8), 
    wdRevisionStyleDefinition(13), 
    wdRevisionTableProperty(11);
	
    public static WdRevisionType[] allRevisionTypes = {
	    WdRevisionType.wdNoRevision, 
	    WdRevisionType.wdRevisionCellDeletion, 
	    WdRevisionType.wdRevisionCellInsertion,
	    WdRevisionType.wdRevisionCellMerge, 
	    WdRevisionType.wdRevisionCellSplit, 
	    WdRevisionType.wdRevisionConflict, 
	    WdRevisionType.wdRevisionConflictDelete, 
	    WdRevisionType.wdRevisionConflictInsert, 
	    WdRevisionType.wdRevisionDelete, 
	    WdRevisionType.wdRevisionDisplayField,
	    WdRevisionType.wdRevisionInsert, 
	    WdRevisionType.wdRevisionMovedFrom, 
	    WdRevisionType.wdRevisionMovedTo, 
	    WdRevisionType.wdRevisionParagraphNumber,
	    WdRevisionType.wdRevisionParagraphProperty, 
	    WdRevisionType.wdRevisionProperty, 
	    WdRevisionType.wdRevisionReconcile, 
	    WdRevisionType.wdRevisionReplace,
	    WdRevisionType.wdRevisionSectionProperty, 
	    WdRevisionType.wdRevisionStyle,
	    WdRevisionType.wdRevisionStyleDefinition,
	    WdRevisionType.wdRevisionTableProperty};
	
	WdRevisionType(final int value) {
    }
	
	@Override
    public int describeContents() {
        return 0;
    }
	
	@Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the declaration position, for example wdRevisionCellDeletion writes 1.
        out.writeInt(ordinal());
    }
	
	
    public static final Parcelable.Creator<WdRevisionType> CREATOR =
            new Parcelable.Creator<WdRevisionType>() {
                public WdRevisionType createFromParcel(Parcel in) {
                    int temp = in.readInt();
                    // Maps the int through allRevisionTypes by position, so that array's order
                    // decides the result: 0 gives wdNoRevision, 1 gives wdRevisionCellDeletion. A
                    // value outside 0..21 throws ArrayIndexOutOfBoundsException.
                    return allRevisionTypes[temp];
                }

                public WdRevisionType[] newArray(int size) {
                    return new WdRevisionType[size];
                }
            };
}
