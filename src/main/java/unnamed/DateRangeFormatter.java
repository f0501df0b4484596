package unnamed;

import android.os.Build;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats single dates and ranges in the default locale, leaving out the year where it matches the
 * current year.
 */
public final class DateRangeFormatter {

  /**
   * Either bound may be null; its slot in the returned pair is then null too. For example, start
   * and end both in the current year give month and day for both, and start and end in different
   * years give year, month and day for both.
   */
  public static ValuePair<String, String> formatDateRange(
          Long startLong, Long endLong) {
    ValuePair<String, String> range;
    if (startLong == null && endLong == null) {
      // Nothing to do for two null inputs
      range = new ValuePair<>(null, null);
    } else if (startLong == null) {
      // Start date is null, format only the end date.
      String endDate = formatDateSmart(endLong);
      range = new ValuePair<>(null, endDate);
    } else if (endLong == null) {
      // End date is null, format only the start date.
      String startDate = formatDateSmart(startLong);
      range = new ValuePair<>(startDate, null);
    } else {
      // Format both the start and end dates.
      Calendar today = CalendarUtils.getTodayCalendar();
      Calendar startCalendar = CalendarUtils.getCalendar(null);
      startCalendar.setTimeInMillis(startLong);
      Calendar endCalendar = CalendarUtils.getCalendar(null);
      endCalendar.setTimeInMillis(endLong);
      // Start and end share a year here, so checking the start year against today covers both.
      if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
        if (startCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
          // If the range starts and ends on the same year and the current year, only format the
          // month and day of the month.
          String startString = formatMonthDay(startLong, Locale.getDefault());
          String endString = formatMonthDay(endLong, Locale.getDefault());
          range = new ValuePair<>(startString, endString);
        } else {
          // If the range starts and ends on the same year but not the current year, format the
          // starting month/day of the month and the end year/month/day of the month.
          String startString = formatMonthDay(startLong, Locale.getDefault());
          String endString = formatYearMonthDay(endLong, Locale.getDefault());
          range = new ValuePair<>(startString, endString);
        }
      } else {
        // If the range starts and ends on different years, format both dates as having the
        // year/month/day of the month.
        String startString = formatYearMonthDay(startLong, Locale.getDefault());
        String endString = formatYearMonthDay(endLong, Locale.getDefault());
        range = new ValuePair<>(startString, endString);
      }
    }
    return range;
  }

  /**
   * One date: the year is dropped only when it is the current year.
   */
  public static String formatDateSmart(long dateInMillis) {
    Calendar today = CalendarUtils.getTodayCalendar();
    Calendar rangeDateCalendar = CalendarUtils.getCalendar(null);
    rangeDateCalendar.setTimeInMillis(dateInMillis);
    boolean isSameYearAsToday = today.get(Calendar.YEAR) == rangeDateCalendar.get(Calendar.YEAR);

    // We format the date differently depending on whether it's in the same year, or not.
    return isSameYearAsToday
            ? formatMonthDay(dateInMillis, Locale.getDefault())
            : formatYearMonthDay(dateInMillis, Locale.getDefault());
  }

  /**
   * Month and day of the month only, ordered as the locale orders them.
   */
  public static String formatMonthDay(long dateInMillis, Locale locale) {
    if (Build.VERSION.SDK_INT >= 24) {
      // For API >= 24, the "MMMd" skeleton generates the appropriate
      // formatting pattern for the locale for displaying both the month
      // and day of the month.
      return CalendarUtils.getSkeletonFormat("MMMd", locale).format(new Date(dateInMillis));
    } else {
      // For API < 24, we generate a "localized" version of the
      // SimpleDate pattern by:
      //  1) Get the default medium date format pattern
      //  2) Remove year-related information and the separators around it
      //  3) Trim to reserve just the month and day of the month, and a single whitespace in
      //     between.
      SimpleDateFormat simpleDateFormat =
              (SimpleDateFormat) CalendarUtils.getDateFormat(DateFormat.MEDIUM, locale);
      String skeleton = simpleDateFormat.toPattern();
      // A result at or past the pattern's end means it has no year, and the pattern is used
      // unchanged.
      int tokenStart = CalendarUtils.findCharactersInPattern(1, 0, skeleton, "yY");
      if (tokenStart < skeleton.length()) {
        // Next weekday, month or day character after the year. When none follows, the year comes
        // last, so the backward search also crosses the comma and drops it. For example, "MMM d,
        // y" becomes "MMM d".
        int tokenEnd = CalendarUtils.findCharactersInPattern(1, tokenStart, skeleton, "EMd");
        skeleton = skeleton.replace(skeleton.substring(CalendarUtils.findCharactersInPattern(-1, tokenStart, skeleton,
                tokenEnd < skeleton.length() ? "EMd," : "EMd") + 1, tokenEnd), " ").trim();
      }

      // Reset the format of the default SimpleDateFormat to use the "simplified"
      //  skeleton for this date formatting process
      simpleDateFormat.applyPattern(skeleton);
      return simpleDateFormat.format(new Date(dateInMillis));
    }
  }

  /**
   * Abbreviated month, day and year, ordered as the locale orders them.
   */
  public static String formatYearMonthDay(long dateInMillis, Locale locale) {
    if (Build.VERSION.SDK_INT >= 24) {
      // For API >= 24, the "yMMMd" skeleton generates the appropriate
      // formatting pattern for the locale for displaying the abbreviated
      // month name, day of the month and year.
      return CalendarUtils.getSkeletonFormat("yMMMd", locale).format(new Date(dateInMillis));
    } else {
      // For API < 24, we use the medium date format of the locale.
      return CalendarUtils.getDateFormat(DateFormat.MEDIUM, locale).format(new Date(dateInMillis));
    }
  }
}
