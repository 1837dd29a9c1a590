package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CreateSegmentFunction extends xe1 implements TwoArgFunction {
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction();

    public CreateSegmentFunction() {
        super(2, cs.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);
    }

    @Override
    public final Object invoke(Object id, Object previous) {
        long longValue = ((Number) id).longValue();
        qx previousSegment = (qx) previous;
        as channel = previousSegment.f;
        Intrinsics.checkNotNull(channel);
        // Each new segment takes the requested id, links back to the previous segment and reuses
        // that segment's channel.
        return new qx<>(longValue, previousSegment, channel, 0);
    }
}
