package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The logging backend: hands every message to each added LogAdapter that accepts it. Priorities
 * are android.util.Log's (2 verbose ... 7 assert).
 */
public final class LogFacade {

    private static final int JSON_INDENT = 2;
    /**
     * The copy-on-write list lets adapters be added while another thread is logging. A running log
     * call keeps the list it started with.
     */
    private static final List<LogAdapter> ADAPTERS = new CopyOnWriteArrayList<>();

    private LogFacade() {
    }

    public static void addAdapter(LogAdapter adapter) {
        ADAPTERS.add(adapter);
    }

    /**
     * A throwable's stack trace is appended to the message (or is the message when there is none).
     */
    public static void log(int priority, String tag, String message, Throwable throwable) {
        if (throwable != null) {
            String trace = Log.getStackTraceString(throwable);
            // A message "Load failed" becomes "Load failed : " followed by the stack trace.
            message = message == null ? trace : message + " : " + trace;
        }
        if (message == null || message.isEmpty()) {
            // Adapters never get an empty message, so each call writes at least one line.
            message = "Empty/NULL log message";
        }
        // The same priority, tag and message go to every adapter. Each adapter decides for itself
        // whether to write.
        for (LogAdapter adapter : ADAPTERS) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    /**
     * Logs a JSON object or array indented, at debug level; anything else as an error.
     */
    public static void json(String json) {
        // json must not be null; trim() would throw NullPointerException.
        String trimmed = json.trim();
        try {
            if (trimmed.startsWith("{")) {
                // The null tag makes the adapters log under the global tag alone.
                log(Log.DEBUG, null, new JSONObject(trimmed).toString(JSON_INDENT), null);
                return;
            }
            if (trimmed.startsWith("[")) {
                log(Log.DEBUG, null, new JSONArray(trimmed).toString(JSON_INDENT), null);
                return;
            }
            // Text that starts with neither brace nor bracket is reported without its content.
            log(Log.ERROR, null, "Invalid Json", null);
        } catch (JSONException e) {
            log(Log.ERROR, null, "Invalid Json", e);
        }
    }

    /**
     * Logs an XML document indented, at debug level; malformed XML as an error.
     */
    public static void xml(String xml) {
        try {
            Source input = new StreamSource(new StringReader(xml));
            StringWriter out = new StringWriter();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // INDENT alone leaves the width to the transformer. The indent-amount key below sets 2
            // spaces on Apache-based transformers.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(input, new StreamResult(out));
            log(Log.DEBUG, null, out.toString(), null);
        } catch (TransformerException e) {
            // Only TransformerException is caught; a null xml fails in StreamSource's reader.
            log(Log.ERROR, null, "Invalid xml", e);
        }
    }
}
