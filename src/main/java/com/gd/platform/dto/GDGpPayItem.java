/*
 * Item sent by the server; price stays null until Play prices it.
 */
package com.gd.platform.dto;

public class GDGpPayItem {
	public String gameItemId, sku, name, price;

	public String getGameItemId() { return gameItemId; }
}
