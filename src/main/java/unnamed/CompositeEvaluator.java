/*
 * Provides jsoup evaluators that combine others: And requires every child evaluator to match and
 * Or requires any one. Both loop over the first count entries of the shared list, so count must be
 * refreshed through updateCount after every change to that list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

/**
 * Base combining (and,or) evaluator.
 */
public abstract class CompositeEvaluator extends Evaluator {
  /**
   * Cached copy of evaluators.size(); if the list changes without updateCount, matches checks a
   * stale range.
   */
  public int count = 0;
  public final ArrayList<Evaluator> evaluators = new ArrayList<>();

  public void updateCount() {
    count = evaluators.size();
  }

  /**
   * Evaluator for tag matches (and)
   */
  public static final class AndEvaluator extends CompositeEvaluator {
    public AndEvaluator(Collection<Evaluator> evaluators) {
      this.evaluators.addAll(evaluators);
      updateCount();
    }

    public AndEvaluator(Evaluator... evaluators) {
      this(Arrays.asList(evaluators));
    }

    @Override
    public boolean matches(Element document, Element element) {
      // Stops at the first failing child; with no children the loop is skipped and every element
      // matches.
      for (int i = 0; i < count; i++) {
        if (!evaluators.get(i).matches(document, element))
          return false;
      }
      return true;
    }

    @Override
    public String toString() {
      // Rebuilds selector text by joining the children's strings with a space, e.g. "div" and ".a"
      // give "div .a".
      return StringUtil.join(evaluators, " ");
    }
  }

  /**
   * Evaluator for tag matches (or)
   */
  public static final class OrEvaluator extends CompositeEvaluator {
    public OrEvaluator(Evaluator... evaluators) {
      final List<Evaluator> evaluatorList = Arrays.asList(evaluators);
      if (count > 1)
        this.evaluators.add(new AndEvaluator(evaluatorList));
      else // 0 or 1
        this.evaluators.addAll(evaluatorList);
      updateCount();
    }

    public OrEvaluator() {
      super();
    }

    /**
     * Appends, then refreshes count so matches sees the new child.
     */
    public void addEvaluator(Evaluator evaluator) {
      evaluators.add(evaluator);
      updateCount();
    }

    @Override
    public boolean matches(Element document, Element element) {
      // Returns on the first matching child; an Or with no children matches nothing.
      for (int i = 0; i < count; i++) {
        if (evaluators.get(i).matches(document, element))
          return true;
      }
      return false;
    }

    @Override
    public String toString() {
      // Joins children with ", ", mirroring selector-group syntax.
      return StringUtil.join(evaluators, ", ");
    }
  }
}
