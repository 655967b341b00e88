/*
 * Holds one maintenance record, with every value, ids and date included, kept as a string.
 */
package model;

// A maintenance of an asset, as the maintenances list shows it and the form edits it.
public class MaintenanceItem {
    public String id, assetId, title, type, supplierId, supplier, date;

    public MaintenanceItem(String id, String assetId, String title, String type, String supplierId, String supplier, String date) {
        this.id = id;
        this.assetId = assetId;
        this.title = title;
        this.type = type;
        this.supplierId = supplierId;
        this.supplier = supplier;
        this.date = date;
    }
}
