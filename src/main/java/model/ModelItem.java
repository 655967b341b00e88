/*
 * Holds one asset model.
 */
package model;

// An asset model: a choice in the spinners (name, id) or a row of the models screen.
public class ModelItem extends NamedItem {
    /**
     * manufacturer and category are names, not ids; Callback matches them against spinner records
     * by name.
     */
    public String manufacturer = "", modelNumber = "", category = "", eol = "";

    public ModelItem(String name, int id) {
        super(name, id);
    }

    public ModelItem(int id, String name, String manufacturer, String modelNumber, String category, String eol) {
        super(name, id);
        this.manufacturer = manufacturer;
        this.modelNumber = modelNumber;
        this.category = category;
        this.eol = eol;
    }
}
