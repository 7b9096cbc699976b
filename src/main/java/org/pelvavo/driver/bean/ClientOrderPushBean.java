/*
 * Holds one order pushed to the driver. It carries the operation, booking id, passenger id, name
 * and phone, departure time, and the start and destination addresses with their coordinates, all
 * as strings. It also has flags for success and for whether the passenger is already in the car.
 * Being Serializable lets the whole record be written with standard Java serialization.
 */
package org.pelvavo.driver.bean;

import java.io.Serializable;

public class ClientOrderPushBean implements Serializable{

	/**
	 * Defaults to false, so a record whose success flag was never set reads as a failure.
	 */
	private  boolean success;
	private   String  op;
	private   String  bkId;
	private   String  clientId;
	private   String  clientName;
	private   String  goTime;
	private   String  fromAddr;
	/**
	 * Coordinates are kept as text, so callers must parse them before any numeric use, and a null
	 * or malformed value will fail at that point.
	 */
	private   String  fromX;
	private   String  fromY;
	private   String  toAddr;
	private   String  mobile;
	private   String  toX;
	private   String  toY;
	private   boolean isInCar;
	/**
	 * The count is stored as a string, so it must be parsed before arithmetic. For example, "2"
	 * becomes 2.
	 */
	private   String  num; // 需要顺路接乘客的数量



	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public void setBkId(String bkId) {
		this.bkId = bkId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public void setGoTime(String goTime) {
		this.goTime = goTime;
	}

	public void setFromAddr(String fromAddr) {
		this.fromAddr = fromAddr;
	}

	public void setFromX(String fromX) {
		this.fromX = fromX;
	}

	public void setFromY(String fromY) {
		this.fromY = fromY;
	}

	public void setToAddr(String toAddr) {
		this.toAddr = toAddr;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setToX(String toX) {
		this.toX = toX;
	}

	public void setToY(String toY) {
		this.toY = toY;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getOp() {
		return op;
	}

	public String getBkId() {
		return bkId;
	}

	public String getClientId() {
		return clientId;
	}

	public String getClientName() {
		return clientName;
	}

	public String getGoTime() {
		return goTime;
	}

	public String getFromAddr() {
		return fromAddr;
	}

	public String getFromX() {
		return fromX;
	}

	public String getFromY() {
		return fromY;
	}

	public String getToAddr() {
		return toAddr;
	}

	public String getMobile() {
		return mobile;
	}

	public String getToX() {
		return toX;
	}

	public String getToY() {
		return toY;
	}

    public boolean isInCar() {
        return isInCar;
    }

    public void setIsInCar(boolean isInCar) {
        this.isInCar = isInCar;
    }

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
