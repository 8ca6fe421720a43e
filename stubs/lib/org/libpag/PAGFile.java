// Stand-in for libpag's org.libpag.PAGFile (an animation renderer not served here): a loaded .pag composition. Its bytes
// are read but not decoded; every composition lasts DURATION_US at FRAME_RATE frames per second.
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class PAGFile {
    public static final long DURATION_US = 500_000;
    public static final float FRAME_RATE = 30f;

    private final String path;
    private final byte[] bytes;

    private PAGFile(String path, byte[] bytes) {
        this.path = path;
        this.bytes = bytes;
    }

    /** The asset at path, or null when it cannot be read. */
    public static PAGFile Load(AssetManager manager, String path) {
        try (InputStream in = manager.open(path)) {
            return new PAGFile(path, in.readAllBytes());
        } catch (IOException e) {
            return null;
        }
    }

    public String path() {
        return path;
    }

    public int size() {
        return bytes.length;
    }

    /** Microseconds. */
    public long duration() {
        return DURATION_US;
    }

    public float frameRate() {
        return FRAME_RATE;
    }

    public int numFrames() {
        return Math.round(DURATION_US * FRAME_RATE / 1_000_000f);
    }
}
