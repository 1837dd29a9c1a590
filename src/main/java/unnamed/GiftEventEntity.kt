/*
 * Pairs an event id with a Long value t.
 */
package unnamed

data class GiftEventEntity (
    var eventId: String,
    var t: Long
)
