/*
 * Holds the display text for one mock-test package row. The setters for packageby and testcount
 * add display wording, so setPackageBy("X") stores "By: X" and setTestCount("12") stores "(12
 * tests)".
 */
package com.seltevex.pratiyogita;

public class MTPackageList {
    private String title;
    private String packageby;
    private String testcount;
    private String freepaid;

    public MTPackageList() {
    }

    /**
     * This constructor stores packageby and testcount exactly as given, without the wrapping that
     * the setters add.
     */
    public MTPackageList(String title, String packageby, String testcount) {
        this.title = title;
        this.packageby = packageby;
        this.testcount = testcount;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackageBy() {
        return packageby;
    }
    public void setPackageBy(String packageBy) {
        this.packageby ="By: " + packageBy;
    }

    public String getTestCount() {
        return testcount;
    }
    public void setTestCount(String testCount) {
        this.testcount = "(" + testCount + " tests)";
    }

    public String getFreePaid() {
        return freepaid;
    }
    public void setFreePaid(String freepaid) {
        this.freepaid = freepaid;
    }

}
