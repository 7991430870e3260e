// Stand-in for the ChartProgressBar library's BarData, which these machines cannot get: one bar's value and texts.
package com.hadiidbouk.charts;

public class BarData {
    private String barTitle;
    private String pinText;
    private float barValue;

    public void setBarTitle(String barTitle) {
        this.barTitle = barTitle;
    }

    public void setPinText(String pinText) {
        this.pinText = pinText;
    }

    public void setBarValue(float barValue) {
        this.barValue = barValue;
    }

    public String getBarTitle() {
        return barTitle;
    }

    public String getPinText() {
        return pinText;
    }

    public float getBarValue() {
        return barValue;
    }
}
