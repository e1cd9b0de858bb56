package data;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class Common {

	/**
	 * Current date and time, with milliseconds, usable in a file name (yyyyMMdd_HHmmss_SSS).
	 */
	public static String currentDateTimeAsFormattedString() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss_SSS"));
	}
}
