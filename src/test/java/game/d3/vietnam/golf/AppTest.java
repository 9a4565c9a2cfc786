/*
 * Checks the generated resource IDs and manifest against the packaged resources by running aapt on
 * target/golf.ap_ and searching its text output; dump fails the test whenever aapt exits nonzero.
 */
package game.d3.vietnam.golf;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class AppTest {
    static String dump(String what) throws Exception {
        Process aapt = new ProcessBuilder("aapt", "dump", what, "target/golf.ap_").redirectErrorStream(true).start();
        // Output is drained before waitFor, so a full pipe cannot stall aapt, and stderr is merged
        // in so failures show aapt's message.
        String out = new String(aapt.getInputStream().readAllBytes());
        assertTrue(out, aapt.waitFor() == 0);
        return out;
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        String resources = dump("resources");
        // Field 0x7f020000 named icon in class drawable must appear as "spec resource 0x7f020000
        // game.d3.vietnam.golf:drawable/icon:".
        for (Class<?> type : R.class.getClasses())
            for (Field id : type.getFields())
                assertTrue(id.toString(), resources.contains(String.format("spec resource 0x%08x game.d3.vietnam.golf:%s/%s:",
                        id.getInt(null), type.getSimpleName(), id.getName())));
    }

    @Test
    public void declaresItsPushPermission() throws Exception {
        assertTrue(dump("permissions").contains("permission: " + Manifest.permission.C2D_MESSAGE + "\n"));
    }
}
