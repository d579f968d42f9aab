package cn.norvavio.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public enum WdRevisionsMarkup implements Parcelable {
	wdRevisionsMarkupNone(0), 
    wdRevisionsMarkupSimple(1), 
    wdRevisionsMarkupAll(2);
	
	/**
	 * Written to the Parcel and read back as an index into allMarkups, so each value must equal
	 * its position there.
	 */
	public int markupValue;
    public static WdRevisionsMarkup[] allMarkups = { 
	    WdRevisionsMarkup.wdRevisionsMarkupNone,
	    WdRevisionsMarkup.wdRevisionsMarkupSimple, 
	    WdRevisionsMarkup.wdRevisionsMarkupAll};
	
	WdRevisionsMarkup(final int value) {
        markupValue = value;
    }
	
    @Override
    public int describeContents() {
        return 0;
    }
	
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // wdRevisionsMarkupAll writes 2, and allMarkups[2] is wdRevisionsMarkupAll.
        out.writeInt(markupValue);
    }
	
    public static final Parcelable.Creator<WdRevisionsMarkup> CREATOR =
            new Parcelable.Creator<WdRevisionsMarkup>() {
                public WdRevisionsMarkup createFromParcel(Parcel in) {
                    int temp = in.readInt();
                    // A value outside 0..2 throws ArrayIndexOutOfBoundsException.
                    return allMarkups[temp];
                }

                public WdRevisionsMarkup[] newArray(int size) {
                    return new WdRevisionsMarkup[size];
                }
            };
}
