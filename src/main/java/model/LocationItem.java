/*
 * Holds one location with its address parts.
 */
package model;

// A location: a choice in the spinners (name, id) or a row of the locations screen.
public class LocationItem extends NamedItem {
    /**
     * Empty by default, so the short constructor leaves no null address parts.
     */
    public String address = "", address2 = "", city = "", state = "", country = "", zip = "";

    public LocationItem(String name, int id) {
        super(name, id);
    }

    public LocationItem(int id, String name, String address, String address2, String city, String state, String country, String zip) {
        super(name, id);
        this.address = address;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.country = country;
        this.zip = zip;
    }
}
