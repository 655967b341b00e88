/*
 * Holds one category record as the categories screen lists and edits it.
 */
package data;

// A category of the categories screen; description is its type (asset, accessory, ...).
public class Category {
    public int id;
    public String name, description;
    /**
     * Boxed Booleans stored as given; Callback passes them straight to the form's checkboxes.
     */
    public Boolean hasEula, requireAcceptance, checkinEmail;

    public Category(int id, String name, String description, Boolean hasEula, Boolean requireAcceptance, Boolean checkinEmail) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.hasEula = hasEula;
        this.requireAcceptance = requireAcceptance;
        this.checkinEmail = checkinEmail;
    }

    @Override
    public String toString() {
        // Adapters and spinners print items with toString, so a Category shows as its name.
        return name;
    }
}
