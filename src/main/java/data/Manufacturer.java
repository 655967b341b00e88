/*
 * Gives manufacturer records the name-and-id shape of NamedItem.
 */
package data;

import model.NamedItem;

// A manufacturer of the manufacturers screen and the models form.
public class Manufacturer extends NamedItem {
    public Manufacturer(String name, int id) {
        super(name, id);
    }
}
