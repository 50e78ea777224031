package com.quicksdk.entity;

/**
 * Stand-in for QuickSDK's order; its fields are public for tests to read.
 */
public class OrderInfo {
	public String cpOrderID, goodsName, goodsID, extrasParams;
	public int count;
	public double amount;

	public void setCpOrderID(String value) { cpOrderID = value; }
	public void setGoodsName(String value) { goodsName = value; }
	public void setCount(int value) { count = value; }
	public void setAmount(double value) { amount = value; }
	public void setGoodsID(String value) { goodsID = value; }
	public void setExtrasParams(String value) { extrasParams = value; }
}
