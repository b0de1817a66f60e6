/*
 * Collects name/value pairs in insertion order and renders them as a URL-encoded query string
 * joined by a separator. add and addAll append pairs and return this for chaining, and build
 * encodes each name and value with the static charset. The fields and the list are public, so any
 * holder can change them between build calls.
 */
package app.report;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 请求参数构造器
 *
 */
public class QueryBuilder {

    /**
     * Static and not final, so changing it affects every builder's next build.
     */
    public static String CHARSET = "UTF-8";

    public static final class QueryParam {
        public String name = null;
        public String value = null;

        public QueryParam(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return this.name;
        }

        public String getValue() {
            return this.value;
        }

    }

    /**
     * Duplicates are kept, so adding ("a","1") twice gives "a=1&a=1".
     */
    public List<QueryParam> params = new ArrayList<QueryParam>();
    public String separator = "&";

    public static QueryBuilder create() {
        return new QueryBuilder();
    }

    public String build() throws Exception {
        try {
            final StringBuilder sb = new StringBuilder();

            // The separator goes only between pairs; [a=1, b="x y"] gives "a=1&b=x+y", because
            // URLEncoder writes a space as "+".
            for (Iterator<QueryParam> it = params.iterator(); it.hasNext(); ) {
                QueryParam param = it.next();
                sb.append(URLEncoder.encode(param.getName(), CHARSET))
                        .append("=")
                        .append(URLEncoder.encode(param.getValue(), CHARSET));
                if (it.hasNext()) {
                    sb.append(separator);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            // Rethrows with only the message, so the original exception type and cause (for
            // example, an unsupported charset) are not carried along.
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Returns the live list, so changes made through it change this builder.
     */
    public final List<QueryParam> getParams() {
        return this.params;
    }

    public boolean isEmpty() {
        return params.isEmpty();
    }

    public QueryBuilder addAll(QueryBuilder queryBuilder) {
        if (queryBuilder != null) {
            // Appends the other builder's pairs in their order; the QueryParam objects are shared
            // between the two builders.
            this.params.addAll(queryBuilder.getParams());
        }
        return this;
    }

    public QueryBuilder add(String name, String value) {
        // A null name is skipped without error, and a null value is stored as "", so build never
        // receives a null value from add.
        if (name != null) {
            if (value == null) {
                this.params.add(new QueryParam(name, ""));
            } else {
                this.params.add(new QueryParam(name, value));
            }
        }
        return this;
    }

}
