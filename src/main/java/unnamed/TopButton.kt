package unnamed

/** A button at the top of a screen: its title, icon and the address it opens. */
data class TopButton(val title: String, val icon: String, val url: String)
