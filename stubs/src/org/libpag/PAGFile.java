// Stand-in for the PAG renderer (org.libpag): loading a file names a plain composition.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile extends PAGComposition {
    private PAGFile(String path) {
        super(path);
    }

    public static PAGFile Load(AssetManager manager, String path) {
        return path == null ? null : new PAGFile(path);
    }

    public static PAGFile Load(String path) {
        return path == null ? null : new PAGFile(path);
    }

    public String path() {
        return name;
    }
}
