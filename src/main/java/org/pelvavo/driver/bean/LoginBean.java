package org.pelvavo.driver.bean;

/**
 * 登录回应: 司机资料(同 DriverInfoBean) 加 success, code, msg
 */
public class LoginBean {

    private boolean success;
    private int code;
    private String msg;

    private String driver_id;
    private String driver_name;
    private String area;
    private String car_no;
    private String mobile;
    private int seats;
    private int recType;
    private int radio;
    private int status;
    private int flag;
    private String token;
    private String line;

    public boolean isSuccess() {
        return success;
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

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public int getRecType() {
        return recType;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    public int getRadio() {
        return radio;
    }

    public void setRadio(int radio) {
        this.radio = radio;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }
}
