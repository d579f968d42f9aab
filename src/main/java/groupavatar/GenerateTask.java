package groupavatar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.group.message.ContextRequest;
import app.net.HttpRequest2;
import groupavatar.model.PortraitParams;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Draws a group portrait: the members' portraits as tiles (one, a 2x2 or a 3x3 grid) on the border
 * colour, saved as "&lt;prefix&gt;_&lt;time&gt;.png" in the cache folder; the group's portrait in IM is then
 * set to that file.
 */
public class GenerateTask extends AsyncTask<PortraitParams, Void, File> {
    public final PortraitGenerator generator;
    public final ContextRequest request;

    public GenerateTask(PortraitGenerator generator, ContextRequest request) {
        this.generator = generator;
        this.request = request;
    }

    @Override
    public File doInBackground(PortraitParams... params) {
        PortraitParams p = params[0];
        List<Bitmap> tiles = new ArrayList<>();
        for (String url : p.members) {
            Bitmap tile = load(url);
            if (tile == null) {
                tile = p.defaultPortrait;
            }
            if (tile != null) {
                tiles.add(tile);
            }
        }
        int columns = tiles.size() <= 1 ? 1 : tiles.size() <= 4 ? 2 : 3;
        int size = Math.max(p.photoSize, columns);
        int tileSize = (size - p.border * (columns + 1)) / columns;
        Bitmap portrait = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(portrait);
        canvas.drawColor(p.borderColor);
        for (int i = 0; i < tiles.size() && i < columns * columns; i++) {
            int left = p.border + (i % columns) * (tileSize + p.border);
            int top = p.border + (i / columns) * (tileSize + p.border);
            canvas.drawBitmap(tiles.get(i), null, new Rect(left, top, left + tileSize, top + tileSize), null);
        }
        File dir = request.context.getExternalCacheDir() != null ? request.context.getExternalCacheDir() : request.context.getCacheDir();
        File file = new File(dir, request.fileNamePrefix + "_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            portrait.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A member's portrait from a file or the network; null when it cannot be read. */
    public static Bitmap load(String url) {
        try {
            Uri uri = Uri.parse(url);
            if ("file".equals(uri.getScheme())) {
                return BitmapFactory.decodeFile(uri.getPath());
            }
            try (Response response = HttpRequest2.client().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                try (InputStream in = response.body().byteStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(File file) {
        if (file != null) {
            RongIM.getInstance().refreshGroupInfoCache(new Group(request.groupId, request.groupName, Uri.fromFile(file)));
        }
    }
}
