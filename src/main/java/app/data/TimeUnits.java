package app.data;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The units of a "Saved N units ago" text: durations in milliseconds, largest first, and their
 * singular names in the same order.
 */
public class TimeUnits {
    public static final List<Long> durations = Arrays.asList(
            TimeUnit.DAYS.toMillis(365),
            TimeUnit.DAYS.toMillis(30),
            TimeUnit.DAYS.toMillis(1),
            TimeUnit.HOURS.toMillis(1),
            TimeUnit.MINUTES.toMillis(1),
            TimeUnit.SECONDS.toMillis(1));

    public static final List<String> unitNames = Arrays.asList("year", "month", "day", "hour", "minute", "second");
}
