/*
 * Starts Bugfender with UI event logging and the build number, then plants an OutputTree, wrapped
 * in an EncryptedTree unless debug is set. plantIfAbsent separately plants a single lazily created
 * LogcatTree.
 */
package com.nortafen.sdk.support.logging;

import android.app.Application;

@SuppressWarnings({"WeakerAccess", "unused"})
public class LogSetup {

    private static Unilog.Tree tree;

    public static void plantIfAbsent() {
        if (!Unilog.isPlanted(getTree())) {
            Unilog.plant(getTree());
        }
    }

    private static void setBuildNumber(int build) {
        com.bugfender.sdk.Bugfender.setDeviceInteger("user.buildNumber", build);
    }

    @SuppressWarnings("WeakerAccess")
    public static void setUserId(String userId) {
        com.bugfender.sdk.Bugfender.setDeviceString("user.id", userId);
    }

    public static void init(boolean debug, boolean debugLogs, Application application, String apiKey, int buildNumber) {
        com.bugfender.sdk.Bugfender.init(application, apiKey, debugLogs);

        com.bugfender.sdk.Bugfender.enableUIEventLogging(application);
        setBuildNumber(buildNumber);

        // without debug, log output is encrypted before it is passed on
        if (debug) {
            Unilog.plant(new OutputTree());
        } else {
            EncryptedTree encryptedTree = new EncryptedTree(new OutputTree());
            // Runs before planting so the cipher exists, and the decrypt info is logged, before
            // any message can reach write.
            encryptedTree.initEncryption();
            Unilog.plant(encryptedTree);
        }
    }

    // Reuses one instance, so plantIfAbsent checks the same tree on each call.
    private static Unilog.Tree getTree() {
        if (tree != null) {
            return tree;
        }
        tree = new Unilog.LogcatTree();
        return tree;
    }
}
