/*
 * Holds a result string and a list of errors; toString prints both in a brace-wrapped block,
 * writing "null" for unset fields.
 */
package ads.core;

import java.util.List;

public final class ErrorResult {
    public List<String> errors;
    public String result;

    public ErrorResult() {
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("\n { \n");
        sb.append(" result ").append(this.result).append(",\n");
        sb.append(" errors ").append(this.errors).append("\n } \n");
        return sb.toString();
    }
}
