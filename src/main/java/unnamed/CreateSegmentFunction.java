/*
 * Function-reference object for the createSegment helper in the coroutine channel internals. Given
 * a segment id and the previous segment, it builds a new channel segment that follows the previous
 * one on the same channel. Code that needs this as a two-argument function uses the shared
 * INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.channels.ChannelSegment;

public final class CreateSegmentFunction extends FunctionReferenceImpl implements Function2 {
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction();

    public CreateSegmentFunction() {
        // Arity 2, owner class, name and JVM signature describe the referenced function to Kotlin
        // reflection and to equality checks on function references.
        super(2, BufferedChannelKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);
    }

    @Override
    public final Object invoke(Object id, Object previous) {
        long longValue = ((Number) id).longValue();
        ChannelSegment previousSegment = (ChannelSegment) previous;
        BufferedChannel channel = previousSegment.getChannel();
        // The previous segment must belong to a channel; if its channel is null, this throws
        // before any segment is created.
        Intrinsics.checkNotNull(channel);
        return new ChannelSegment<>(longValue, previousSegment, channel, 0);
    }
}
