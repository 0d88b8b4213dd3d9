// Stand-in for the runtime's MediaPlayer wrapper: android.media.MediaPlayer playing a file or an asset.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper {
    private MediaPlayer mp;

    /**
     * eventPrefix is ignored, so no _complete event is raised, unlike the runtime's player.
     */
    public void Initialize2(BA ba, String eventPrefix) {
        mp = new MediaPlayer();
    }

    /** Loads dir/file; dir File.getDirAssets() means an asset of the app. */
    public void Load(String dir, String file) throws IOException {
        mp.reset();
        if (dir.equals(File.getDirAssets())) {
            try (AssetFileDescriptor afd = BA.applicationContext.getAssets().openFd(file)) {
                mp.setDataSource(afd);
            }
        } else {
            mp.setDataSource(new java.io.File(dir, file).getPath());
        }
        mp.prepare();
    }

    public void Play() {
        mp.start();
    }

    /** Stops playback; reset is valid in every state, also before anything was loaded. */
    public void Stop() {
        if (mp != null)
            mp.reset();
    }
}
