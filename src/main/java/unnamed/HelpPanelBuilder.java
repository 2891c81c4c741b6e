/*
 * Turns the raw HTML help resource into numbered, expandable help items inside a ScrollView. The
 * constructor reads the resource, swaps three store links for string resources, parses it with
 * jsoup and, when external links are disallowed, drops div.ext_resources. addSection inflates a
 * section layout and calls addItems, which walks the siblings after the element carrying the
 * section id. There, each h3 (faq, troubleshooting) or h4 (other sections) starts an item whose
 * body runs to the next item header or section boundary. Item numbers come from one counter shared
 * across sections, and header anchors are recorded in sectionsByAnchor. HelpItemToggle plays one
 * item's expand or collapse animations.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.graphics.ColorUtils;

import com.jimurecord.phoenix.R;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeTraversor;

/**
 * Construct a series of expandable items from an HTML help document.
 */
public class HelpPanelBuilder {
    /**
     * Item-start matcher for the faq and troubleshooting sections; the tag name is compared
     * ignoring case.
     */
    public static final ElementMatcher<Element> h3Matcher = new ElementMatcher<Element>() {
        @Override
        public boolean matches(Element element) {
            return element.tagName().equalsIgnoreCase("h3");
        }
    };
    /**
     * Item-start matcher used for every other section.
     */
    public static final ElementMatcher<Element> h4Matcher = new ElementMatcher<Element>() {
        @Override
        public boolean matches(Element element) {
            return element.tagName().equalsIgnoreCase("h4");
        }
    };

    /**
     * An element ends a section when it has a non-blank id or is an h2. For example, <h3 id="x">
     * stops item collection just as <h2> does.
     */
    public static boolean isSectionBoundary(Element element) {
        return !StringUtil.isBlank(element.id()) || element.tagName().equalsIgnoreCase("h2");
    }

    /**
     * Adds up getTop() from view through its parents until the parent is ancestor, giving view's
     * vertical offset inside ancestor. Example: view top 10 inside a layout at top 40 whose parent
     * is ancestor gives 10 + 40 = 50. If a parent on the way is not a View, that node's own top is
     * returned instead.
     */
    public static int getTopWithinAncestor(View view, View ancestor) {
        for (View ancestorCandidate = view; ancestorCandidate.getParent() != ancestor;) {
            if (ancestorCandidate.getParent() instanceof View) {
                return ancestorCandidate.getTop() + getTopWithinAncestor((View)ancestorCandidate.getParent(), ancestor);
            } else {
                return ancestorCandidate.getTop();
            }
        }

        return view.getTop();
    }

    /**
     * Predicate deciding which element begins a new help item.
     */
    public interface ElementMatcher<T> {
        boolean matches(T element);
    }

    /**
     * Value kept per anchor name: the clickable header and the layout holding the item's content.
     */
    public static class HelpItemViews {
        public final View headerView;
        public final ViewGroup itemContainer;

        public HelpItemViews(View headerView, ViewGroup itemContainer) {
            this.headerView = headerView;
            this.itemContainer = itemContainer;
        }
    }

    public final Context context;
    public final LayoutInflater inflater;
    public final ScrollView scrollView;
    public final ViewGroup container;
    /**
     * Eight dp in pixels, e.g. 16 on a density-2.0 screen.
     */
    public final int iconPadding;
    public final int collapsedTextColor;
    public final int backgroundColor;
    /**
     * Pixel size of the span applied to h5 subtitles appended to item headers.
     */
    public final int microTextSize;
    public final NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Maps an anchor name from an item's leading <a name> to that item's views; it fills as items
     * are built, and a repeated name keeps the later item.
     */
    public final Map<String, HelpItemViews> sectionsByAnchor = new HashMap<>();
    /**
     * Assigned only when reading and parsing in the constructor succeed.
     */
    public Document helpDocument;
    /**
     * One-based running item number, never reset, so numbering continues across every addSection
     * call on this builder.
     */
    public int itemNumber = 1;

