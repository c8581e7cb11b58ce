/*
 * Orders series by name without regard to letter case, so "alpha" sorts before "Beta".
 */
package unnamed

import com.velvavex.smarters.data.model.XtreamSeries

/** Series orderings by kind; kind 10 sorts by name, ignoring case. */
class SelectorLambda(private val kind: Int) : Comparator<XtreamSeries> {
    override fun compare(a: XtreamSeries, b: XtreamSeries): Int = a.name.compareTo(b.name, ignoreCase = true)
}
