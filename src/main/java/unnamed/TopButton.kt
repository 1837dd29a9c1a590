package unnamed

/** A button at the top of a screen (TopButtonsList.list). */
class TopButton
