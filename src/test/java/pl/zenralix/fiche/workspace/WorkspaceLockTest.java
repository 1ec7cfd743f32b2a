/*
 * Creates a workspace in a temporary directory and checks that two FileLock objects on the same
 * lock file inside it exclude each other. It also checks that the second lock can be taken once
 * the first holder has stopped and its lock has lapsed.
 */
package pl.zenralix.fiche.workspace;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.zenralix.utils.system.FileLock;
import pl.zenralix.utils.system.LockInterface;

/** The workspace lock: one holder at a time, free again once the holder stops refreshing it. */
public class WorkspaceLockTest {

    @TempDir
    File dir;

    @Test
    public void onlyOneHolderUntilTheLockLapses() throws Exception {
        File ws = new File(dir, "ws");
        DefWorkspaceManager manager = new DefWorkspaceManager();
        // A directory that is not yet a workspace has no lock mechanism.
        assertNull(manager.getLockMechanism(ws));
        assertTrue(manager.createWorkspace(ws));

        // The lock file is placed in the first entry listed in the new workspace, so this relies
        // on createWorkspace leaving at least one entry there.
        File lockFile = new File(ws.listFiles()[0], "lock");
        LockInterface a = new FileLock(lockFile, 100, 300);
        LockInterface b = new FileLock(lockFile, 100, 300);
        assertTrue(a.tryLock());
        assertFalse(b.tryLock());
        a.stopLock();
        // The sleep gives a's lock time to lapse after stopLock, so that b's second attempt
        // succeeds.
        Thread.sleep(500);
        assertTrue(b.tryLock());
        b.stopLock();
    }
}
