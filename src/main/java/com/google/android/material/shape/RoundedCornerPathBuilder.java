/*
 * Builds a shape's outline Path from the four corner and four edge treatments of a
 * ShapeAppearanceModel. The first pass builds each corner's path at a fixed 90-degree angle in
 * local coordinates. It also stores a corner transform, which moves that path to its corner of the
 * bounds and rotates it, and an edge transform, which starts at the corner's mapped end point. The
 * second pass walks the corners clockwise from top-right: it connects each corner's start with a
 * line, appends the corner, and then appends the edge that runs to the next corner. The optional
 * listener receives each piece with its index. Edges whose treatment reaches into a neighbouring
 * corner are drawn into edgePath and unioned into the result at the end.
 */
package com.google.android.material.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * RoundedCornerPathBuilder builds the outline path of a shape from its corner and edge treatments.
 */
public class RoundedCornerPathBuilder {

  /**
   * The count passed to both callbacks is the corner or edge index, from 0 to 3, in the clockwise
   * order used by buildPath.
   */
  public interface PathListener {
    void onCornerCreated(ShapePath cornerPath, Matrix transform, int count);

    void onEdgeCreated(ShapePath edgePath, Matrix transform, int count);
  }

  /**
   * This array and the fields below are scratch state that buildPath overwrites on every call, so
   * one builder handles one build at a time.
   */
  public final ShapePath[] cornerPaths =
      new ShapePath[4];
  public final Matrix[] cornerTransforms = new Matrix[4];
  public final Matrix[] edgeTransforms = new Matrix[4];
  public final PointF tempPoint = new PointF();
  public final ShapePath tempEdgePath = new ShapePath();
  public final Path edgePath = new Path();
  public final Path clipPath = new Path();
  /**
   * tempPoints and secondaryPoints are two-element scratch arrays for Matrix.mapPoints, which maps
   * their values in place.
   */
  public final float[] tempPoints = new float[2];
  public final float[] secondaryPoints = new float[2];
  /**
   * When false, every edge is appended directly to the main path and the corner visibility test is
   * skipped.
   */
  public boolean interiorClipEnabled = true;

  /**
   * All per-corner objects are allocated once here and reset or overwritten on each build rather
   * than reallocated.
   */
  public RoundedCornerPathBuilder() {
    for (int i = 0; i < 4; ++i) {
      cornerPaths[i] = new ShapePath();
      cornerTransforms[i] = new Matrix();
      edgeTransforms[i] = new Matrix();
    }
  }

