// Stand-in for the review library's ReviewInfo (what the store hands back to launch the review flow).
package k4;

public abstract class a_2 {
}
