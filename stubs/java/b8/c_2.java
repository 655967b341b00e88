// Stand-in for the flow library's FlowCollector (shrunk name; no member of it is called here).
package b8;

public interface c_2 {
}
