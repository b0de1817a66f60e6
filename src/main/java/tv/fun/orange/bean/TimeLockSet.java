/*
 * Holds one selectable option: the text to show, an integer time value and whether it is currently
 * selected, all as public fields with accessors.
 */
package tv.fun.orange.bean;

public class TimeLockSet {

    public String showText;
    public int timeValue;
    public boolean isSelected;

    public String getShowText() {
        return showText;
    }

    public int getTimeValue() {
        return timeValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setTimeValue(int timeValue) {
        this.timeValue = timeValue;
    }

}
