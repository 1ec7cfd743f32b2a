package pl.zenralix.fiche.lic;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import pl.zenralix.fiche.reg.DefaultRegUserManager;

/**
 * Derives expiry and demo limits from a License and the stored run data. Each method asserts which
 * license kind it expects.
 */
public class LicenseAnalyzer {

	public static final int LIC_DAY_LEFT_NOTIFICATION = 30; // Notify the user about the days left if the number of them is not greater than this value
	protected static int LIC_NEVER_EXPIRES_NUM_DAYS = 7000; // Days reported for a license that never expires (about 19 years)
	
	/**
	 * Returns the number of days (rounded up) that the app can be used 
	 * till it stops working (expires). The result is zero or negative
	 * once the license has expired.
	 * 
	 * @return the number of days left till the expiration date
	 *         
	 */
	public static long getAppFullDaysNumLeft(License license) {
		// With assertions disabled, a demo license still runs through this calculation.
		assert license.getIsDemo() == false : "This method should be used only in case of the FULL license.";
		
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Etc/UTC"));
		calendar.setTime(license.getExpirationDate());
		
		/*
		 * Some of the full licenses never expire. If the expiration year
		 * is before 2000, the license is treated as an all-time license.
		 */
		if (calendar.get(Calendar.YEAR) < 2000)
			return LIC_NEVER_EXPIRES_NUM_DAYS;
		
		// Rounds up partial days. For example, 1.2 days left gives 2, and -0.5 gives 0, which
		// already counts as expired.
		long ret = (long) Math.ceil((license.getExpirationDate().getTime()-(new Date()).getTime())/1000.0/60.0/60.0/24.0);
		
		return ret;
	}
	
	public static boolean isAppFullExpiresInShort(License license) {
		assert license.getIsDemo() == false : "This method should be used only in case of the FULL license.";
		
		boolean ret=false;
		// Also guards at runtime because assertions are usually off.
		if (!license.getIsDemo()) {
			if (getAppFullDaysNumLeft(license) <= LIC_DAY_LEFT_NOTIFICATION)
				ret = true;
		}
		
		return ret;
	}
	
	public static boolean getAppFullExpired(License license) {
		assert license.getIsDemo() == false : "This method should be used only in case of the FULL license.";
		
		boolean ret = false;
		if (!license.getIsDemo()) {
			if (getAppFullDaysNumLeft(license) <= 0)
				ret = true;
		}
		
		return ret;
	}
	
	public static boolean isDemoExpired(License license) {
		assert license.getIsDemo() == true : "This method should be used only in case of the DEMO license.";
		
		boolean ret = false;
		if (license.getIsDemo()) {
			if (getAppDemoRunNumLeft(license) <= 0 ||
				getAppDemoDaysNumLeft(license) <= 0)
				ret = true;
		}
		
		return ret;
	}
	
	public static int getAppDemoRunNumLeft(License license) {
		assert license.getIsDemo() == true : "This method should be used only in case of the DEMO license.";
		
		int res = 0;
		int appStartedNum = DefaultRegUserManager.getManager().getAppStartedNum();
		res = Math.max(license.getAllowedRunningNumber()-appStartedNum, 0);
		
		return res;
	}
	
	public static long getAppDemoDaysNumLeft(License license) {
		assert license.getIsDemo() == true : "This method should be used only in case of the DEMO license.";
		
		long res = 0;
		// Despite the "Sec" names, these values are milliseconds converted to whole elapsed days.
		long appFirstRunSec = DefaultRegUserManager.getManager().getAppFirstRunDate().getTime();
		// Whole days since first run, truncated by integer division. For example, 47 hours gives
		// 1.
		long appDemoPeriodLeftSec = (long) Math.floor((new Date().getTime() - appFirstRunSec) / 1000 / 60 / 60 / 24);
		// Clamped at zero, so the days-left value never goes negative.
		res = Math.max(license.getDemoPeriod()-appDemoPeriodLeftSec, 0);
		
		return res;
	}

}
