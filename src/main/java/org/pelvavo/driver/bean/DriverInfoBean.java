/*
 * Holds a driver's profile and session in flat fields. These are identifiers, name, area, car
 * number, phone, seat count, numeric settings, a token and a line, along with response metadata:
 * success, code, type and time.
 */
package org.pelvavo.driver.bean;

public class DriverInfoBean {

    /**
     * Field names keep their underscores as given. Renaming one changes the property name seen by
     * any tool that maps fields by name.
     */
    private String driver_id;
    private String driver_name;
    private String area;
    private String car_no;
    private String mobile;
    /**
     * The int fields default to 0 when never set, so a stored 0 cannot be told apart from a
     * missing value.
     */
    private int seats;
    private int recType;
    private int radio;
    private int status;
    private int flag;
    private String token;

    /**
     * Defaults to false, so an unset flag reads the same as a failed response.
     */
    private boolean success;
    private int code;
    private int type;
    private String time;


    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    public void setRadio(int radio) {
        this.radio = radio;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The boolean getter is named getSuccess rather than isSuccess. Tools that expect the
     * is-prefix convention may not pair it with setSuccess.
     */
    public boolean getSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getArea() {
        return area;
    }

    public String getCar_no() {
        return car_no;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSeats() {
        return seats;
    }

    public int getRecType() {
        return recType;
    }

    public int getRadio() {
        return radio;
    }

    public int getStatus() {
        return status;
    }

    public int getFlag() {
        return flag;
    }

    public String getToken() {
        return token;
    }

    /**
     * Declared apart from the other profile fields but stored and accessed the same way.
     */
    private String line;

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

}
