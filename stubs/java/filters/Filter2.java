// Stand-in for a library filter value held by app.model.Selection (no member of it is called).
package filters;

public class Filter2 {
}
