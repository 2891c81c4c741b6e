/*
 * Supplies list items that each show one image resource, which is loaded once from the context's
 * resources and shared by every item. Each item is an ImageView whose clicks go through a wrapper
 * around the supplied listener, and every item reports the image's intrinsic height.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * A component factory that shows a single Drawable
 */
public class DrawableItemFactory implements ItemFactory {

  public final Context context;
  public final Drawable drawable;
  public final ItemClickListener clickListener;

  public interface ItemClickListener {
  }

  /**
   * Creates a drawable item factory
   */
  public DrawableItemFactory(Context context, int drawableRes, ItemClickListener clickCallback) {
    this.context = context;
    // Resolved once here, so every item created later shows this same Drawable instance.
    this.drawable = context.getResources().getDrawable(drawableRes);
    this.clickListener = clickCallback;
  }

  @Override
  public ViewComponent createItem(int position) {
    // Ignores position; each call builds a new ImageView-based item.
    return new DrawableItemView(context, drawable, clickListener);
  }

  @Override
  public int getItemHeight(int id) {
    // Ignores id and returns the drawable's intrinsic height, which is -1 when the drawable has no
    // intrinsic height.
    return drawable.getIntrinsicHeight();
  }

  public static class DrawableItemView implements ViewComponent {

    /**
     * The image view inside the list item
     */
    public final ImageView imageView;

    public DrawableItemView(Context context, Drawable drawable, ItemClickListener clickListener) {
      imageView = new ImageView(context);
      imageView.setImageDrawable(drawable);
      imageView.setOnClickListener(new UpgradeClickListener2(clickListener));
    }

    @Override
    public View getView() {
      return imageView;
    }

    /**
     * The lifecycle and callback hooks do nothing for this item.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void setCallback(ViewComponent.Callback callback) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
  }
}
