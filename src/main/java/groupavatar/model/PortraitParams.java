package groupavatar.model;

import android.graphics.Bitmap;

import java.util.List;

/**
 * What one group portrait is made of: the members' portrait URLs (up to nine), the size of the
 * picture, the border between the tiles and the picture used when a member's portrait cannot be
 * read.
 */
public class PortraitParams {
    public final List<String> members;
    public final int photoSize;
    public final int border;
    public final int borderColor;
    public final Bitmap defaultPortrait;

    public PortraitParams(List<String> members, int photoSize, int border, int borderColor, Bitmap defaultPortrait) {
        this.members = members;
        this.photoSize = photoSize;
        this.border = border;
        this.borderColor = borderColor;
        this.defaultPortrait = defaultPortrait;
    }
}
