/*
 * Holds one status label.
 */
package model;

// A status label: a choice in the spinners (name, id) or a row of the status labels screen.
public class StatusLabelItem extends NamedItem {
    public String type = "", color = "", notes = "";
    /**
     * Both flags start false for the short constructor; the long constructor stores what it is
     * given.
     */
    public Boolean showInNav = false, defaultLabel = false;

    public StatusLabelItem(String name, int id) {
        super(name, id);
    }

    public StatusLabelItem(int id, String name, String type, String color, Boolean showInNav, Boolean defaultLabel, String notes) {
        super(name, id);
        this.type = type;
        this.color = color;
        this.showInNav = showInNav;
        this.defaultLabel = defaultLabel;
        this.notes = notes;
    }
}