    public HelpPanelBuilder(Context context, LayoutInflater inflater, ScrollView scrollView) {
        super();
        this.context = context;
        this.inflater = inflater;
        this.scrollView = scrollView;
        container = scrollView.findViewById(R.id.help_container);

        iconPadding = (int)(8.0f * context.getResources().getDisplayMetrics().density);
        collapsedTextColor = context.getColor(R.color.material_on_surface_emphasis_medium);
        backgroundColor = RecorderHelpers.getThemeColor(context, android.R.attr.windowBackground);
        microTextSize = context.getResources().getDimensionPixelSize(R.dimen.textSizeMicro);

        // Any exception while reading, rewriting or parsing is logged and swallowed, so
        // construction completes even without a document.
        try {
            String htmlSource = AppUtils.readRawResourceText(context, R.raw.help);
            // Each replace swaps every occurrence of the exact store URL for the text of a string
            // resource.
            htmlSource = htmlSource.replace("https://play.google.com/store/apps/details?id=com.ttxapps.dropsync", context.getString(R.string.helpDropsyncLink));
            htmlSource = htmlSource.replace("https://play.google.com/store/apps/details?id=com.bero.sdrescan", context.getString(R.string.helpSdRescanLink));
            htmlSource = htmlSource.replace("https://play.google.com/store/apps/details?id=com.dropbox.android", context.getString(R.string.helpDropboxLink));

            // remove leading tab characters before <li> tags
            htmlSource = htmlSource.replace("\t<li>", "<li>");

            helpDocument = Jsoup.parse(htmlSource);

            // With allowExternalLinks false, every div of class ext_resources is removed before
            // any section is built.
            if (!context.getResources().getBoolean(R.bool.allowExternalLinks)) {
                helpDocument.select("div.ext_resources").remove();
            }
        } catch (Exception ex) {
            Logger2.logException(ex);
        }
    }

