/*
 * Plain serializable holder for one delivery order's customer contact, reservation date, ids,
 * state and coordinates, with no parsing of its own.
 */
package com.torrato.songqi.deliver.model.base;

import java.io.Serializable;

public class BaseOrderStruct implements Serializable
{

	public String customerAddress;
	public String customerPhone;
	public String reserveDate;

	/**
	 * Starts true for every new instance until a caller sets it.
	 */
	public boolean isAdminTask = true;

	public int id;
	public int orderListId;

	public int orderState;

	public double locationx;
	public double locationy;
}
