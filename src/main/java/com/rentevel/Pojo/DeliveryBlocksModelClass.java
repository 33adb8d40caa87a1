/*
 * Declares no members, so an instance holds no data of its own.
 */
package com.rentevel.Pojo;

public class DeliveryBlocksModelClass {
}
