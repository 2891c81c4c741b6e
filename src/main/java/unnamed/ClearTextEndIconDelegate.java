/*
 * Drives a clear-text end icon on a TextInputLayout. setUp installs the cancel drawable, a click
 * handler that empties the field, and listeners that keep the icon in step with the text. When an
 * EditText is attached, a text watcher and a focus listener go onto it, and both call
 * animateEndIconVisibility, which plays a scale-and-fade show set or a fade-out hide animator. The
 * animators are only built at the end of setUp, so animateEndIconVisibility must not run before
 * setUp has finished.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextEndIconDelegate extends EndIconDelegate {

    /**
     * Shows the icon when the field has text and hides it when the field is empty, regardless of
     * focus. While a suffix text is set it does nothing at all.
     */
    public final TextWatcher textWatcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void afterTextChanged(Editable s) {
                    if (textInputLayout.getSuffixText() != null) {
                        return;
                    }
                    // Only animate if the state changes.
                    animateEndIconVisibility(s.length() > 0);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
            };

    /**
     * The icon shows only while the field has both focus and text, so losing focus hides it even
     * if text remains.
     */
    public final View.OnFocusChangeListener focusChangeListener =
            new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    boolean hasText = !TextUtils.isEmpty(((EditText) v).getText());
                    boolean shouldBeVisible = hasText && hasFocus;
                    // Only animate if the state changes.
                    animateEndIconVisibility(shouldBeVisible);
                }
            };

    /**
     * Registered through textInputLayout.a in setUp. When called, it sets the starting visibility
     * from the current focus and text without animating, then installs both listeners. Removing
     * the watcher before adding it keeps a repeated call from registering it twice.
     */
    public final TextInputLayout.f editTextAttachedListener =
            new TextInputLayout.f() {
                @Override
                public void a(TextInputLayout textInputLayout) {
                    EditText editText = textInputLayout.getEditText();

                    textInputLayout.setEndIconVisible(editText.hasFocus() && editText.getText().length() > 0);
                    textInputLayout.setEndIconCheckable(false);

                    editText.setOnFocusChangeListener(focusChangeListener);
                    editText.removeTextChangedListener(textWatcher);
                    editText.addTextChangedListener(textWatcher);
                }
            };

    /**
     * Added to h0 in setUp. When i is 2 and an EditText is present, it detaches the text watcher.
     * It clears the focus listener only if that listener is still this delegate's, so any other
     * listener is left in place.
     */
    public final TextInputLayout.g endIconChangedListener =
            new TextInputLayout.g() {
                @Override
                public void a(TextInputLayout textInputLayout, int i) {
                    EditText editText = textInputLayout.getEditText();
                    if (editText != null && i == 2) {
                        editText.removeTextChangedListener(textWatcher);
                        if (editText.getOnFocusChangeListener() == focusChangeListener) {
                            editText.setOnFocusChangeListener(null);
                        }
                    }
                }
            };

    /**
     * Both animators are created by initAnimators: showAnimator plays scale and fade together,
     * while hideAnimator only fades.
     */
    public AnimatorSet showAnimator;
    public ValueAnimator hideAnimator;

    public ClearTextEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void setUp() {
        textInputLayout.setEndIconDrawable(ResourceCache.getDrawable(context, MaterialDrawables.mtrl_ic_cancel));
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(MaterialStrings.clear_text_end_icon_content_description));
        textInputLayout.setEndIconOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the Editable in place fires the text watcher, which then hides
                        // the icon unless a suffix text is set.
                        Editable text = textInputLayout.getEditText().getText();
                        if (text != null) {
                            text.clear();
                        }
                    }
                });
        textInputLayout.a(editTextAttachedListener);
        textInputLayout.h0.add(endIconChangedListener);
        // Built last, so a visibility change before this point would hit null animators.
        initAnimators();
    }

    @Override
    public void onTransitionChanged(boolean end) {
        // Acts only while suffix text is set, which is exactly when the text watcher returns
        // early, so at most one of the two paths animates for a given state.
        if (textInputLayout.getSuffixText() == null) {
            return;
        }
        animateEndIconVisibility(end);
    }

    private void initAnimators() {
        // Scale pulse from 0.8 to 1 over 150 ms using linearOutSlowInInterpolator, with each frame
        // sent to ScaleUpdateListener.
        final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.8f, 1f);
        alphaAnimator.setInterpolator(Interpolators.linearOutSlowInInterpolator);
        alphaAnimator.setDuration(150L);
        alphaAnimator.addUpdateListener(new ScaleUpdateListener(this));

        // Fade from 0 to 1 over 100 ms. Played together with the 150 ms scale, the show set lasts
        // 150 ms and the fade finishes first.
        final ValueAnimator alphaAnimator2 = ValueAnimator.ofFloat(0f, 1f);
        alphaAnimator2.setInterpolator(Interpolators.linearInterpolator);
        alphaAnimator2.setDuration(100L);
        alphaAnimator2.addUpdateListener(new AlphaUpdateListener(this));

        showAnimator = new AnimatorSet();
        showAnimator.playTogether(alphaAnimator, alphaAnimator2);
        showAnimator.addListener(
                new ShowAnimatorListener(this));

        // Hiding reverses only the fade, from 1 to 0 over 100 ms, with no scale step.
        hideAnimator = ValueAnimator.ofFloat(1f, 0f);
        hideAnimator.setInterpolator(Interpolators.linearInterpolator);
        hideAnimator.setDuration(100L);
        hideAnimator.addUpdateListener(new AlphaUpdateListener(this));
        hideAnimator.addListener(
                new HideAnimatorListener(this));
    }

    public final void animateEndIconVisibility(boolean shouldBeVisible) {
        // Despite its name, this holds whether l() already equals shouldBeVisible. For example,
        // l() true with a request to hide gives false, so the hide animation plays in full.
        boolean isEndIconVisible = textInputLayout.l() == shouldBeVisible;

        // When the icon already has the requested visibility, jump straight to the end state.
        if (shouldBeVisible) {
            // Cancelling the opposite animator first keeps it from overwriting the alpha that the
            // new animation sets.
            hideAnimator.cancel();
            showAnimator.start();
            if (isEndIconVisible) {
                // Calling end() straight after start() jumps the set to its final values.
                showAnimator.end();
            }
        } else {
            showAnimator.cancel();
            hideAnimator.start();
            if (isEndIconVisible) {
                hideAnimator.end();
            }
        }
    }
}
