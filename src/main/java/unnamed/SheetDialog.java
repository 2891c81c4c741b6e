package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Dialog that places its content inside a bottom-sheet container. The container and behavior are
 * created on first need and then reused for the dialog's lifetime.
 */
public class SheetDialog extends CompatDialog {
  public BottomSheetBehavior<FrameLayout> behavior;
  public FrameLayout container;
  /**
   * Kept here as well as in the base dialog so the value can be applied to the behavior once it
   * exists.
   */
  public boolean cancelable = true;
  public boolean canceledOnTouchOutside = true;
  /**
   * Stays false until setCanceledOnTouchOutside runs or the first outside tap reads the theme, so
   * an explicit value is never overwritten.
   */
  public boolean canceledOnTouchOutsideSet;
  public BottomSheetBehavior.d bottomSheetCallback = new BottomSheetBehavior.d() {
    @Override
    public void b(View bottomSheet, int newState) {
      // 5 is the hidden state
      if (newState == 5) {
        cancel();
      }
    }

    @Override
    public void a(View bottomSheet, float slideOffset) {
    }
  };

  public SheetDialog(Context context, int theme) {
    super(context, resolveTheme(context, theme));

    // Window features must be requested before any content is set, so this has to happen in the
    // constructor.
    requestFeature(Window.FEATURE_NO_TITLE);
  }

  private static int resolveTheme(Context context, int theme) {
    if (theme == 0) {
      // If the provided theme is 0, then retrieve the dialogTheme from our theme
      TypedValue outValue = new TypedValue();
      if (context.getTheme().resolveAttribute(AttrIds.bottomSheetDialogTheme, outValue, true)) {
        return outValue.resourceId;
      } else {
        // bottomSheetDialogTheme is not provided; we default to our light theme
        return StyleIds.Theme_Design_Light_BottomSheetDialog;
      }
    } else {
      // If the developer has provided a style res, use it
      return theme;
    }
  }

  @Override
  public void cancel() {
    // Creates the container and behavior if they do not exist yet, before the base cancel runs.
    getBehavior();

    super.cancel();
  }

  /**
   * Creates the container layout which must exist to find the behavior
   */
  public final FrameLayout ensureContainer() {
    if (container == null) {
      container = (FrameLayout) View.inflate(getContext(), LayoutIds.design_bottom_sheet_dialog, null);

      FrameLayout bottomSheet = container.findViewById(ViewIds.design_bottom_sheet);
      behavior = BottomSheetBehavior.H(bottomSheet);
      BottomSheetBehavior.d bsc = this.bottomSheetCallback;
      // The contains check keeps the same callback from being registered twice.
      if (!behavior.I.contains(bsc)) {
        behavior.I.add(bsc);
      }

      // Initialize the Dialog's cancelable behavior from the temporary variable that may have
      // been set previously via setCancelable().
      behavior.J(cancelable);
    }
    return container;
  }

  /**
   * Gets the {@link BottomSheetBehavior} for the bottom sheet, creating the container if needed.
   */
  public BottomSheetBehavior<FrameLayout> getBehavior() {
    if (behavior == null) {
      // The content hasn't been set, so the behavior doesn't exist yet. Let's create it.
      ensureContainer();
    }
    return behavior;
  }

  /**
   * Wraps the given content in the sheet container and returns the container
   */
  public final View wrapInContainer(int layoutResId, View view, ViewGroup.LayoutParams params) {
    ensureContainer();
    CoordinatorLayout coordinator = (CoordinatorLayout)
        container.findViewById(ViewIds.coordinator);
    // An explicit view takes precedence over the resource id, and 0 means no resource. The
    // inflated view gets the coordinator's layout params but is not attached to it.
    if (layoutResId != 0 && view == null) {
      view = getLayoutInflater().inflate(layoutResId, coordinator, false);
    }

    FrameLayout bottomSheet = container.findViewById(ViewIds.design_bottom_sheet);
    // Each setContentView replaces the earlier content instead of stacking it.
    bottomSheet.removeAllViews();
    if (params == null) {
      bottomSheet.addView(view);
    } else {
      bottomSheet.addView(view, params);
    }
    // We treat the CoordinatorLayout as outside the dialog though it is technically inside
    coordinator.findViewById(ViewIds.touch_outside).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Outside taps do nothing while the dialog is not cancelable or not showing.
            if (cancelable && isShowing()) {
              if (!canceledOnTouchOutsideSet) {
                // The first time the user touches outside, read the theme's value
                TypedArray array = getContext()
                    .obtainStyledAttributes(new int[] {android.R.attr.windowCloseOnTouchOutside});
                canceledOnTouchOutside = array.getBoolean(0, true);
                array.recycle();
                canceledOnTouchOutsideSet = true;
              }
              if (canceledOnTouchOutside) {
                cancel();
              }
            }
          }
        });
    // Handle accessibility events
    ViewSupport.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateSupport() {
          @Override
          public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
            originalDelegate.onInitializeAccessibilityNodeInfo(host, info.node);
            if (cancelable) {
              // Dismiss is offered only when cancelable, which matches performAccessibilityAction
              // below.
              info.node.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
              info.node.setDismissable(true);
            } else {
              info.node.setDismissable(false);
            }
          }

          @Override
          public boolean performAccessibilityAction(View host, int action, Bundle args) {
            if (action == AccessibilityNodeInfo.ACTION_DISMISS && cancelable) {
              cancel();
              return true;
            }
            // All other actions fall through to the default handling.
            return super.performAccessibilityAction(host, action, args);
          }
        }
    );
    // Consume touches on the sheet so they don't reach the outside area
    bottomSheet.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        return true;
      }
    });
    return container;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    if (window != null) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

      // MATCH_PARENT makes the container, including the touch_outside area, cover the full window.
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    BottomSheetBehavior<FrameLayout> behavior = this.behavior;
    // Bring a hidden sheet (5) back to the collapsed state (4)
    if (behavior != null && behavior.y == 5) {
      behavior.L(4);
    }
  }

  @Override
  public void setCancelable(boolean cancelable) {
    super.setCancelable(cancelable);
    // Only a change is pushed to the behavior. Before the container exists, ensureContainer
    // applies the stored value instead.
    if (this.cancelable != cancelable) {
      this.cancelable = cancelable;
      BottomSheetBehavior<FrameLayout> behavior = this.behavior;
      if (behavior != null) {
        behavior.J(cancelable);
      }
    }
  }

  @Override
  public void setCanceledOnTouchOutside(boolean cancel) {
    super.setCanceledOnTouchOutside(cancel);
    // Cancelling on an outside touch requires a cancelable dialog, so enabling it also turns
    // cancelable on.
    if (cancel && !cancelable) {
      cancelable = true;
    }
    canceledOnTouchOutside = cancel;
    canceledOnTouchOutsideSet = true;
  }

  @Override
  public void setContentView(int layoutResId) {
    // The window receives the container, not the caller's view or layout.
    super.setContentView(wrapInContainer(layoutResId, null, null));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(wrapInContainer(0, view, null));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(wrapInContainer(0, view, params));
  }
}
