/*
 * Lets a layer ask each such content for its Path.
 */
package app.net;

import android.graphics.Path;

/**
 * Content that contributes a path to its layer.
 */
public interface PathContent extends Content {
    Path getPath();
}
