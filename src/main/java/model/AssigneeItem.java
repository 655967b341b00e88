/*
 * Gives assignees the name-and-id shape of NamedItem, so spinners show their name.
 */
package model;

// A user that an asset can be checked out to.
public class AssigneeItem extends NamedItem {
    public AssigneeItem(String name, int id) {
        super(name, id);
    }
}
