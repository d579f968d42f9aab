/* Stand-in for the WPS office client's ActionType (cn.wps.moffice.client, here under the name the app
 * uses; not served by any registry): the editor actions the office app asks the client about,
 * carried over binder by name. */
package cn.norvavio.moffice.client;

import android.os.Parcel;
import android.os.Parcelable;

public enum ActionType implements Parcelable {
    AT_SAVE, AT_SAVEAS, AT_COPY, AT_CUT, AT_PASTE, AT_SHARE, AT_PRINT, AT_MULTIDOCCHANGE, AT_MENU_FIND;

    public static final Creator<ActionType> CREATOR = new Creator<ActionType>() {
        @Override
        public ActionType createFromParcel(Parcel in) {
            return ActionType.valueOf(in.readString());
        }

        @Override
        public ActionType[] newArray(int size) {
            return new ActionType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
