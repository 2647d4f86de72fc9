/*
 * Wraps a single item description string with a getter and setter.
 */
package Model;

public class ItemDesc {
    private String ItemDesc;

    public String getItemDesc() {
        return ItemDesc;
    }

    public void setItemDesc(String itemDesc) {
        ItemDesc = itemDesc;
    }
}
