/*
 * Combines the path contents that come before it in a content list into one output path, following
 * the MergePaths mode. absorbContents takes those contents out of the list and keeps them here.
 * getPath then either appends all of them or combines the first with the rest using a Path boolean
 * operation. The three Path fields are scratch buffers reset on every call, so the returned path
 * is overwritten by the next getPath.
 */
package com.walletconnect;

import android.annotation.TargetApi;
import android.graphics.Path;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * This takes contents and merges them together based on the operation set by {@link MergePaths}.
 */
@TargetApi(19)
public class PathMerger implements PathContent, PathSource {
  public final MergePaths mergePaths;
  public final String name;
  public final Path firstPath = new Path();
  public final Path otherPaths = new Path();
  public final Path outputPath = new Path();
  public final List<PathContent> pathContents = new ArrayList<>();

  public PathMerger(MergePaths mergePaths) {
    this.name = mergePaths.getName();
    this.mergePaths = mergePaths;
  }

  @Override
  public void absorbContents(ListIterator<ContentModel> contentsIterator) {
    // Walks back to this merger's own position, so only contents earlier in the list are absorbed.
    while (contentsIterator.hasPrevious() && contentsIterator.previous() != this) {
      // Do nothing
    }

    while (contentsIterator.hasPrevious()) {
      // Contents are collected nearest-first, so pathContents runs in reverse list order.
      ContentModel content = contentsIterator.previous();
      if (content instanceof PathContent) {
        pathContents.add((PathContent) content);
        // Non-path contents stay in the caller's list.
        contentsIterator.remove();
      }
    }
  }

  /**
   * Merge mode only overlays the paths, with no boolean operation.
   */
  public final void addAllPaths() {
    for (int i = 0; i < pathContents.size(); i++) {
      outputPath.addPath(pathContents.get(i).getPath());
    }
  }

  @TargetApi(19)
  public final void applyOp(Path.Op op) {
    otherPaths.reset();
    firstPath.reset();
    // The first content is combined with all the others using the given operation.
    for (int i = pathContents.size() - 1; i >= 1; i--) {
      PathContent content = pathContents.get(i);
      // Groups are flattened, with each child path transformed in place by the group's matrix
      // before it is added.
      if (content instanceof PathGroup) {
        PathGroup pathGroup = (PathGroup) content;
        List<PathContent> pathList = pathGroup.getPathContents();
        for (int j = pathList.size() - 1; j >= 0; j--) {
          Path path = pathList.get(j).getPath();
          path.transform(pathGroup.getTransformMatrix());
          otherPaths.addPath(path);
        }
      } else {
        otherPaths.addPath(content.getPath());
      }
    }

    // With no absorbed contents, get(0) throws IndexOutOfBoundsException.
    PathContent content = pathContents.get(0);
    if (content instanceof PathGroup) {
      PathGroup pathGroup = (PathGroup) content;
      List<PathContent> pathList = pathGroup.getPathContents();
      for (int j = 0; j < pathList.size(); j++) {
        Path path = pathList.get(j).getPath();
        path.transform(pathGroup.getTransformMatrix());
        firstPath.addPath(path);
      }
    } else {
      firstPath.set(content.getPath());
    }

    outputPath.op(firstPath, otherPaths, op);
  }

  @Override
  public Path getPath() {
    outputPath.reset();

    switch (mergePaths.getMode()) {
      case Merge:
        addAllPaths();
        break;
      case Add:
        applyOp(Path.Op.UNION);
        break;
      case Subtract:
        // REVERSE_DIFFERENCE yields otherPaths minus firstPath, where firstPath is the content
        // nearest the merger.
        applyOp(Path.Op.REVERSE_DIFFERENCE);
        break;
      case Intersect:
        applyOp(Path.Op.INTERSECT);
        break;
      case ExcludeIntersections:
        applyOp(Path.Op.XOR);
        break;
      default:
        break;
    }

    return outputPath;
  }

  @Override
  public void setContents(List<ContentModel> contentsBefore, List<ContentModel> contentsAfter) {
    // Passes the surrounding contents on to each absorbed content.
    for (int i = 0; i < pathContents.size(); i++) {
      pathContents.get(i).setContents(contentsBefore, contentsAfter);
    }
  }
}
