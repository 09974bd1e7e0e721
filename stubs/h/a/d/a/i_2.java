/* Stand-in for Flutter's MethodCall: a method name and its arguments map. */
package h.a.d.a;

import java.util.Map;

public class i_2 {

    public final String method;
    private final Map<String, Object> arguments;

    public i_2(String method, Map<String, Object> arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key, or null. */
    public Object a(String key) {
        // A null map throws here; Flutter returns null.
        return arguments.get(key);
    }
}