    /**
     * Append the items in the specified section to the specified container.
     *
     * @param sectionId The identifier of the section with the content.
     * @param container The view to receive the new items
     * @param matcher Function to return true if a node is the beginning of a new item.
     */
    public final void addItems(String sectionId, ViewGroup container, ElementMatcher<Element> matcher) {
        // Starts at the node after the element whose id is sectionId, so the anchor element itself
        // never becomes an item. An unknown id makes getElementById return null, and this line
        // throws.
        Node node = helpDocument.getElementById(sectionId).nextSibling();

        // Each pass either skips one node or builds one item, leaving node at the first sibling
        // after that item's body.
        while (node != null) {
            // stop at the start of the next section
            if (node instanceof Element && isSectionBoundary((Element)node)) {
                // The boundary test runs before matching, so an item header that has an id ends
                // the section instead of starting an item.
                return;
            }

            // Text nodes and non-matching elements before an item header are skipped.
            if (!(node instanceof Element) || !matcher.matches((Element)node)) {
                node = node.nextSibling();
                continue;
            }

            View groupView = inflater.inflate(R.layout.help_group_item, container, false);
            View headerContainer = groupView.findViewById(R.id.helpHeaderContainer);
            View headerView = groupView.findViewById(R.id.helpHeader);
            ViewFlipper numberViewFlipper = groupView.findViewById(R.id.helpHeaderNumberViewFlipper);
            TextView collapsedNumberView = groupView.findViewById(R.id.helpHeaderNumberWhenCollapsed);
            TextView expandedNumberView = groupView.findViewById(R.id.helpHeaderNumberWhenExpanded);
            TextView collapsedItemTextView = groupView.findViewById(R.id.helpHeaderItemWhenCollapsed);
            TextView expandedItemTextView = groupView.findViewById(R.id.helpHeaderItemWhenExpanded);
            ImageView caretView = groupView.findViewById(R.id.helpHeaderCaret);
            TextView itemView = groupView.findViewById(R.id.helpDescriptionItem);
            ViewGroup animationLayout = groupView.findViewById(R.id.helpAnimationLayout);

            Element element = (Element)node;
            // Formatted for the default locale, so in English locales item 1000 reads "1,000".
            String number = numberFormat.format(itemNumber);
            ++itemNumber;

            collapsedNumberView.setText(number);
            expandedNumberView.setText(number);
            collapsedItemTextView.setText(element.text());
            expandedItemTextView.setText(element.text());
            Drawable caretDrawable = caretView.getDrawable();
            caretDrawable.setTint(context.getColor(R.color.material_on_surface_emphasis_high_type));
            caretView.setImageDrawable(caretDrawable);

            // is it a link target?
            boolean isLinkTarget = !element.children().isEmpty() && element.childNode(0) instanceof Element &&
                    ((Element)element.childNode(0)).tagName().equalsIgnoreCase("a") && element.childNode(0).hasAttr("name");

            if (isLinkTarget) {
                // For example, <h3><a name="sync"></a>Sync</h3> is stored under "sync".
                sectionsByAnchor.put(element.childNode(0).attr("name"), new HelpItemViews(headerView, animationLayout));
            }

            node = element.nextSibling();
            Element nextElementSibling = element.nextElementSibling();

            // check for an h5 tag and append its text to the item text
            if (nextElementSibling != null && nextElementSibling.tagName().equalsIgnoreCase("h5")) {
                node = nextElementSibling.nextSibling();

                SpannableStringBuilder sb = new SpannableStringBuilder(collapsedItemTextView.getText());
                sb.append('\n');
                // textStart marks where the subtitle begins, so the size span covers only the h5
                // text. For a header "Backup", the newline sits at 6 and the span starts at 7.
                int textStart = sb.length();
                sb.append(nextElementSibling.text());
                sb.setSpan(new AbsoluteSizeSpan(microTextSize), textStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                collapsedItemTextView.setText(sb);
                expandedItemTextView.setText(sb);
            }

            SpannableStringBuilder sb = new SpannableStringBuilder();
            boolean showLinks = context.getResources().getBoolean(R.bool.allowExternalLinks);

            // Collects the body: elements are traversed fully by HelpTextVisitor, text nodes add
            // their whole text, and other node types such as comments are ignored. It stops at the
            // next item header or boundary, leaving node there so the outer loop resumes from it.
            while (node != null) {
                if (node instanceof Element) {
                    Element nextElement = (Element)node;

                    if (matcher.matches(nextElement) || isSectionBoundary(nextElement)) {
                        break;
                    }

                    // process the element; modifies sb
                    NodeTraversor.traverse(new HelpTextVisitor(this, sb, showLinks), nextElement);
                } else if (node instanceof TextNode) {
                    sb.append(((TextNode)node).getWholeText());
                }

                node = node.nextSibling();
            }

            // remove leading blank space
            while (sb.length() > 0 && Character.isWhitespace(sb.charAt(0))) {
                sb.delete(0, 1);
            }

            // remove trailing blank space
            while (sb.length() > 0 && Character.isWhitespace(sb.charAt(sb.length() - 1))) {
                sb.delete(sb.length() - 1, sb.length());
            }

            itemView.setText(sb);
            // LinkMovementMethod makes link spans in the body respond to taps.
            itemView.setMovementMethod(LinkMovementMethod.getInstance());

            // set click listeners and add the item to the container
            headerView.setOnClickListener(new ToggleClickListener(this, headerContainer, headerView, numberViewFlipper, caretView, animationLayout, itemView));
            // Items go into the container argument, which for addSection is the section group, not
            // the builder's own container.
            container.addView(groupView);
        }
    }

    /**
     * Builds one section group, fills it with items, then appends it to the help container, so
     * sections appear in call order.
     */
    public final void addSection(String sectionId) {
        // set the section title in a text view at the top of the section
        ViewGroup group = (ViewGroup)inflater.inflate(R.layout.help_section, container, false);
        TextView sectionTitle = group.findViewById(R.id.section_title);

        // Only these two ids get a title here; any other id keeps the layout's own title text.
        if (sectionId.equals("faq")) {
            sectionTitle.setText(R.string.helpItemFAQ);
        } else if (sectionId.equals("troubleshooting")) {
            sectionTitle.setText(R.string.helpItemTroubleshooting);
        }

        // tag the section title with the section id
        sectionTitle.setTag(sectionId);

        // construct the items
        if (sectionId.equals("faq") || sectionId.equals("troubleshooting")) {
            addItems(sectionId, group, h3Matcher);
        } else {
            addItems(sectionId, group, h4Matcher);
        }

        // The group is attached only after all its items are added.
        container.addView(group);
    }

    /**
     * Expands or collapses a help item with animations of its background
     * color, elevation, number, caret and content.
     */
    public class HelpItemToggle implements Runnable {
        public final View headerView;
        public final ViewFlipper flipper;
        public final ImageView caretView;
        public final ViewGroup itemLayout;
        public final ValueAnimator colorAnimator;
        public final ValueAnimator elevationAnimator;
        public final ValueAnimator rotateAnimator;
        public final ScrollingSlideAnimation expandAnimation;
        public final ScrollingSlideAnimation collapseAnimation;

        /**
         * Builds every animator once for this item; run() later plays them forward or in reverse.
         */
        public HelpItemToggle(View headerContainer, View headerView, ViewFlipper flipper, ImageView caretView, ViewGroup itemLayout, View item) {
            this.headerView = headerView;
            this.flipper = flipper;
            this.caretView = caretView;
            this.itemLayout = itemLayout;

            Context context = HelpPanelBuilder.this.context;
            // One dp in pixels, the elevation the overlay is computed for.
            float toDp = context.getResources().getDisplayMetrics().density * 1.0f;
            boolean elevationOverlayEnabled = AppUtils.resolveBooleanAttr(context, com.google.android.material.R.attr.elevationOverlayEnabled, false);
            int elevationOverlayColor = AppUtils.getThemeAttrValue(context, com.google.android.material.R.attr.elevationOverlayColor, 0);
            int surfaceColor = AppUtils.getThemeAttrValue(context, com.google.android.material.R.attr.colorSurface, 0);
            float density = context.getResources().getDisplayMetrics().density;
            int toColor = RecorderHelpers.getThemeColor(context, R.attr.helpExpandedItemBackgroundColor);

            // blend the elevation overlay into a background that matches the surface color
            if (elevationOverlayEnabled && ColorUtils.setAlphaComponent(toColor, 255) == surfaceColor) {
                // Fraction = (4.5 × ln(1 + elevation/density) + 2) / 100, capped at 1. With a
                // one-dp elevation the ratio is always 1, giving (4.5 × 0.693 + 2) / 100 ≈ 0.051.
                // Zero or negative inputs give 0.
                float overlayFraction = !(density <= 0.0f) && !(toDp <= 0.0f)
                        ? Math.min(((float) Math.log1p(toDp / density) * 4.5f + 2.0f) / 100.0f, 1.0f) : 0.0f;
                int alpha = Color.alpha(toColor);
                // Blends the overlay colour into the opaque colour by that fraction, then restores
                // toColor's original alpha.
                toColor = ColorUtils.setAlphaComponent(AppUtils.blendColorAlpha(ColorUtils.setAlphaComponent(toColor, 255), elevationOverlayColor, overlayFraction), alpha);
            }

            float toElevation = HelpPanelBuilder.this.context.getResources().getDisplayMetrics().density * 1.0f;

            ColorUpdateListener colorListener = new ColorUpdateListener(headerContainer, item);
            ValueAnimator colorAnimator = new ValueAnimator();
            // Runs from the window background colour to the expanded colour through
            // GammaColorEvaluator, feeding each frame to ColorUpdateListener for the header
            // container and item.
            colorAnimator.setIntValues(HelpPanelBuilder.this.backgroundColor, toColor);
            colorAnimator.setEvaluator(GammaColorEvaluator.INSTANCE);
            colorAnimator.addUpdateListener(colorListener);
            colorAnimator.setDuration(300L);
            this.colorAnimator = colorAnimator;

            ValueAnimator elevationAnimator = new ValueAnimator();
            // Elevation goes from 0 to one dp in pixels over 300 ms.
            elevationAnimator.setFloatValues(0.0f, toElevation);
            elevationAnimator.setEvaluator(new FloatEvaluator());
            elevationAnimator.addUpdateListener(new ElevationUpdateListener(item));
            elevationAnimator.setDuration(300L);
            this.elevationAnimator = elevationAnimator;

            AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(300L);
            AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeOutAnimation.setDuration(300L);
            // Child 0 is shown when collapsed and child 1 when expanded, crossfading over 300 ms.
            flipper.setInAnimation(fadeInAnimation);
            flipper.setOutAnimation(fadeOutAnimation);

            ValueAnimator rotateAnimator = new ValueAnimator();
            // The caret turns 180 degrees on expand and back on collapse.
            rotateAnimator.setFloatValues(0.0f, 180.0f);
            rotateAnimator.setEvaluator(new FloatEvaluator());

            RotateUpdateListener rotateListener = new RotateUpdateListener(caretView);
            rotateAnimator.addUpdateListener(rotateListener);
            rotateAnimator.setDuration(300L);
            this.rotateAnimator = rotateAnimator;

            expandAnimation = new ScrollingSlideAnimation(true, headerView, itemLayout, HelpPanelBuilder.this.scrollView);
            collapseAnimation = new ScrollingSlideAnimation(false, headerView, itemLayout, HelpPanelBuilder.this.scrollView);
            // Slides share the 300 ms duration of the other animators so all parts finish
            // together.
            expandAnimation.setDuration(300L);
            collapseAnimation.setDuration(300L);
        }

        @Override
        public void run() {
            // The content layout's visibility is the expanded state: visible means collapse, and
            // gone or invisible means expand.
            if (itemLayout.getVisibility() == View.VISIBLE) {
                headerView.postInvalidate();
                flipper.setDisplayedChild(0);
                // reverse() runs a playing animator back from its current point, so a tap
                // mid-animation turns it around.
                colorAnimator.reverse();
                elevationAnimator.reverse();
                rotateAnimator.reverse();
                // The caret description names the action the next tap performs.
                caretView.setContentDescription(context.getString(R.string.expandHelpItemContentDescription));
                collapseAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                itemLayout.startAnimation(collapseAnimation);
            } else {
                headerView.postInvalidate();
                flipper.setDisplayedChild(1);
                colorAnimator.start();
                elevationAnimator.start();
                rotateAnimator.start();
                caretView.setContentDescription(context.getString(R.string.collapseHelpItemContentDescription));
                expandAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                itemLayout.startAnimation(expandAnimation);
            }
        }
    }
}
