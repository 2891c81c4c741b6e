/*
 * Contract exposing a kotlinx NodeList as the session, plus an active flag.
 */
package unnamed;

import kotlinx.coroutines.NodeList;

public interface SessionStateSource {
    NodeList getSession();

    boolean isActive();
}
