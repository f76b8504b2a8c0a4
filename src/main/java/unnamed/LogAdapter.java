package unnamed;

/**
 * One output of LogFacade, formatted and written as its LogConfig says.
 */
public class LogAdapter {

    private final LogConfig config;

    public LogAdapter(LogConfig config) {
        this.config = config;
    }

    public boolean isLoggable(int priority, String tag) {
        // Ignores priority and tag; only the config's enabled flag decides.
        return config.isEnabled();
    }

    public void log(int priority, String tag, String message) {
        config.log(priority, tag, message);
    }
}
