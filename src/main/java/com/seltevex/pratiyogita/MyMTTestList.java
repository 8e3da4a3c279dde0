package com.seltevex.pratiyogita;

/**
 * One row of a package's test list: the test's title and the label of its button.
 */
public class MyMTTestList {
    private String title;
    private String buttontext;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getButtonText() {
        return buttontext;
    }
    public void setButtonText(String buttonText) {
        this.buttontext = buttonText;
    }
}