  public void buildPath(
      ShapeAppearanceModel model,
      float interpolation,
      RectF bounds,
      PathListener pathListener,
      Path path) {
    // The output path and the two reused paths are rewound first, because content left from an
    // earlier build would otherwise be merged in. clipPath becomes the bounds rectangle.
    path.rewind();
    edgePath.rewind();
    clipPath.rewind();
    clipPath.addRect(bounds, Path.Direction.CW);

    // Corner indices run clockwise: 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left. The
    // two switches below must keep this mapping in step.
    for (int i = 0; i < 4; i++) {
      CornerSize cornerSize;
      CornerTreatment corner;

      switch (i) {
        case 1:
          cornerSize = model.bottomRightCornerSize;
          corner = model.bottomRightCorner;
          break;
        case 2:
          cornerSize = model.bottomLeftCornerSize;
          corner = model.bottomLeftCorner;
          break;
        case 3:
          cornerSize = model.topLeftCornerSize;
          corner = model.topLeftCorner;
          break;
        case 0:
        default:
          cornerSize = model.topRightCornerSize;
          corner = model.topRightCorner;
          break;
      }

      // Each corner is built for a 90-degree angle in local coordinates, with its size resolved
      // against the bounds. The transform set below places it on the shape.
      corner.getCornerPath(cornerPaths[i], 90, interpolation, cornerSize.getCornerSize(bounds));

      // The rotation is 90 degrees for corner 0, 180 for corner 1, 270 for corner 2 and 360 for
      // corner 3, so the single local corner shape turns to face each corner of the bounds.
      float edgeAngle = (i + 1) * 90;

      cornerTransforms[i].reset();

      switch (i) {
        case 1:
          tempPoint.set(bounds.right, bounds.bottom);
          break;
        case 2:
          tempPoint.set(bounds.left, bounds.bottom);
          break;
        case 3:
          tempPoint.set(bounds.left, bounds.top);
          break;
        case 0:
        default:
          tempPoint.set(bounds.right, bounds.top);
          break;
      }

      cornerTransforms[i].setTranslate(tempPoint.x, tempPoint.y);
      cornerTransforms[i].preRotate(edgeAngle);

      // The corner's end point is mapped into shape coordinates, and the edge transform is
      // anchored there, so each edge starts exactly where its corner ends.
      tempPoints[0] = cornerPaths[i].endX;
      tempPoints[1] = cornerPaths[i].endY;
      cornerTransforms[i].mapPoints(tempPoints);

      edgeTransforms[i].reset();

      edgeTransforms[i].setTranslate(tempPoints[0], tempPoints[1]);
      edgeTransforms[i].preRotate(edgeAngle);
    }

    for (int i = 0; i < 4; ++i) {
      tempPoints[0] = cornerPaths[i].startX;
      tempPoints[1] = cornerPaths[i].startY;
      cornerTransforms[i].mapPoints(tempPoints);

      // The first corner's start opens the contour. Each later corner's start is joined by a
      // straight line from wherever the previous edge ended.
      if (i == 0) {
        path.moveTo(tempPoints[0], tempPoints[1]);
      } else {
        path.lineTo(tempPoints[0], tempPoints[1]);
      }
      cornerPaths[i].applyToPath(cornerTransforms[i], path);
      if (pathListener != null) {
        // Notify the listener of the created corner path.
        pathListener.onCornerCreated(cornerPaths[i], cornerTransforms[i], i);
      }
      // The edge after corner i runs to corner (i + 1) % 4, so the edge after corner 3 wraps back
      // to corner 0 and closes the loop.
      int edgeIndex = (i + 1) % 4;
      tempPoints[0] = cornerPaths[i].endX;
      tempPoints[1] = cornerPaths[i].endY;
      cornerTransforms[i].mapPoints(tempPoints);

      secondaryPoints[0] = cornerPaths[edgeIndex].startX;
      secondaryPoints[1] = cornerPaths[edgeIndex].startY;
      cornerTransforms[edgeIndex].mapPoints(secondaryPoints);
      float edgeIntersectionCornerAngle;
      // For corners 1 and 3 the value is the horizontal distance from the bounds' center to the
      // corner's end. For corners 0 and 2 it is the vertical distance.
      if (i == 1 || i == 3) {
        // Horizontal intersection
        edgeIntersectionCornerAngle =
            Math.abs(bounds.centerX() - tempPoints[0]);
      } else {
        // Vertical intersection
        edgeIntersectionCornerAngle =
            Math.abs(bounds.centerY() - tempPoints[1]);
      }
      float edgeIntersectionCheckEpsilon = 0.001f;
      // The edge length is the straight distance from this corner's end to the next corner's
      // start, less the epsilon and floored at 0. For example, an end at (100,10) and a start at
      // (100,90) give 80 - 0.001 = 79.999; points that meet or overlap give 0.
      float edgeLength =
          Math.max(
              (float) Math.hypot(tempPoints[0] - secondaryPoints[0], tempPoints[1] - secondaryPoints[1])
                  - edgeIntersectionCheckEpsilon,
              0);
      tempPoints[0] = cornerPaths[i].endX;
      tempPoints[1] = cornerPaths[i].endY;
      cornerTransforms[i].mapPoints(tempPoints);

      // Edge treatments follow the loop index: 0 uses the top edge, 1 the right, 2 the bottom and
      // 3 the left.
      EdgeTreatment edgeTreatment;
      switch (i) {
        case 1:
          edgeTreatment = model.rightEdge;
          break;
        case 2:
          edgeTreatment = model.bottomEdge;
          break;
        case 3:
          edgeTreatment = model.leftEdge;
          break;
        case 0:
        default:
          edgeTreatment = model.topEdge;
          break;
      }

      // The edge path is reset to the origin for each edge, because getEdgePath draws in local
      // coordinates that edgeTransforms[i] then places.
      tempEdgePath.reset(0, 0, 270, 0);
      edgeTreatment.getEdgePath(edgeLength, edgeIntersectionCornerAngle, interpolation, tempEdgePath);

      // A fresh Path is made for each edge, holding only this edge, for the visibility test
      // against the corners on either side.
      Path treatmentPath = new Path();

      tempEdgePath.applyToPath(edgeTransforms[i], treatmentPath);

      // When the test passes, the edge goes into edgePath as its own subpath with its own moveTo.
      // Otherwise it continues the main contour directly.
      if (interiorClipEnabled
          && (isVisibleAfterClip(treatmentPath, i) || isVisibleAfterClip(treatmentPath, edgeIndex))) {
        // Remove the portion of the edgeTreatment that is outside the shape when the edgeTreatment is
        // visible.
        treatmentPath.op(treatmentPath, clipPath, Path.Op.DIFFERENCE);

        tempPoints[0] = tempEdgePath.startX;
        tempPoints[1] = tempEdgePath.startY;
        edgeTransforms[i].mapPoints(tempPoints);
        edgePath.moveTo(tempPoints[0], tempPoints[1]);
        tempEdgePath.applyToPath(edgeTransforms[i], edgePath);
      } else {
        tempEdgePath.applyToPath(edgeTransforms[i], path);
      }
      if (pathListener != null) {
        pathListener.onEdgeCreated(tempEdgePath, edgeTransforms[i], i);
      }
    }

    // Close the path to help out in the case where paths between adjacent corners have been clipped
    // by the operations above.
    path.close();
    // The edge subpaths are closed as well before the union.
    edgePath.close();

    // Finally union our edges with the shape path.
    if (!edgePath.isEmpty()) {
      // The union runs only when at least one edge was diverted into edgePath.
      path.op(edgePath, Path.Op.UNION);
    }
  }

  /**
   * Maps the corner at cornerIndex into shape coordinates and intersects the treatment with it.
   * The result is true when the overlap's bounds are not empty. Path.op replaces treatmentPath
   * with that overlap, so the Path object passed in is changed.
   */
  public final boolean isVisibleAfterClip(Path treatmentPath, int cornerIndex) {
    Path corner = new Path();
    cornerPaths[cornerIndex].applyToPath(cornerTransforms[cornerIndex], corner);
    RectF treatmentBounds = new RectF();
    treatmentPath.computeBounds(treatmentBounds, true);
    corner.computeBounds(treatmentBounds, true);
    treatmentPath.op(corner, Path.Op.INTERSECT);
    treatmentPath.computeBounds(treatmentBounds, true);
    // The treatment is visible if the intersection with the corner is not empty.
    return !treatmentBounds.isEmpty()
        || (treatmentBounds.width() > 1 && treatmentBounds.height() > 1);
  }
}
