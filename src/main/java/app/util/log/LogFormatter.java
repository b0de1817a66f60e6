/*
 * Builds log text: format uses String.format when a template is given and otherwise joins the
 * arguments, and getStackTrace turns a throwable into a printed stack-trace string.
 */
package app.util.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class LogFormatter {
    public static final int JSON_INDENT = 4;

    public static String format(String template, Object... args) {
        if (template != null) {
            return String.format(template, args);
        }
        // With a null template, args 1, "a", null join to "1, a, null"; no args give an empty
        // string.
        StringBuilder messageBuilder = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if (i != 0) {
                messageBuilder.append(", ");
            }
            messageBuilder.append(args[i]);
        }
        return messageBuilder.toString();
    }

    public static String getStackTrace(Throwable tr) {
        if (tr == null) {
            return "";
        }
        // no trace when an UnknownHostException is in the cause chain
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        // printStackTrace writes the cause chain too; flushing makes sure the writer holds all of
        // it before it is read.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
