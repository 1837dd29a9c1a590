package unnamed

/** One entry of a series (SeriesResp.data). */
class SeriesItem
