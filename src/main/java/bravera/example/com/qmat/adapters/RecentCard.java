/*
 * Holds one card's five texts, set once in the constructor. There are no setters, and the getters
 * return them unchanged; itemNoLbl is kept apart from itemNo.
 */
package bravera.example.com.qmat.adapters;

/**
 * One recent visit as the home screen shows it.
 */
public class RecentCard {
    private String itemName, itemNo, itemDescr, itemOthers, itemNoLbl;

    public RecentCard(String itemName, String itemNo, String itemDescr, String itemOthers, String itemNoLbl) {
        this.itemName = itemName;
        this.itemNo = itemNo;
        this.itemDescr = itemDescr;
        this.itemOthers = itemOthers;
        this.itemNoLbl = itemNoLbl;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getItemDescr() {
        return itemDescr;
    }

    public String getItemOthers() {
        return itemOthers;
    }

    public String getItemNoLbl() {
        return itemNoLbl;
    }
}
