/*
 * Relative paths of the bundled user agreement and privacy pages.
 */
package com.nortanex.httpclient;

public class AppInsertPaths {

    public static String userAgreementPath = "/appinsert/useragreement.html";
    public static String privacyPath = "/appinsert/privacy.html";

}
