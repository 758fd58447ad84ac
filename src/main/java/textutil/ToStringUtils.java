package textutil;

/** Ending of the generated toString code: appends the last field and the closing text. */
public final class ToStringUtils {
    private ToStringUtils() {
    }

    public static String appendAndClose(StringBuilder sb, boolean value, String close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }
}
