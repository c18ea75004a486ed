package app.core.http.callback;

/**
 * A report listener that ignores the answer.
 */
public class ReportCallback implements ReportListener {
}
