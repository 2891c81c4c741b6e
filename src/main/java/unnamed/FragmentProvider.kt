/*
 * Wraps one fragment as a function that always returns that instance.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentProvider<out T : Fragment>(private val fragment: T) : () -> T {
    override fun invoke(): T = fragment
}
