/*
 * Holds a city name; toString returns it, null if unset.
 */
package com.rentevel.Pojo;

public class CityModel {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
