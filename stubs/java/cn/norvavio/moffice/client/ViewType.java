/* Stand-in for the WPS office client's ViewType (cn.wps.moffice.client, here under the name the app
 * uses; not served by any registry): the editor menus the office app asks the client about,
 * carried over binder by name. */
package cn.norvavio.moffice.client;

import android.os.Parcel;
import android.os.Parcelable;

public enum ViewType implements Parcelable {
    VT_MENU_FILE, VT_MENU_EDIT, VT_MENU_VIEW, VT_MENU_INSERT, VT_MENU_FONT, VT_MENU_REVIEW, VT_MENU_PEN;

    public static final Creator<ViewType> CREATOR = new Creator<ViewType>() {
        @Override
        public ViewType createFromParcel(Parcel in) {
            return ViewType.valueOf(in.readString());
        }

        @Override
        public ViewType[] newArray(int size) {
            return new ViewType[size];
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
