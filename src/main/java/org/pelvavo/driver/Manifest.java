package org.pelvavo.driver;

public final class Manifest {

    /**
     * The permission name is prefixed with the package name org.pelvavo.driver.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE = "org.pelvavo.driver.permission.JPUSH_MESSAGE";
    }
}
