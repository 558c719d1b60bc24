/*
 * Combines the path contents listed before it in a shape's content list into one Path, following
 * the mode of its MergePaths model. visit must run first: it moves every earlier PathContent out
 * of the shared list into children. getPath then either concatenates the children or folds them
 * with an Android Path.Op, reusing three Path fields that each call resets.
 */
package app.net;

import android.graphics.Path;
import android.os.Build;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class MergePathsContent implements MessageVisitor, PathContent {
    private final Path firstPath;
    private final Path restPath;
    private final Path resultPath;
    private final List<PathContent> children;
    private final String name;
    private final MergePaths mergePaths;

    public MergePathsContent(MergePaths mergePaths) {
        firstPath = new Path();
        restPath = new Path();
        resultPath = new Path();
        children = new ArrayList<>();
        // Path.op, which the boolean modes rely on, exists only from API 19, so construction fails
        // below that level.
        if (Build.VERSION.SDK_INT < 19) {
            throw new IllegalStateException("Merge paths are not supported pre-KitKat.");
        }
        this.name = mergePaths.getName();
        this.mergePaths = mergePaths;
    }

    /**
     * The empty loop rewinds the iterator until it passes this object, so later previous() calls
     * walk the entries listed before it.
     */
    @Override
    public void visit(ListIterator<Content> contentsIterator) {
        // 先回退到自身位置，再收走之前所有的路径内容
        while (contentsIterator.hasPrevious() && contentsIterator.previous() != this) {
        }

        // Walking backwards makes children.get(0) the entry directly before this one and the last
        // child the earliest entry; each collected entry is also removed from the shared list.
        while (contentsIterator.hasPrevious()) {
            Content content = contentsIterator.previous();
            if (content instanceof PathContent) {
                children.add((PathContent) content);
                contentsIterator.remove();
            }
        }
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < children.size(); ++i) {
            children.get(i).setContents(contentsBefore, contentsAfter);
        }
    }

    @Override
    public Path getPath() {
        // resultPath is returned to callers and reused, so it is cleared on every call; a hidden
        // model yields an empty path.
        resultPath.reset();

        if (mergePaths.isHidden()) {
            return resultPath;
        }

        switch (mergePaths.getMode()) {
            case MERGE:
                mergeAll();
                break;
            case ADD:
                applyBooleanOp(Path.Op.UNION);
                break;
            case SUBTRACT:
                // REVERSE_DIFFERENCE subtracts the first path from the second, so the result is
                // the other children minus children.get(0).
                applyBooleanOp(Path.Op.REVERSE_DIFFERENCE);
                break;
            case INTERSECT:
                applyBooleanOp(Path.Op.INTERSECT);
                break;
            case EXCLUDE_INTERSECTIONS:
                applyBooleanOp(Path.Op.XOR);
                break;
        }


        return resultPath;
    }

    @Override
    public String getName() {
        return name;
    }

    private void mergeAll() {
        for (int i = 0; i < children.size(); i++) {
            // addPath only appends outlines; unlike the boolean modes, overlaps are not resolved.
            resultPath.addPath(children.get(i).getPath());
        }
    }

    private void applyBooleanOp(Path.Op op) {
        restPath.reset();
        firstPath.reset();

        // Gathers every child except the first into restPath, from last to first. A ContentGroup
        // contributes each of its paths after that path is transformed in place by the group's
        // matrix.
        for (int i = children.size() - 1; i >= 1; --i) {
            PathContent content = children.get(i);

            if (content instanceof ContentGroup) {
                ContentGroup contentGroup = ((ContentGroup) content);
                List<PathContent> pathList = contentGroup.getPathList();
                for (int j = pathList.size() - 1; j >= 0; --j) {
                    Path path = pathList.get(j).getPath();
                    path.transform(contentGroup.getTransformationMatrix());
                    restPath.addPath(path);
                }
            } else {
                restPath.addPath(content.getPath());
            }
        }

        // Needs at least one child: with an empty list this get throws IndexOutOfBoundsException.
        PathContent content = children.get(0);

        if (content instanceof ContentGroup) {
            ContentGroup contentGroup = ((ContentGroup) content);
            List<PathContent> pathList = contentGroup.getPathList();
            for (int j = 0; j < pathList.size(); ++j) {
                Path path = pathList.get(j).getPath();
                path.transform(contentGroup.getTransformationMatrix());
                firstPath.addPath(path);
            }
        } else {
            firstPath.set(content.getPath());
        }

        // Stores the result of firstPath op restPath in resultPath; for example, INTERSECT keeps
        // only the area that child 0 shares with the outlines of the rest.
        resultPath.op(firstPath, restPath, op);
    }
}
