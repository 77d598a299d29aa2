// Stand-in for i-mobile's ImobileIconParams.
package jp.co.imobile.sdkads.android;

public class ImobileIconParams {
    int iconNumber = 4;

    public void setIconNumber(int iconNumber) {
        this.iconNumber = iconNumber;
    }
}
