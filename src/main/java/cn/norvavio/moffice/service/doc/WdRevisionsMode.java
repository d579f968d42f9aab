package cn.norvavio.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Crosses a Parcel as its declaration position. The constructor number is not stored.
 */
public enum WdRevisionsMode implements Parcelable {
	wdBalloonRevisions(0), 
    wdInLineRevisions(1), 
    wdMixedRevisions(2);
	
	public static WdRevisionsMode[] allModes = {
	    WdRevisionsMode.wdBalloonRevisions, 
	    WdRevisionsMode.wdInLineRevisions, 
	    WdRevisionsMode.wdMixedRevisions};
	
	private WdRevisionsMode(int value) {
	}
	
	public int describeContents() {
        return 0;
    }
	
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(ordinal());
    }
	
    public static final Parcelable.Creator<WdRevisionsMode> CREATOR =
            new Parcelable.Creator<WdRevisionsMode>() {
                public WdRevisionsMode createFromParcel(Parcel in) {
                    int temp = in.readInt();
                    // allModes is in declaration order, so a written ordinal reads back as the
                    // same mode. A value outside 0..2 throws.
                    return allModes[temp];
                }

                public WdRevisionsMode[] newArray(int size) {
                    return new WdRevisionsMode[size];
                }
            };
}
