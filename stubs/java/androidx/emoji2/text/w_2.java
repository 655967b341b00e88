// Stand-in for the review library's request type handed to its no-op listener (which ignores it).
package androidx.emoji2.text;

public class w_2 {
}
