/*
 * Contract of a named animation content; setContents links each piece to its neighbours.
 */
package app.net;

import java.util.List;

/**
 * One named piece of an animation layer's contents (the app's copy of Lottie's Content). After the
 * layer builds its list, each piece is told which contents come before and after it.
 */
public interface Content {
    String getName();

    void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
