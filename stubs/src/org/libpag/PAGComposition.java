// Stand-in for the PAG renderer (org.libpag), whose native library cannot load on the JVM.
// A composition is only a name, a colour made from it and a duration: nothing is decoded.
package org.libpag;

public class PAGComposition {
    final String name;
    final int color;
    final long durationMs;

    PAGComposition(String name) {
        this.name = name;
        int h = name.hashCode();
        this.color = 0xFF000000 | ((h & 0x7F7F7F) + 0x404040);
        this.durationMs = 600;
    }

    public long duration() {
        return durationMs * 1000;
    }
}
