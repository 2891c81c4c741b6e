package com.google.android.material.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

import java.util.Iterator;
import java.util.List;

/**
 * A drawing procedure which draws a collection of children drawing nodes
 * with its own matrix.
 */
public class MatrixChildrenDrawer extends ShapePath.ShadowCompatOperation {
    /**
     * Raw list. Each element is cast to ShadowCompatOperation while drawing, so any other element
     * type throws ClassCastException.
     */
    public final List children;
    public final Matrix matrix;

    public MatrixChildrenDrawer(ShapePath treeDrawing, List children, Matrix matrix) {
        super();
        this.children = children;
        this.matrix = matrix;
    }

    @Override
    public void draw(Matrix ignored, ShadowRenderer drawingState, int useCompositingLayer, Canvas canvas) {
        Iterator childIterator = this.children.iterator();
        while (childIterator.hasNext()) {
            ShapePath.ShadowCompatOperation child = (ShapePath.ShadowCompatOperation) childIterator.next();
            child.draw(this.matrix, drawingState, useCompositingLayer, canvas);
        }
    }
}
