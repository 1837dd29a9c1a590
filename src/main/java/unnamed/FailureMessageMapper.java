package unnamed;

public final class FailureMessageMapper implements ed9 {
    public static final FailureMessageMapper INSTANCE = new FailureMessageMapper();

    @Override
    public final Object apply(Object value) {
        Throwable throwable = (Throwable) value;
        return "failure_click_attok";
    }
}
