/*
 * Declares no fields, methods or constructors, so instances carry no data.
 */
package com.rentevel.Pojo;

public class CartParseModel {
}
