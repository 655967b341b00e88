/*
 * Holds one asset row for the list screens, with one constructor for each of its three uses.
 */
package model;

// An asset as the lists show it: a check-out choice (name, id), a looked-up tag (with an error
// text in lastAuditType when the lookup failed), or an asset due for audit.
public class AssetItem {
    public int id;
    /**
     * Fields start empty, so the ones a constructor skips are not null.
     */
    public String tag = "", model = "", serial = "", name = "", ownerName = "", ownerType = "", lastAuditType = "", nextAudit = "";

    public AssetItem(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public AssetItem(String tag, String model, String serial, String name, String ownerName, String ownerType, String lastAuditType) {
        this.tag = tag;
        this.model = model;
        this.serial = serial;
        this.name = name;
        this.ownerName = ownerName;
        this.ownerType = ownerType;
        this.lastAuditType = lastAuditType;
    }

    public AssetItem(String tag, String model, String serial, String name, String nextAudit) {
        // Chains to the full constructor with empty owner and audit fields, then sets nextAudit.
        this(tag, model, serial, name, "", "", "");
        this.nextAudit = nextAudit;
    }

    @Override
    public String toString() {
        // Lists and spinners print the asset by its name.
        return name;
    }
}
