/*
 * Describes one quantity-range discount tier, with min and max quantity, amount and type as
 * read-only Strings.
 */
package com.rentevel.Pojo;

public class QtyDiscountClass {
    private String min_qty;
    private String max_qty;
    private String amts;
    private String types;
    /**
     * The only mutable field; it starts false and changes only through setSelected.
     */
    private boolean selected;

    public String getMinQty() {
        return min_qty;
    }

    public String getMaxQty() {
        return max_qty;
    }

    public String getAmts() {
        return amts;
    }

    public String getTypes() {
        return types;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
