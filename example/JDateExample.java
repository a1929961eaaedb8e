/*
 * Parses one command-line argument into a JDate, derives the dates one month later and seven days
 * earlier, and prints all three along with their signed day count and whether the year is a leap
 * year. Any other number of arguments prints usage and exits with status 2.
 */
import com.dorvotor.JDate;
import java.util.Calendar;

/**
 * A short example of JDate that runs against either part, for instance:
 * java -cp 001_dorvotor/target/classes example/JDateExample.java "2017-08-22 14:35:08"
 */
public class JDateExample {

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: JDateExample \"yyyy-MM-dd HH:mm:ss\"");
            System.exit(2);
        }
        JDate lDate = new JDate(args[0]);
        JDate lMonthLater = lDate.add(Calendar.MONTH, 1);
        JDate lWeekEarlier = lDate.subtract(7);
        System.out.println("date:           " + lDate);
        System.out.println("a month later:  " + lMonthLater);
        System.out.println("a week earlier: " + lWeekEarlier);
        // The later date comes first, so the count is positive.
        System.out.println("days between:   " + lMonthLater.getDaysBetween(lWeekEarlier));
        System.out.println("leap year:      " + lDate.isLeapYear());
    }
}
