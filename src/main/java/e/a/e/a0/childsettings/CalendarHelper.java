/*
 * Supplies the number lists behind year, month and day pickers, plus a month-day label. A single
 * shared instance reads the current year from a Calendar captured when it is built, and getDays
 * relies on getDaysInMonth so a day list always matches its month and leap year.
 */
package e.a.e.a0.childsettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
* 日历工具类
* */
public class CalendarHelper {

    public static CalendarHelper instance;

    /**
     * Captured once at construction and never refreshed, so getCurrentYear keeps returning the
     * year in effect when the instance was created.
     */
    public Calendar calendar;

    public static CalendarHelper getInstance(){
        if (instance == null){
            instance = new CalendarHelper();
        }
        return instance;
    }

    public CalendarHelper(){
        calendar = Calendar.getInstance();
    }

    //格式化日期，输出类似 11月17日
    public String formatDate(int year, int month, int day){
        return month + "月" + day + "日";
    }

    /**
     * Gregorian leap rule: 1900 is not leap (divisible by 100 but not by 400), so month 2 gives
     * 28, while 2000 is leap and gives 29. A month outside 1..12 matches no case and returns 0.
     */
    public int getDaysInMonth(int year, int month){
        //判断有误闰年
        boolean isLeap = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
        int days = 0;
        switch (month){
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                days = isLeap ? 29: 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
        }
        return days;
    }

    public List<Integer> getDays(int year, int month){
        List<Integer> data = new ArrayList<>();
        int daysInMonth = getDaysInMonth(year, month);
        for (int i = 0; i < daysInMonth; i++){
            data.add(i + 1);
        }
        return data;
    }

    public List<Integer> getMonths(){
        List<Integer> data = new ArrayList<>();
        for (int i = 0; i < 12; i++){
            data.add(i + 1);
        }
        return data;
    }

    public int getCurrentYear(){
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Counts back from the current year: count 3 in year Y gives Y, Y-1, Y-2, and a count of 0 or
     * less gives an empty list.
     */
    public List<Integer> getYears(int count){
        List<Integer> data = new ArrayList<>();
        for (int i = 0; i < count; i++){
            data.add(getCurrentYear() - i);
        }
        return data;
    }

}
