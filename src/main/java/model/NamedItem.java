/*
 * Base of the records that spinners list by name and the server identifies by id.
 */
package model;

// A record that lists show by its name and the server knows by its id.
public class NamedItem {
    public String name;
    public int id;

    public NamedItem(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String toString() {
        // Adapters show the name, and Callback.indexOf finds records by it.
        return name;
    }
}
