/*
 * Copies the member list and uses an identity matrix when none is given. setContents forwards the
 * same neighbour lists to every member. getPath rebuilds one reused Path on each call by adding
 * every member's path through the matrix.
 */
package app.net;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of path contents under one transform; its path is the union of its members' paths,
 * moved by the transform.
 */
public class ContentGroup implements PathContent {
    private final String name;
    private final List<PathContent> pathList;
    private final Matrix matrix;
    /**
     * Reused across calls, so the returned Path changes on the next getPath; callers that keep it
     * must copy it.
     */
    private final Path path = new Path();

    public ContentGroup(String name, List<PathContent> pathList, Matrix matrix) {
        this.name = name;
        // A copy, so later changes to the caller's list do not alter the group.
        this.pathList = new ArrayList<>(pathList);
        this.matrix = matrix == null ? new Matrix() : matrix;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < pathList.size(); i++) {
            pathList.get(i).setContents(contentsBefore, contentsAfter);
        }
    }

    List<PathContent> getPathList() {
        return pathList;
    }

    Matrix getTransformationMatrix() {
        return matrix;
    }

    @Override
    public Path getPath() {
        path.reset();
        for (int i = 0; i < pathList.size(); i++) {
            path.addPath(pathList.get(i).getPath(), matrix);
        }
        return path;
    }
}
