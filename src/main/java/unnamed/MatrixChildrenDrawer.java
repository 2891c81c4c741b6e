package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Iterator;
import java.util.List;

/**
 * A drawing procedure which draws a collection of children drawing nodes
 * with its own matrix.
 */
public class MatrixChildrenDrawer extends TreeDrawing.DrawingNode {
    /**
     * Raw list. Each element is cast to DrawingNode while drawing, so any other element type
     * throws ClassCastException.
     */
    public final List children;
    public final Matrix matrix;

    public MatrixChildrenDrawer(TreeDrawing treeDrawing, List children, Matrix matrix) {
        super();
        this.children = children;
        this.matrix = matrix;
    }

    @Override
    public void draw(Matrix ignored, DrawingState drawingState, int useCompositingLayer, Canvas canvas) {
        Iterator childIterator = this.children.iterator();
        while (childIterator.hasNext()) {
            TreeDrawing.DrawingNode child = (TreeDrawing.DrawingNode) childIterator.next();
            child.draw(this.matrix, drawingState, useCompositingLayer, canvas);
        }
    }
}
