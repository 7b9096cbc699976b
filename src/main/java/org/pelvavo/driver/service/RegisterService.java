/*
 * Keeps the registration form values in one process-wide instance, so each registration step reads
 * and writes the same fields. Values start as null and stay until a setter overwrites them. No
 * method here clears them, so a second registration in the same process sees the first one's
 * values until they are set again.
 */
package org.pelvavo.driver.service;

/**
 * 注册过程中填写的资料(各步骤共用), 以及上传的图片路径
 */
public class RegisterService {

    /**
     * Created lazily by getInstance on first use.
     */
    static RegisterService _instance = null;

    private String usrName;
    private String code;
    /**
     * Kept as the plain string passed to setPwd.
     */
    private String pwd;
    private String driName;
    private String area;
    private String ln;
    /**
     * The four image fields hold file paths as strings; nothing here checks that the files exist.
     */
    private String licImg;
    private String carImg;
    private String idImg;
    private String insureImg;
    private String avatarPath;

    public static RegisterService getInstance() {
        if (_instance == null) {
            _instance = new RegisterService();
        }
        return _instance;
    }

    public String getUsrName() {
        return usrName;
    }

    public void setUsrName(String usrName) {
        this.usrName = usrName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getDriName() {
        return driName;
    }

    public void setDriName(String driName) {
        this.driName = driName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public String getLicImg() {
        return licImg;
    }

    public void setLicImg(String licImg) {
        this.licImg = licImg;
    }

    public String getCarImg() {
        return carImg;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public String getIdImg() {
        return idImg;
    }

    public void setIdImg(String idImg) {
        this.idImg = idImg;
    }

    public String getInsureImg() {
        return insureImg;
    }

    public void setInsureImg(String insureImg) {
        this.insureImg = insureImg;
    }

    /**
     * 头像路径; 注册流程中没有设置, 一直为null
     */
    public String getAvatarPath() {
        return avatarPath;
    }
}
