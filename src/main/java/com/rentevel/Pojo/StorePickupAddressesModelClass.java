/*
 * Wraps a single StoreLocationModelClass, readable only through getStoreLocation and null unless
 * filled by other means.
 */
package com.rentevel.Pojo;

public class StorePickupAddressesModelClass {
    private StoreLocationModelClass store_location;

    public StoreLocationModelClass getStoreLocation() {
        return store_location;
    }
}
