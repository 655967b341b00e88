// Stand-in for the language runtime's three-argument function type (no member of it is called here).
package p7;

public interface q {
}
