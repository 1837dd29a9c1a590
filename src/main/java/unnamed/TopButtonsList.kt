/*
 * A wrapper around a replaceable list of top buttons.
 */
package unnamed

data class TopButtonsList(var list: List<TopButton>)
