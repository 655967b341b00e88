// Stand-in for a callback interface of the review library; the listener that declares it adds no members.
package q5;

public interface a_2 {
}
