/*
 * Covers a content view with a full-size text view that shows a loading, empty or error message. A
 * Builder carries the content view, the background colour and the retry action. The constructor
 * needs the content view to already sit in a parent ViewGroup, since the cast throws otherwise. It
 * inserts the status view just after the content view, so it draws on top of it. The show calls
 * only swap the text and make it visible, and showContent hides it again.
 */
package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import movie.free.hd.tvtvd.R

/**
 * Lays a status view (loading, empty, error) over a content view; a tap on it runs the retry
 * listener.
 */
class StatusLayoutManager(private val builder: Builder) {
    class Builder(val contentView: View) {
        /**
         * Runs with the manager as its receiver, so the listener can call reload, showEmpty or
         * showError directly; when null, taps do nothing.
         */
        var retryListener: (StatusLayoutManager.() -> Unit)? = null
        var color = Color.WHITE

        fun setOnRetryListener(listener: StatusLayoutManager.() -> Unit): Builder {
            retryListener = listener
            return this
        }

        fun setColor(color: Int): Builder {
            this.color = color
            return this
        }
    }

    val statusView = TextView(builder.contentView.context)

    init {
        statusView.gravity = Gravity.CENTER
        statusView.setBackgroundColor(builder.color)
        statusView.visibility = View.GONE
        statusView.setOnClickListener {
            builder.retryListener?.invoke(this)
        }
        val parent = builder.contentView.parent as ViewGroup
        parent.addView(
            statusView, parent.indexOfChild(builder.contentView) + 1,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    fun showContent() {
        statusView.visibility = View.GONE
    }

    /** Shows the loading view; it stays tappable, so a retry the listener ignores can be tapped again. */
    fun reload() = show(R.string.movie_status_loading)

    fun showEmpty() = show(R.string.movie_status_empty)

    fun showError() = show(R.string.movie_status_error)

    private fun show(text: Int) {
        statusView.setText(text)
        statusView.visibility = View.VISIBLE
    }
}
