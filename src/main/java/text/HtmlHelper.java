/*
 * Parses the string in the platform's legacy HTML mode and returns styled text rather than a plain
 * string.
 */
package text;

import android.text.Html;
import android.text.Spanned;

// Turns the HTML that the server puts in names into text.
public final class HtmlHelper {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
