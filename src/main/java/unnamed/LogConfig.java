package unnamed;

/**
 * How a LogAdapter formats and where it writes: whether it logs at all, how many caller stack
 * frames to show above each message (methodCount) after skipping methodOffset frames past the
 * logging classes, the LogStrategy that writes the lines, and the global tag that goes
 * in front of every message's own tag.
 */
public class LogConfig {

    private final boolean enabled;
    private final int methodCount;
    private final int methodOffset;
    private final LogStrategy strategy;
    private final String globalTag;

    private LogConfig(Builder builder) {
        // Builder fields start at false, 0 and null, so an unset config logs nothing.
        this.enabled = builder.enabled;
        this.methodCount = builder.methodCount;
        this.methodOffset = builder.methodOffset;
        this.strategy = builder.strategy;
        this.globalTag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Writes the caller frames, then the message line by line, all under one tag.
     */
    public void log(int priority, String tag, String message) {
        // With a global tag "App", the tag "Net" gives "App-Net". A null or empty tag, or "App"
        // itself, gives just "App".
        String fullTag = (tag == null || tag.isEmpty() || tag.equals(globalTag)) ? globalTag : globalTag + "-" + tag;
        // The frames are read here, so callerIndex must skip this class and the classes that call
        // it.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // methodOffset skips further frames above LogFacade, such as a wrapper that calls it. With
        // an offset of 1, the wrapper's own frame is not shown.
        int start = callerIndex(trace) + methodOffset;
        // Stops at the end of the trace, so a large count or offset prints fewer frames, or none.
        for (int i = 0; i < methodCount && start + i < trace.length; i++) {
            strategy.log(priority, fullTag, "at " + trace[start + i]);
        }
        // Each line is written as its own entry under the same tag. String.split drops trailing
        // empty lines.
        for (String line : message.split("\n")) {
            strategy.log(priority, fullTag, line);
        }
    }

    /**
     * Index of the first frame outside Thread and the logging classes of this package.
     */
    private static int callerIndex(StackTraceElement[] trace) {
        for (int i = 0; i < trace.length; i++) {
            String name = trace[i].getClassName();
            // On Android the trace starts with VMStack and Thread.getStackTrace, then the logging
            // classes of this package.
            if (!name.equals(Thread.class.getName()) && !name.startsWith("dalvik.system.VMStack")
                    && !name.equals(LogConfig.class.getName()) && !name.equals(LogAdapter.class.getName())
                    && !name.equals(LogFacade.class.getName())) {
                return i;
            }
        }
        // When every frame is a logging frame, this index is past the end, and no frames are
        // printed.
        return trace.length;
    }

    public static class Builder {
        private boolean enabled;
        private int methodCount;
        private int methodOffset;
        private LogStrategy strategy;
        private String tag;

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder strategy(LogStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
