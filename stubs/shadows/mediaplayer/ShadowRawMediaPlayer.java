// Stand-in for the device's media player (the media engine behind android.media.MediaPlayer), a plain
// stand-in: Robolectric's ShadowMediaPlayer, which plays only media it has been told of, told of the
// app's own raw sounds as MediaPlayer.create opens them. The sound is read (WAV, AU or AIFF, through
// javax.sound) and plays for its length; one that cannot be read does not open (create answers null,
// as on a device).
package mediaplayer;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

@Implements(MediaPlayer.class)
public class ShadowRawMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    protected static MediaPlayer create(Context context, int resid) {
        try (InputStream in = new BufferedInputStream(context.getResources().openRawResource(resid));
             AudioInputStream sound = AudioSystem.getAudioInputStream(in)) {
            int millis = (int) (sound.getFrameLength() * 1000 / sound.getFormat().getFrameRate());
            // the data source ShadowMediaPlayer.create opens the resource as
            addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + resid),
                    new MediaInfo(millis, 0));
        } catch (IOException | UnsupportedAudioFileException | Resources.NotFoundException e) {
            return null;
        }
        return ShadowMediaPlayer.create(context, resid);
    }
}
