package unnamed;

public class ViewTransformer {

    public void applyTransform(TreeDrawing drawing, float scrollOffsetX, float scrollOffsetY, float deltaTime) {
        throw null;
    }

}
