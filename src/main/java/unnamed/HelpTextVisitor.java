package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

import java.util.HashMap;
import java.util.Map;

/**
 * Renders one element of the help document into the item text: paragraphs and list items start
 * new lines, b/strong and i/em become bold and italic, and links become tappable. A link to
 * "#name" opens the help item with that anchor and scrolls to it; other links open in a browser
 * when external links are allowed and stay plain text otherwise.
 */
public final class HelpTextVisitor implements NodeVisitor {
    public final HelpPanelBuilder builder;
    public final SpannableStringBuilder sb;
    public final boolean showLinks;
    /** Where the text of each open styled element starts. */
    public final Map<Node, Integer> starts = new HashMap<>();

    public HelpTextVisitor(HelpPanelBuilder builder, SpannableStringBuilder sb, boolean showLinks) {
        this.builder = builder;
        this.sb = sb;
        this.showLinks = showLinks;
    }

    /**
     * Starts a new line unless the text is empty or already ends with one.
     */
    public void newLine() {
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
            sb.append('\n');
        }
    }

    @Override
    public void head(Node node, int depth) {
        if (node instanceof TextNode) {
            final String text = ((TextNode) node).text();
            // Whitespace between blocks would otherwise start the next line with a space.
            if (text.trim().isEmpty() && (sb.length() == 0 || sb.charAt(sb.length() - 1) == '\n')) {
                return;
            }
            sb.append(text);
            return;
        }
        if (!(node instanceof Element)) {
            return;
        }
        final String tag = ((Element) node).tagName().toLowerCase();
        switch (tag) {
            case "p":
            case "div":
            case "ul":
            case "ol":
                newLine();
                break;
            case "br":
                sb.append('\n');
                break;
            case "li":
                newLine();
                sb.append("\u2022 ");
                break;
            case "b":
            case "strong":
            case "i":
            case "em":
            case "a":
                starts.put(node, sb.length());
                break;
            default:
                break;
        }
    }

    @Override
    public void tail(Node node, int depth) {
        if (!(node instanceof Element)) {
            return;
        }
        final Element element = (Element) node;
        final String tag = element.tagName().toLowerCase();
        final Integer start = starts.remove(node);
        switch (tag) {
            case "p":
            case "ul":
            case "ol":
                newLine();
                break;
            case "b":
            case "strong":
                setSpan(new StyleSpan(Typeface.BOLD), start);
                break;
            case "i":
            case "em":
                setSpan(new StyleSpan(Typeface.ITALIC), start);
                break;
            case "a":
                final String href = element.attr("href");
                if (href.startsWith("#")) {
                    setSpan(new AnchorSpan(builder, href.substring(1)), start);
                } else if (showLinks && !href.isEmpty()) {
                    setSpan(new URLSpan(href), start);
                }
                break;
            default:
                break;
        }
    }

    public void setSpan(Object span, Integer start) {
        if (start != null && start < sb.length()) {
            sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * A link to another help item: expands the item if it is collapsed and scrolls it into view.
     */
    public static final class AnchorSpan extends ClickableSpan {
        public final HelpPanelBuilder builder;
        public final String anchor;

        public AnchorSpan(HelpPanelBuilder builder, String anchor) {
            this.builder = builder;
            this.anchor = anchor;
        }

        @Override
        public void onClick(View widget) {
            final HelpPanelBuilder.HelpItemViews views = builder.sectionsByAnchor.get(anchor);
            if (views == null) {
                Logger2.logWarning("No help item for anchor " + anchor);
                return;
            }
            if (views.itemContainer.getVisibility() != View.VISIBLE) {
                views.headerView.performClick();
            }
            builder.scrollView.post(() -> builder.scrollView.smoothScrollTo(0,
                    HelpPanelBuilder.getTopWithinAncestor(views.headerView, builder.scrollView)));
        }
    }
}
