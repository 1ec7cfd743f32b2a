package pl.zenralix.fiche.lic;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import pl.zenralix.fiche.app.AppModel;

/**
 * The scheduled validator of the license. The process of the license validation is done in the given interval.
 */
public class LicenseLegalStateScheduledValidator 
{
    /**
     * Logger is per instance, but the class only ever has the one singleton instance.
     */
    private Logger log = Logger.getLogger("pl.zenralix.fiche.lic.LicenseLegalStateScheduledValidator");
    
    
    // License validation configuration:
    protected final long VALIDATION_TASK_DELAY = 0;
    /**
     * 60*60*1000 = 3,600,000 ms, so with scheduleAtFixedRate an UNKNOWN result is retried once an
     * hour.
     */
    protected final long VALIDATION_TASK_PERIOD = 60*60*1000; //Every 1 hr.
    /**
     * A daemon Timer thread does not keep the JVM alive, so a pending check never blocks
     * application exit.
     */
    protected final boolean RUN_VALIDATION_TASK_AS_DEAMON = true;
    
    
    
    
    // The single instance of the class:
    private static LicenseLegalStateScheduledValidator singleton = new LicenseLegalStateScheduledValidator();

    /**
     * Thread used to validate current legal state of the license in the given period of time.
     */
    protected Timer timer = null;
    
    /**
     * The thread used to validate the license legal state.
     */
    protected ValidLicenseTask validLicenseTask = null;

    
    /**
     * The private constructor of the class.
     */
    private LicenseLegalStateScheduledValidator()
    {
    }
    
    /**
     * Gets the instance of the singleton.
     * @return The singleton of the license legal state.
     */
    public static LicenseLegalStateScheduledValidator getScheduledValidator()
    {
        // Created eagerly at class load, so this never returns null.
        return singleton;
    }
    
    /**
     * Stops the current timer thread and all other works of the validation threads and runs the new ones. In other
     * words - it restarts the timer and the validation threads. 
     */
    public synchronized void restart()
    {
        log.finest("LicenseLegalStateValidator: RESTARTING.");
        // A cancelled Timer cannot be scheduled again, so restart always discards the old pair and
        // builds a new Timer and task.
        stop();

        log.finest("Starting LicenseLegalStateValidator");
        
        // The license is captured once here; if the license changes later, restart() must be
        // called again or the old one keeps being checked.
        License license = AppModel.getModel().getLicense();
        
        // Setup the timer
        timer = new Timer(RUN_VALIDATION_TASK_AS_DEAMON);
        // Delay 0 means the first check runs at once on the timer thread, not after the first
        // hour.
        validLicenseTask = new ValidLicenseTask(license);
        
        // Start checking license
        timer.scheduleAtFixedRate(validLicenseTask, VALIDATION_TASK_DELAY, VALIDATION_TASK_PERIOD);
        log.finest("LicenseLegalStateValidator: STARTED.");
    }
    
    /**
     * Stops the current scheduled validator, if it is currently started.
     */
    public synchronized void stop()
    {
        // STOP
        log.finest("LicenseLegalStateValidator: STOPPING.");
        // The task is stopped before the timer is cancelled so that a check already running on the
        // timer thread drops its result in setLicenseStatus.
        if(validLicenseTask != null)
            validLicenseTask.stop();
        
        // Cancel the timer
        if(timer != null)
        {
            timer.cancel();
        }
        // Nulling both fields makes stop() safe to call repeatedly and before any restart().
        validLicenseTask = null;
        timer = null;
        log.finest("LicenseLegalStateValidator: STOPPED.");        
        
    }
    

    /**
     * The class representing the task needed to be performed after the given time interval in order to check
     * license legality and update it in license legal state.
     */
    protected class ValidLicenseTask extends TimerTask
    {
        /**
         * May be null; run() then does nothing on every tick.
         */
        private License license;
        
        /**
         * Guarded by this task's lock; once true it is never reset, so a stopped task is
         * discarded, not reused.
         */
        private boolean stopped;
        
        public ValidLicenseTask(License license)
        {
            this.license = license;
            stopped = false;
        }
        
        /**
         * Stops the task.
         */
        public synchronized void stop()
        {
            stopped = true;
            // cancel() only prevents further runs of this task; the Timer thread itself stays
            // until the outer stop() cancels it.
            cancel();
        }
        
        /**
         * Executes the LicenseValidator to check current legal status of the license.
         */
        @Override
        public void run() 
        {
            if(license != null)
            {
                // The network call runs outside the lock, so stop() is not blocked while the
                // server is queried.
                setLicenseStatus(new LicenseLegalStateValidator().isLicenseValid(license.getID(), license.getHashCode()));
            }
        }
        
        /**
         * Sets the given status value as a legal state of the license.
         * @param llse The license legal state to set.
         */
        protected synchronized void setLicenseStatus(LicenseLegalStateEnum llse)
        {
            // A result that arrives after stop() is ignored and never overwrites the shared legal
            // state.
            if(stopped == false)
            {
                log.fine("License legal state was determined as: " + llse);
                if(llse == LicenseLegalStateEnum.LEGAL)
                {
                    // Set the state and close the TimerTask parent
                    LicenseLegalState.getLicenseLegalStateInstance().setStatus(llse);
                    // LEGAL, ILLEGAL and EXPIRED are final answers, so checking ends after the
                    // first of them.
                    stop();
                }
                else if(llse == LicenseLegalStateEnum.ILLEGAL)
                {
                    // Set the state and close the TimerTask parent
                    LicenseLegalState.getLicenseLegalStateInstance().setStatus(llse);
                    stop();           
                }
                else if(llse == LicenseLegalStateEnum.EXPIRED)
                {
                    // Set the state and close the TimerTask parent
                    LicenseLegalState.getLicenseLegalStateInstance().setStatus(llse);
                    stop();           
                }
                else if(llse == LicenseLegalStateEnum.UNKNOWN)
                {
                    // UNKNOWN leaves the task scheduled, so the check repeats on the next period.
                    ;
                }
                else //Unespected state
                {
                    // The assertion only fires with assertions enabled; otherwise the value is
                    // only logged and the task keeps running.
                    assert false: "The unchecked state: " + llse;
                    log.warning("The unchecked state: " + llse);
                }
            }
        }
        
    }
    
    
    
    
}
